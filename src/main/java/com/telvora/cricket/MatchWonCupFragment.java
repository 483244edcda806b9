/*
 * Shows the cup-win results screen. Once the activity exists, it fills the team art, cup icon,
 * level and the reward text from ChallengeManager and the inherited matchResults and result. It
 * wires the two share buttons. Each share builds a Bundle stamped with the current time, records
 * that time and hands a SocialRequest to the activity. When onTimestamp later reports a time that
 * equals a recorded one, the matching button is enabled again. onCreateView must run before
 * onActivityCreated, because the latter reads the inflated layout.
 */
package com.telvora.cricket;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.RewardType;
import com.telvora.cricket.match.ServerImageUrlManager;
import com.telvora.cricket.match.Team;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.socialsdk.facebook.FacebookConstants;

public class MatchWonCupFragment extends BaseResultsFragment {
	private ChallengeManager gameData;
	private Button facebookButton;
	private Button twitterButton;
	/**
	 * Send times of the latest share requests; onTimestamp compares reported times against these
	 * to tell which button to re-enable.
	 */
	private long lastTwitterShareTime;
	private long lastFacebookShareTime;
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		View root = getContainerFrame();
		View contentView = root.findViewById(ViewIds.match_won_cup_layout);
		// Loaded here and kept, since both post methods read the profile, app info and bonus set
		// from it later.
		gameData = ChallengeManager.getInstance(getActivity());
					
		Drawable background = getFormatter().getTeamDrawable(gameData.getProfile().getPlayerTeam());
		contentView.setBackgroundDrawable(background);
		
		getActivity().setTitle("Team " + gameData.getProfile().getPlayerTeam().getName() 
				+ " wins the " + matchResults.getTournament().getName());
		
		TextView earnBallsText = (TextView) root.findViewById(ViewIds.earn_balls_text);
		// The reward shown is the limit value of the SOCIAL_POSTING delivery in the tournament's
		// bonus set, the same number sent as rewardBalls in both posts.
		int ballsToEarn = gameData.getBonusSet(matchResults.getTournament()).getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
		earnBallsText.setText("Earn " + getFormatter().getBallsText(ballsToEarn) + " for sharing win");
		
		ImageView playerHoldingCupImage = (ImageView) root.findViewById(ViewIds.player_with_cup_image);
		// The award tier is passed so the trophy in the art can be recoloured to the tier's league
		// color.
		playerHoldingCupImage.setImageDrawable(getFormatter().getTeamDrawable(gameData.getProfile().getPlayerTeam(),
				ArtType.TEAM_HOLDING_CUP, result.getTournamentAwardAfter().getLevel()));

		TextView teamNameText = (TextView) root.findViewById(ViewIds.team_name_text);
		teamNameText.setText(gameData.getProfile().getPlayerTeam().getName());
		
		TextView youWonACupText = (TextView) root.findViewById(ViewIds.you_won_a_cup_text);
		youWonACupText.setText("You Won the " + matchResults.getTournament().getName());
		
		ImageView cupImage = (ImageView) root.findViewById(ViewIds.cup_image);
		cupImage.setImageDrawable(getFormatter().getAwardIcon(result.getTournamentAwardAfter()));
		
		TextView cupLevelText = (TextView) root.findViewById(ViewIds.cup_level);
		// The level name is upper-cased for the cup label, while the Facebook caption below uses
		// it as is.
		cupLevelText.setText(result.getTournamentAwardAfter().getLevel().toString().toUpperCase());
		
		facebookButton = (Button) root.findViewById(ViewIds.facebook_button);
		facebookButton.setOnClickListener(new FacebookShareClickListener(this));
		
		twitterButton = (Button) root.findViewById(ViewIds.twitter_button);
		twitterButton.setOnClickListener(new TwitterShareClickListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns null when there is no container to attach to, so no layout is inflated in that
		// case.
		View view = null;
		if (container != null) {
			view = inflater.inflate(LayoutRes.match_results_won_cup, null);
		}
		return view;
	}
	
	public void postToFacebook() {
		Bundle params = new Bundle();
		// The Graph endpoint is assembled as ME + "/" + FEED.
		params.putString(FacebookConstants.GRAPH_ENDPOINT, FacebookConstants.ME + "/" + FacebookConstants.FEED);
		Team winningBowlerTeam = gameData.getProfile().getPlayerTeam();
		params.putString("name", winningBowlerTeam.getName()
				+ " won the " + gameData.getAppInfo().getAppName()
				+ " " + matchResults.getTournament().getName());
		params.putString("caption", result.getTournamentAwardAfter().getLevel().toString() + " Level");
		params.putString("link", gameData.getAppInfo().getGooglePlayUrl());
		params.putString("description", getActivity()
				.getString(StringRes.select_a_team_and_win_hit_wicket_cricket_is_free_on_google_play_for_android));
		
		// The time is kept in the field before it goes into the bundle, so the value that comes
		// back through onTimestamp can be matched to this post.
		lastFacebookShareTime = System.currentTimeMillis();
		params.putLong("com.hitwicketcricket.worlddomination.EXTRA_TIMESTAMP", lastFacebookShareTime);
		
		final String logoUrl = ServerImageUrlManager.teamRoundThumbUrl(gameData.getAppInfo().getAppId(),
				winningBowlerTeam, matchResults.getTournament());
		params.putString("picture", logoUrl);

		// The Facebook image is rendered at 800, while the Twitter post uses
		// ShareImageFactory.IMAGE_SIZE.
		params.putParcelable("image", ShareImageFactory.createTrophyBitmap(getActivity(), 
				800, winningBowlerTeam, matchResults.getTournament()));

		SocialRequest request = new SocialRequest();
		request.params = params;
		request.rewardBalls = gameData.getBonusSet(matchResults.getTournament()).getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
		activity.postToFacebook(request);
	}
	
	public void postToTwitter() {
		Bundle params = new Bundle();
		params.putString("twitter_method", "method_update_status");		
		// For example, team "Lions" in a cup named "Asia Cup" gives "Lions won the <highlighted
		// app name> Asia Cup. Free Android Game <store url> <hashtag>".
		final String message = gameData.getProfile().getPlayerTeam().getName()
				+ " won the "
				+ CricketUtils.highlightCricket(gameData.getAppInfo().getAppName())
				+ " "
				+ matchResults.getTournament().getName()
				+ ". Free Android Game "
				+ gameData.getAppInfo().getGooglePlayUrl()
				+ " "
				+ gameData.getAppInfo().getAppHashTag();
		params.putString("MESSAGE", message);
		
		lastTwitterShareTime = System.currentTimeMillis();
		params.putLong("com.hitwicketcricket.worlddomination.EXTRA_TIMESTAMP", lastTwitterShareTime);
		int appId = gameData.getAppInfo().getAppId();
		Team winningBowlerTeam = gameData.getProfile().getPlayerTeam();

		params.putParcelable("image", ShareImageFactory.createTrophyBitmap(
				getActivity(), ShareImageFactory.IMAGE_SIZE, winningBowlerTeam, matchResults.getTournament()));
		SocialRequest request = new SocialRequest();
		request.params = params;
		request.rewardBalls = gameData.getBonusSet(matchResults.getTournament()).getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
		
		activity.postToTwitter(request);
	}
	
	/**
	 * Facebook is checked first, so if both recorded times are equal only the Facebook button is
	 * enabled; a time matching neither changes nothing.
	 */
	@Override
	public void onTimestamp(long timestamp) {
		if (timestamp == lastFacebookShareTime) {
			facebookButton.setEnabled(true);
		} else if (timestamp == lastTwitterShareTime) {
			twitterButton.setEnabled(true);
		}
	}
	
	@Override
	public void onContinueClick(View v) {
		((CricketApplication)getActivity().getApplication()).showAdMaybe();
		super.onContinueClick(v);
	}
}
