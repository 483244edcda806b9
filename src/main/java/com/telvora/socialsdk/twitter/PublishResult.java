/*
 * Publish outcome handed between threads; a null error means success.
 */
package com.telvora.socialsdk.twitter;

import com.telvora.socialsdk.RevocableSignInCallback;

class PublishResult {

	Exception error;
	RevocableSignInCallback callback;

}
