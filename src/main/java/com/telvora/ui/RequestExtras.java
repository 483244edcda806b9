package com.telvora.ui;

/**
 * startLoginActivity passes the request code under this key. The field is not final.
 */
public class RequestExtras {
	// intent extras keys
	public static String REQUEST_CODE_KEY = "request_code";
}
