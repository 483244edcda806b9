/*
 * Throwable carrying an error code and the failing URL; getMessage gives the message text, while
 * getErrorMessage returns the URL passed to the constructor.
 */
package com.telvora.socialsdk.twitter;

public class TwitterAuthError extends Throwable {
	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String errorMessage;

	public TwitterAuthError(String message, int errorCode, String failingUrl) {
		super(message);
		this.errorCode = errorCode;
		errorMessage = failingUrl;
	}

	int getErrorCode() {
		return errorCode;
	}

	String getErrorMessage() {
		return errorMessage;
	}
}
