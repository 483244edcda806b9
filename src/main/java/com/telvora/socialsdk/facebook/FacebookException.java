package com.telvora.socialsdk.facebook;

/**
 * Represents an error in an API call.
 * <p>
 * The Error provides access to several fields useful to the developer
 * including:
 * <ul>
 * <li>Error Code: A Facebook error code</li>
 * <li>Error Type: A category of the error</li>
 * <li>Error Message: An error message</li>
 * </ul>
 */
public class FacebookException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays 0 when built from a message alone, so 0 means no code was supplied.
	 */
	private int errorCode = 0;
	/**
	 * Null unless the three-argument constructor was used.
	 */
	private String errorType;

	public FacebookException(String message) {
		super(message);
	}

	/**
	 * The type is passed through as given, so a caller passing "" leaves an empty type rather than
	 * null.
	 */
	public FacebookException(String message, String type, int code) {
		super(message);
		errorType = type;
		errorCode = code;
	}

	/**
	 * Returns the error code
	 * 
	 * @return the error code
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns the error type
	 * 
	 * @return the error type
	 */
	public String getErrorType() {
		return errorType;
	}
}
