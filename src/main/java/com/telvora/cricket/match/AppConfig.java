/*
 * Contract each app supplies to the shared cricket code: its name, package, hashtag and numeric
 * id, the Facebook, Google+ and Twitter session objects, provider URIs, the purchase catalog, web
 * and Google Play links, and ad unit ids. Through EncodedRsaKeySource it also supplies that key
 * source, and setContext hands it an Android Context.
 */
package com.telvora.cricket.match;

import android.content.Context;

import com.telvora.cricket.PurchaseCatalog;
import com.telvora.security.EncodedRsaKeySource;
import com.telvora.socialsdk.ProviderUris;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.gplus.GPlusProvider;
import com.telvora.socialsdk.twitter.TwitterFeed;

public interface AppConfig extends EncodedRsaKeySource {

    public String getAppName();

    public String getAppPackage();

    public String getAppHashTag();

    public AbstractFacebookSession getFacebookDataManager();

    public GPlusProvider getGPlusDataManager();

    public TwitterFeed getTwitterDataManager();

    public ProviderUris getProviderUris();

    public PurchaseCatalog getPurchaseCatalog();

    public int getAppId();

    public String getWebsiteUrl();

    public String getGooglePlayUrl();

    public String getAdBannerId();

    public String getIntersitialAdId();

    public void setContext(Context context);
}
