/*
 * When an ad is closed, asks the owning application to request a fresh ad.
 */
package com.telvora.cricket;

import com.google.android.gms.ads.AdListener;

class AdReloadListener extends AdListener 
{
	final CricketApplication application;
	
	AdReloadListener(CricketApplication owner)
	{
		super();
		application = owner;
	}

	@Override
	public void onAdClosed()
	{
		application.requestAd();
	}
}
