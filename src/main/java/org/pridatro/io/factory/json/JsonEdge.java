/*
 * Holds an edge's id and name plus srcVertexId and dstVertexId.
 */
package org.pridatro.io.factory.json;

public class JsonEdge {
  private String id;
  private String name;
  private String srcVertexId;
  private String dstVertexId;
}
