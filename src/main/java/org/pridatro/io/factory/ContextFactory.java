/*
 * Builds a machine Context from a file path and reports which paths and file types it can read.
 */
package org.pridatro.io.factory;

import java.nio.file.Path;
import java.util.Set;

import org.pridatro.core.machine.Context;

public interface ContextFactory {

  Context create(Path path);

  <T extends Context> T create(Path path, T context);

  boolean accept(Path path);

  Set<String> getSupportedFileTypes();
}
