/*
 * Handles social data syncs as queued intents on an IntentService worker thread. On the first
 * intent it builds the Facebook session and Twitter feed through the subclass factory methods.
 * Each recognised action then runs syncUserData, which fetches the signed-in user's profile,
 * inserts one row into the network-data provider URI and broadcasts a completion intent. Apps
 * start it through newIntent, which finds their concrete subclass from the manifest.
 */
package com.telvora.socialsdk;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.twitter.TwitterFeed;

public abstract class DataSyncService extends IntentService {

	private static final String LOG_TAG = DataSyncService.class
			.getSimpleName();
	/**
	 * Set once the factories have run. IntentService handles intents one at a time on one worker
	 * thread, so this lazy setup runs at most once per service instance.
	 */
	private boolean initialized = false;
	private AbstractFacebookSession session;
	private TwitterFeed dataSource;

	public DataSyncService() {
		this(LOG_TAG);
	}

	public DataSyncService(String name) {
		super(name);
	}

	/**
	 * An intent for the app's own subclass of this service, as its manifest declares it.
	 */
	public static Intent newIntent(Context context) {
		try {
			ServiceInfo[] services = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SERVICES).services;
			// The first declared service that subclasses DataSyncService wins. Any exception, such
			// as a class that fails to load, ends the scan and falls back to the base-class intent
			// below.
			for (ServiceInfo service : services) {
				Class type = Class.forName(service.name);
				if (DataSyncService.class.isAssignableFrom(type)) {
					return new Intent(context, type);
				}
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, Log.getStackTraceString(e));
		}
		return new Intent(context, DataSyncService.class);
	}

	private void initializeServices() {
		session = createSession();
		dataSource = createDataSource();
		initialized = true;
		
	}

	private void syncUserData(){
		// When the session is not signed in, no row is written: the session is reinitialised, and
		// the completion broadcast still goes out.
		if(!session.isSignedIn()){
			session.reinitialize(this);
		}else{
			//now that we are signed in we should go retrieve the current user.
			ContentValues values = new ContentValues();
			values.put("datatype", 
					1);
			values.put("socialnetworkcode", 
					1);
			values.put("timestamp", 
					System.currentTimeMillis());

			// A row is written whether the fetch succeeds or throws. resultcode 1 marks a stored
			// profile, and 2 marks a stored stack trace.
			try {
				values.put("rawdata", 
						session.fetchProfile().toString());
				values.put("resultcode", 1);
			} catch (Exception e) {
				//We will simply record the fact that an exception occurred
				values.put("rawdata", 
						"An error occurred in retrieving facebook user data [" + 
						Log.getStackTraceString(e) + 
						"]");
				values.put("resultcode", 2);

			}

			getContentResolver().insert(
					ProviderRegistry.getInstance().getUris().getNetworkDataUri(),
					values);
		}

		this.sendBroadcast(new Intent(IntentActions.ACTION_RETRIEVE_FACEBOOK_USER_DATA_COMPLETE));
	}


	protected abstract AbstractFacebookSession createSession();
	protected abstract TwitterFeed createDataSource();

	@Override
	protected void onHandleIntent(Intent intent) {

		if(!initialized){
			initializeServices();
		}

		if(intent.getAction().equals(IntentActions.ACTION_RETRIEVE_FACEBOOK_USER_DATA)){
			syncUserData();
		}else if(intent.getAction().equals(IntentActions.ACTION_RETRIEVE_ALL_SOCIAL_DATA)){
			syncUserData();
		}else if(intent.getAction().equals("com.telvora.socialsdk.intent.action.ACTION_FACEBOOK_TOKEN_RENEWAL_SUCCESSFUL")){
			if(SocialUtils.loggingEnabled)
				Log.d(LOG_TAG, "Detected successful token renewal for facebook, so updating data we have stored.");
			syncUserData();
		}

	}

}
