/*
 * Sign-in callback that is also told when a granted permission is revoked.
 */
package com.telvora.socialsdk;

public interface RevocableSignInCallback extends SignInCallback {
	
	void onPermissionRevoked();
}
