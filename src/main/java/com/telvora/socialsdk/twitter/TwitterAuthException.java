/*
 * Unchecked exception for a failed Twitter sign-in step. The one-argument constructor leaves
 * errorCode at 0 and errorMessage null, while the three-argument constructor stores both alongside
 * the message.
 */
package com.telvora.socialsdk.twitter;

public class TwitterAuthException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    private int errorCode = 0;
    private String errorMessage;

    public TwitterAuthException(String message) {
        super(message);
    }

    public TwitterAuthException(String message, String errorMessage, int errorCode) {
        super(message);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
