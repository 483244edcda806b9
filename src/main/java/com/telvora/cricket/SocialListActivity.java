/*
 * Lists postable and earned social posts for one network, picked by the intent action, in an
 * expandable list with every group opened. On each resume, onShareComplete recolours the screen
 * for the player's team and selects the network manager. When the daily post limit is reached, it
 * shows a dialog and empties both lists. Otherwise it shows the cached feed items with their ball
 * reward and starts an asynchronous feed load. A broadcast receiver for successful posts is
 * registered on resume and unregistered on pause.
 */
package com.telvora.cricket;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.RewardType;
import com.telvora.cricket.match.TeamColors;
import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.ui.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * Lists the posts of the social network selected by the intent action
 */
public class SocialListActivity extends BaseSocialActivity {

	ExpandableListView expandableList;

	SocialListAdapter listAdapter;

	private ChallengeManager userSession;

	private View listLayout;

	Toast toast = null;

	private BroadcastReceiver broadcastReceiver;

	PostHistory socialManager;

	long lastRefreshTime = 0;

	long refreshIntervalMillis = 5000L;

	LayoutInflater inflater = null;

	/**
	 * Sets every post's reward to the limit value of the social-posting delivery in the standalone
	 * bonus set. Every post in the list gets the same number.
	 */
	void applyPostingCost(List<SocialRequest> response) {
		final int postingCost = userSession.getStandaloneBonusSet().getDelivery(
				RewardType.SOCIAL_POSTING).getLimitValue();
		for (SocialRequest post : response) {
			post.rewardBalls = postingCost;
		}
	}

	private void setupListeners() {
		expandableList.setOnGroupCollapseListener(new GroupCollapseListener(
				this));

		expandableList.setOnChildClickListener(new SocialChildClickListener(
				this));
	}
	
	/**
	 * Groups are expanded after the adapter has its data, since the group count is read from the
	 * adapter.
	 */
	private void expandAllGroups(){
		int count = listAdapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			expandableList.expandGroup(i);
		}
	}

	// Refresh UI and load the posts of the social network named by the intent action
	@Override
	protected void onShareComplete() {
		// Colouring is applied only for a player in a league; otherwise the layout keeps its
		// default background and the adapter keeps its accent colour.
		applyTeamColor();
		if (userSession.getProfile().isInLeague()) {
			final TeamColors colors = userSession.getProfile()
					.getPlayerTeam().getColors();
			// The main background colour is lightened by a factor of 0.8 before use.
			listLayout.setBackgroundColor(DensityUtils.lightenColor(
					colors.getMainBackgroundColor(), 0.8f));
			listAdapter.accentColor = colors.getDrawerBackgroundColor();
		} 
		// load data
		if (getIntent().getAction().equals(
				AppConstants.ACTION_VIEW_FACEBOOK)) {
			setTitle(com.app.resources.StringRes.facebook);
			socialManager = userSession.getAppInfo()
					.getFacebookDataManager();
		} else if (getIntent().getAction().equals(
				AppConstants.ACTION_VIEW_GPLUS)) {
			setTitle(com.app.resources.StringRes.google_plus);
			socialManager = userSession.getAppInfo()
					.getGPlusDataManager();
		} else {
			setTitle(com.app.resources.StringRes.twitter);
			socialManager = userSession.getAppInfo()
					.getTwitterDataManager();
		}
		if (socialManager.isDailyLimitReached()) {
			// daily cap reached, show modal dialog
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage("Daily Quota of Posts reached.  Earn more Balls tomorrow.");
			builder.setTitle("Sharing is awesome");
			builder.setPositiveButton("Ok", new ExitDialogClickListener(this));
			final AlertDialog alert = builder.create();

			alert.show();

			// Both lists are emptied so posts from an earlier visit are not offered once the limit
			// is reached.
			listAdapter.setEarnedPosts(new ArrayList<SocialRequest>());
			listAdapter.setSharePosts(new ArrayList<>());
		} else {
			// daily quota remains, load data and display listAdapter
			List<SocialRequest> response = socialManager.getFeedItems();
			applyPostingCost(response);
			listAdapter.setEarnedPosts(response);
			// The cached items are shown first; the listener receives the result of this
			// asynchronous load.
			socialManager.loadFeed(new SocialListLoadListener(this));
			expandAllGroups();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.app.resources.LayoutRes.social_list);
		listLayout = findViewById(com.app.resources.ViewIds.social_list_layout);
		expandableList = (ExpandableListView) findViewById(com.app.resources.ViewIds.expandable_social_list);
		listAdapter = new SocialListAdapter(this);
		// setting list adapter
		expandableList.setAdapter(listAdapter);
		userSession = ChallengeManager.getInstance(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setupListeners();
		broadcastReceiver = new SocialPostReceiver(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering matches the registration in onResume; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(broadcastReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen is refreshed before the receiver is registered, so broadcasts arrive only
		// once the lists hold data.
		onShareComplete();
		registerReceiver(broadcastReceiver, new IntentFilter(
				AppConstants.ACTION_SOCIAL_POST_SUCCEEDED));

	}
}
