package org.pridatro.core.machine;

/**
 * The context that a {@link org.pridatro.io.factory.ContextFactory} creates.
 */
public interface Context {
}
