package org.selterix.utils;

/**
 * One problem found while reading a GraphML file: what went wrong, where (the element's id), and the kind of element.
 */
public class DebuggingData {
    /**
     * All three fields are null until set; location holds an element id such as "n2::n0".
     */
    private String description;
    private String location;
    private ErrorType errorType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }
}
