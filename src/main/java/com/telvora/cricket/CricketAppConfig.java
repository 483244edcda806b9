package com.telvora.cricket;

import android.content.Context;

import com.app.resources.StringRes;
import com.telvora.cricket.match.AppConfig;
import com.telvora.socialsdk.ProviderUris;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.gplus.GPlusProvider;
import com.telvora.socialsdk.twitter.TwitterFeed;

/**
 * The app's settings, named by the manifest meta-data CRICKET_APP_INFO_CLASS. No keys exist for
 * this build: ids and keys are empty, the ad units are the code's placeholder, and there is no RSA
 * key. The social managers are made on first use, after the data manager exists.
 */
public class CricketAppConfig implements AppConfig {

	private static final String AD_UNIT_PLACEHOLDER = "ca-app-pub-0000000000000000/0000000000";

	private Context context;
	private AbstractFacebookSession facebook;
	private GPlusProvider gplus;
	private TwitterFeed twitter;

	public String getAppName() {
		return context.getString(StringRes.app_name);
	}

	public String getAppPackage() {
		return context.getPackageName();
	}

	public String getAppHashTag() {
		return "#Cricket";
	}

	public synchronized AbstractFacebookSession getFacebookDataManager() {
		if (facebook == null) {
			facebook = new CricketFacebookSession(context);
		}
		return facebook;
	}

	public synchronized GPlusProvider getGPlusDataManager() {
		if (gplus == null) {
			gplus = new CricketGPlusProvider(context);
		}
		return gplus;
	}

	public synchronized TwitterFeed getTwitterDataManager() {
		if (twitter == null) {
			twitter = new CricketTwitterFeed(context);
		}
		return twitter;
	}

	public ProviderUris getProviderUris() {
		return new CricketProviderUris();
	}

	public PurchaseCatalog getPurchaseCatalog() {
		return new CricketPurchaseCatalog();
	}

	public int getAppId() {
		return 1;
	}

	public String getWebsiteUrl() {
		return "";
	}

	public String getGooglePlayUrl() {
		return "market://details?id=" + getAppPackage();
	}

	public String getAdBannerId() {
		return AD_UNIT_PLACEHOLDER;
	}

	public String getIntersitialAdId() {
		return AD_UNIT_PLACEHOLDER;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getEncodedRSAKey() {
		return "";
	}
}
