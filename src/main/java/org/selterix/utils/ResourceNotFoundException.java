/*
 * Unchecked exception that ResourceUtils throws when a resource is absent or cannot be read.
 */
package org.selterix.utils;

public class ResourceNotFoundException extends RuntimeException {
    public ResourceNotFoundException() {
        super();
    }

    public ResourceNotFoundException(String message) {
        super(message);
    }
}
