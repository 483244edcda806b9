/*
 * Leaves the splash screen: opens the landing screen first, then finishes the splash activity.
 */
package com.telvora.cricket;

class SplashFinisher implements Runnable {

	 final SplashScreenActivity activity;
	 SplashFinisher(SplashScreenActivity activity)
	 {
		 this.activity = activity;
	 }
	@Override
	public void run() {
		activity.goToLanding();
		activity.finish();
	}

}
