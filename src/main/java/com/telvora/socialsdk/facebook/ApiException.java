/*
 * A checked error from an API call that carries a numeric error code and an error type string; it
 * extends Throwable directly, not Exception.
 */
package com.telvora.socialsdk.facebook;

public class ApiException extends Throwable {

	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String errorType;

	public ApiException(String message, int errorCode, String errorType) {
		super(message);
		this.errorCode = errorCode;
		this.errorType = errorType;
	}

	int getErrorCode() {
		return errorCode;
	}

	String getErrorType() {
		return errorType;
	}

}
