// Stand-in for the host's API: an error reported to the user.
package com.zentaria.model.util;

public class MultiphysicsException extends RuntimeException {
    public MultiphysicsException(String message) {
        super(message);
    }
}
