package com.telvora.socialsdk.gplus;

import android.app.Activity;
import android.os.Bundle;

import com.telvora.socialsdk.RevocableSignInCallback;

/**
 * Holds an activity, parameters and a callback for a Google Plus request.
 */
public class AuthRequest {
	/**
	 * The constructor sets nothing, so every field stays null until a caller assigns it.
	 */
	public Activity activity;
	public Bundle extras;
	public RevocableSignInCallback callback;

	public AuthRequest() {

	}
}
