/*
 * Paged screen of a league's tournaments, skipping head-to-head ones, with Facebook and Twitter
 * share buttons on each page. onShareComplete rebuilds the tournament list, adapter and page dots,
 * and onCreate calls it once the views are bound. A post records the pressed button and a
 * millisecond timestamp, and the timestamp also goes into the request bundle. A failed-post
 * broadcast, received only between onResume and onPause, carries that timestamp back so
 * enableShareButton can re-enable the matching button. When a platform's daily limit is reached, a
 * quota dialog is shown instead of posting.
 */
package com.telvora.cricket;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.RewardType;
import com.telvora.cricket.match.ServerImageUrlManager;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.Tournament;
import com.telvora.cricket.match.TournamentType;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.socialsdk.facebook.FacebookConstants;
import com.telvora.ui.OnPageChangeListener;
import com.telvora.ui.PageIndicator;
import com.telvora.ui.PagedView;

import java.util.ArrayList;
import java.util.List;

public class ViewAchievementsActivity extends BaseSocialActivity {
	private PagedView pagedView;
	private PageIndicator pageIndicator;
	private League league;
	/**
	 * Raw list of Tournament objects backing the adapter; it is replaced on every onShareComplete.
	 */
	List achievements;
	private AchievementsAdapter adapter;
	
	private OnPageChangeListener pageChangeListener = new AchievementsPageListener(this);
	/**
	 * Set to the button that last started a post on each platform, so that a failure broadcast can
	 * re-enable it.
	 */
	Button twitterButton;
	Button facebookButton;
	
	/**
	 * Millisecond stamps of the latest post on each platform, compared exactly against the stamp
	 * carried by a failure broadcast.
	 */
	private long facebookPostTime;
	private long twitterPostTime;
	private BroadcastReceiver failedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The timestamp extra identifies which post failed; 0 is used when the intent lacks
			// it.
			enableShareButton(intent.getLongExtra(AppConstants.EXTRA_TIMESTAMP, 0));
		}
	};
	
	/**
	 * The dialog cannot be cancelled, so the user has to press Ok, which is handled by
	 * AchievementsDismissListener.
	 */
	private void showDailyQuotaDialog(String socialLabel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(socialLabel + " Daily Quota Reached");
		builder.setMessage(
				"You have reached your daily quota of posts for "
				+ socialLabel + ".  Earn more Balls by posting tomorrow.")
				.setCancelable(false)
				.setPositiveButton(
						"Ok",
						new AchievementsDismissListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	void updateDot(int position) {
		this.pageIndicator.setActiveDot(position);
	}
	
	/**
	 * Facebook is checked first, so if both stamps held the same value only the Facebook button
	 * would be re-enabled.
	 */
	public void enableShareButton(long timestamp) {
		if (timestamp == this.facebookPostTime) {
			this.facebookButton.setEnabled(true);
		} else if (timestamp == this.twitterPostTime) {
			this.twitterButton.setEnabled(true);
		}
	}
	
	@Override
	protected void onShareComplete() {
		// Uses the profile's league when the profile is ready, otherwise the top league.
		this.league = appData.getProfile().isReady() ? appData
				.getProfile().getLeague() : appData.getLeagues()
				.getTopLeague();

		this.achievements = new ArrayList<Object>();
		List<Tournament> tournaments = appData.getSections(this.league);
		for (Tournament tourny : tournaments) {
			// Head-to-head tournaments get no achievement page.
			if (tourny.getType() != TournamentType.HEAD_TO_HEAD) {
				this.achievements.add(tourny);
			}
		}

		this.adapter = new AchievementsAdapter(this);
		this.pagedView.setAdapter(adapter);
		// The dot count follows the new adapter, and the active dot is then set from the paged
		// view's current page.
		this.pageIndicator.setDotCount(adapter.getCount());
		this.updateDot(pagedView.getCurrentPage());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutRes.view_achievements);
		this.pagedView = (PagedView) this.findViewById(ViewIds.paged_view);
		this.pageIndicator = (PageIndicator) this
				.findViewById(ViewIds.page_indicator_other);
		this.pagedView.setOnPageChangeListener(this.pageChangeListener);
		// Runs after the views and the page listener are bound, because onShareComplete writes to
		// pagedView and pageIndicator.
		this.onShareComplete();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		this.applyTeamColor();
		// Paired with the unregister in onPause, so failure broadcasts sent while the screen is
		// paused are not received here.
		registerReceiver(failedReceiver, new IntentFilter(AppConstants.ACTION_SOCIAL_POST_FAILED));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(failedReceiver);
	}
	
	public void postToFacebook(View sender) {
		// Stored before the quota check, so the field always holds the last Facebook button
		// pressed.
		this.facebookButton = (Button) sender;
		if (appData.getAppInfo().getFacebookDataManager()
				.isDailyLimitReached()) {
			showDailyQuotaDialog("Facebook");
		} else {
			// The pressed button's tag must be the Tournament whose award is being shared.
			Tournament tourney = (Tournament) sender.getTag();
			int appId = appData.getAppInfo().getAppId();
			Bundle params = new Bundle();
			params.putString(FacebookConstants.GRAPH_ENDPOINT, FacebookConstants.ME + "/" + FacebookConstants.FEED);
			Team team = appData.getProfile().getPlayerTeam();

			params.putString("name",
					team.getName() + " won the "
							+ appData.getAppInfo().getAppName() + " " + tourney.getName());
			params.putString("caption", tourney.computeAward().getLevel()
					.toString()
					+ " Level");
			params.putString("link", appData.getAppInfo()
					.getGooglePlayUrl());
			params.putString(
					"description",
					this.getString(StringRes.select_a_team_and_win_hit_wicket_cricket_is_free_on_google_play_for_android));
			// The same stamp is kept in the field and placed in the bundle; a failure broadcast
			// carrying it re-enables this button.
			this.facebookPostTime = System.currentTimeMillis();
			params.putLong("com.hitwicketcricket.worlddomination.EXTRA_TIMESTAMP",
					this.facebookPostTime);
			// A separate clock read, so it can differ by a few milliseconds from the timestamp
			// stored just above.
			params.putLong("id", System.currentTimeMillis());
			params.putString("picture", ServerImageUrlManager.teamRoundThumbUrl(
					appId, team, tourney));

			// added bitmap image to post to Facebook- including trophy images
			params.putParcelable(
					"image",
					ShareImageFactory.createTrophyBitmap(this,
							800, team, tourney));
			SocialRequest socialRequest = new SocialRequest();
			socialRequest.params = params;
			// rewardBalls is looked up per tournament for the social-posting reward
			// type.
			socialRequest.rewardBalls = appData.getBonusSet(tourney)
					.getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
			shareViaFacebook(socialRequest);
		}
	}
	
	public void postToTwitter(View sender) {
		// Stored before the quota check, so the field always holds the last Twitter button
		// pressed.
		this.twitterButton = (Button) sender;
		if (appData.getAppInfo().getTwitterDataManager().isDailyLimitReached()) {
			showDailyQuotaDialog("Twitter");
		} else {
			Tournament tourney = (Tournament) sender.getTag();
			Bundle params = new Bundle();
			params.putString("twitter_method", "method_update_status");
			// The message joins the team name, the highlighted app name, the tournament name, the
			// store link and the hashtag into one status line.
			params.putString(
					"MESSAGE",
					appData.getProfile().getPlayerTeam().getName()
							+ " won the "
							+ CricketUtils.highlightCricket(appData
									.getAppInfo().getAppName()) + " "
							+ tourney.getName() + ". Free Android Game "
							+ appData.getAppInfo().getGooglePlayUrl()
							+ " "
							+ appData.getAppInfo().getAppHashTag());
			// Matched later against failure broadcasts in the same way as the Facebook stamp.
			this.twitterPostTime = System.currentTimeMillis();
			params.putLong("com.hitwicketcricket.worlddomination.EXTRA_TIMESTAMP",
					this.twitterPostTime);
			appData.getAppInfo().getAppId();
			Team team = appData.getProfile().getPlayerTeam();
	
			params.putLong("id", System.currentTimeMillis());
			params.putParcelable("image", ShareImageFactory.createTrophyBitmap(
					this, ShareImageFactory.IMAGE_SIZE, team, tourney));
			SocialRequest socialRequest = new SocialRequest();
			socialRequest.params = params;
			socialRequest.rewardBalls = appData.getBonusSet(tourney)
					.getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
			shareViaTwitter(socialRequest);
		}
	}
}
