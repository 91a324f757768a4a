/*
 * Holds a vertex's id and name as plain string fields.
 */
package org.pridatro.io.factory.json;

public class JsonVertex {

  private String id;
  private String name;

}
