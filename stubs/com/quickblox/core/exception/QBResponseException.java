package com.quickblox.core.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QuickBlox SDK (not served), like every class under com.quickblox in stubs/:
 * a failed chat-SDK request, with the messages the server or the connection gave.
 */
public class QBResponseException extends Exception {
    private final List<String> errors;

    public QBResponseException(String message) {
        super(message);
        this.errors = new ArrayList<>();
        if (message != null) {
            errors.add(message);
        }
    }

    public QBResponseException(String message, List<String> errors) {
        super(message);
        this.errors = errors;
    }

    public List<String> getErrors() {
        return errors;
    }
}
