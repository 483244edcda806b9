/*
 * Holder that pairs an action and its extras bundle with a sign-in callback.
 */
package com.telvora.socialsdk.twitter;

import android.os.Bundle;

import com.telvora.socialsdk.RevocableSignInCallback;

public class AuthResult {
	public Bundle extras;
	public String action;
	public RevocableSignInCallback callback;
}
