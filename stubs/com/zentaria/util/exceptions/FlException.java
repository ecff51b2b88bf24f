// Stand-in for the host's API: an error reported to the user.
package com.zentaria.util.exceptions;

public class FlException extends RuntimeException {
    public FlException(String message) {
        super(message);
    }
}
