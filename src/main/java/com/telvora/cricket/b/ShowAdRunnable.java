/*
 * Runnable that asks the CricketApplication to maybe show an ad; SocialShareActivity posts it with
 * a delay.
 */
package com.telvora.cricket.b;

class ShowAdRunnable implements Runnable {
	final SocialShareActivity activity;
	ShowAdRunnable(SocialShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		this.activity.getCricketApplication().showAdMaybe();
	}
}
