/*
 * Checked exception for security failures, created either without a message or with a detail
 * message.
 */
package com.telvora.security;

public class SecurityFailureException extends Exception {

    private static final long serialVersionUID = 1L;

    public SecurityFailureException() {
    }

    public SecurityFailureException(String detailMessage) {
        super(detailMessage);
    }
}
