/*
 * Holds a requested action, its parameters and its callback until sign-in finishes.
 */
package com.telvora.ui;

import android.os.Bundle;

import com.telvora.socialsdk.RevocableSignInCallback;

class PendingLogin {
	String action;
	Bundle parameters;
	RevocableSignInCallback callback;
}
