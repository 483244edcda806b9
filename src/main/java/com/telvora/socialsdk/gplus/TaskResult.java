/*
 * Carries the request's callback and any error from the background step to onPostExecute.
 */
package com.telvora.socialsdk.gplus;

import com.telvora.socialsdk.RevocableSignInCallback;

class TaskResult {
	Exception error;
	RevocableSignInCallback listener;
}
