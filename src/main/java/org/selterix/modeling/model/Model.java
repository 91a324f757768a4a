package org.selterix.modeling.model;

/**
 * Interface for every type of model e.g. {@link StateModel}.
 * 
 *
 */
public interface Model {

}
