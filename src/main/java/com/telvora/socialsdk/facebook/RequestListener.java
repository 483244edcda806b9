/*
 * Callback for background requests: onComplete receives the response text, and each failure kind
 * has its own onError overload, all receiving the caller's state object.
 */
package com.telvora.socialsdk.facebook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public interface RequestListener {
	 void onComplete(String response, Object state);

	 void onError(IOException e, Object state);

	 void onError(FacebookException e, Object state);

	 void onError(FileNotFoundException e, Object state);

	 void onError(MalformedURLException e, Object state);
}
