/*
 * Application subclass whose onCreate runs only the platform's default initialization.
 */
package com.telvora.ui;

import android.app.Application;

public class SocialApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
