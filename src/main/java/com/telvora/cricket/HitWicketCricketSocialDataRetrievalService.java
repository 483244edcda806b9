package com.telvora.cricket;

import com.telvora.cricket.match.ChallengeManager;
import com.telvora.socialsdk.DataSyncService;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.twitter.TwitterFeed;

/**
 * The {@code Service} class that supplies the Twitter and Facebook data
 * managers used to retrieve social data.
 * 
 */
public class HitWicketCricketSocialDataRetrievalService extends DataSyncService {
	
	/**
	 * Both data sources come from the app info held by ChallengeManager, looked up with the base
	 * context on every call.
	 */
	@Override
	protected AbstractFacebookSession createSession() {
		return ChallengeManager.getInstance(getBaseContext()).getAppInfo().getFacebookDataManager();
	}
	
	@Override
    protected TwitterFeed createDataSource() {
        return ChallengeManager.getInstance(getBaseContext()).getAppInfo().getTwitterDataManager();
    }
}
