// Stand-in for Google Mobile Ads' listener of ad events.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
