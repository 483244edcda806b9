/*
 * First results screen: the scores of both innings, a winner banner, a share image, and Facebook
 * and Twitter buttons that post the result for reward balls. onActivityCreated looks up every
 * view, applies a custom font, decides which on-screen column belongs to the user and fills in the
 * scores. It ends by calling updateWinnerBanner, which relies on that column mapping. Each post
 * records its start time, sends that time inside the request and leaves its button disabled.
 * onTimestamp re-enables the button whose post time matches. The earn text and both posts take the
 * reward amount from the same bonus-set lookup.
 */
package com.telvora.cricket;

import android.graphics.Bitmap;
import android.graphics.Typeface;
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
import com.telvora.cricket.game.GamePreferences;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.InningStats;
import com.telvora.cricket.match.RewardType;
import com.telvora.cricket.match.Team;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.socialsdk.facebook.FacebookConstants;

public class MatchScoreFragment extends BaseResultsFragment {

	private View matchScoreLayout;
	private GamePreferences game;
	private TextView teamOneNameText;
	private TextView teamOneOversText;
	private TextView teamOneWicketsText;
	private TextView teamOneTotalText;
	private TextView teamTwoNameText;
	private TextView teamTwoOversText;
	private TextView teamTwoWicketsText;
	private TextView teamTwoTotalText;
	private TextView matchResultsText;
	/**
	 * Stats of the first and second innings in batting order, not in user-then-opponent order.
	 */
	private InningStats teamOne;
	private InningStats teamTwo;
	/**
	 * After onActivityCreated, the teamTwo winner label, name view and layout belong to the user's
	 * column and the teamOne ones to the opponent's. Relative to the layout ids, this may be
	 * swapped.
	 */
	private TextView teamOneWinnerText;
	private TextView teamTwoWinnerText;
	private View winLossTeamTwoLayout;
	private View winLossTeamOneLayout;
    private TextView teamOneNameView;
    private TextView teamTwoNameView;
    private Button twitterButton;
    private Button facebookButton;
    private ChallengeManager appData;
    private Typeface typeface;
    /**
     * Start time in milliseconds of the last Facebook post request, compared in onTimestamp. It is
     * 0 until a post is made.
     */
    private long facebookPostTime;
	private View teamOneLayout;
	private View teamTwoLayout;
    /**
     * Start time in milliseconds of the last Twitter post request, compared in onTimestamp. It is
     * 0 until a post is made.
     */
    private long twitterPostTime;
	
	/**
	 * Shows the label over the user's column when the user won and over the opponent's when the
	 * opponent won. When neither is the winner, both labels keep their current visibility. The
	 * summary text is set in every case.
	 */
	private void updateWinnerBanner() {
		if(match.getResult().isUserWinner()){
			teamTwoWinnerText.setVisibility(View.VISIBLE);
			teamOneWinnerText.setVisibility(View.INVISIBLE);
			TextView winnerText = teamTwoWinnerText;
			TextView winnerNameView = teamTwoNameView;
			View winnerLayout = teamTwoLayout;
		}else if(match.getResult().isOpponentWinner()){
			teamTwoWinnerText.setVisibility(View.INVISIBLE);
			teamOneWinnerText.setVisibility(View.VISIBLE);
			TextView winnerText = teamOneWinnerText;
			TextView winnerNameView = teamOneNameView;
			View winnerLayout = teamOneLayout;
		}
		matchResultsText.setText(match.getResultSummary());
	}


    /**
     * Facebook is checked first, so if both posts share the same millisecond, only the Facebook
     * button is re-enabled. A timestamp matching neither post is ignored.
     */
    @Override
    public void onTimestamp(long timestamp){
        if(timestamp==facebookPostTime)
            facebookButton.setEnabled(true);
        else if(timestamp==twitterPostTime)
            twitterButton.setEnabled(true);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        // The font is loaded from assets on each creation and applied below to every name, overs,
        // wickets and total label.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/clarendon_paint/ClarendonPaint.otf");

        game = GamePreferences.getInstance(getActivity());
        View frame = getContainerFrame();
        appData = ChallengeManager.getInstance(getActivity());
        TextView earnBallsText = (TextView) frame.findViewById(ViewIds.earn_balls_text);
        // Reward per post for this match's tournament. postToFacebook and postToTwitter send the
        // same value as rewardBalls.
        int earnAmount = appData.getBonusSet(matchResults.getTournament()).getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
        earnBallsText.setText("Earn "+getFormatter().getBallsText(earnAmount)+" each for posting");
        Team homeTeam = matchResults.getHomeTeam();
        Team awayTeam = matchResults.getAwayTeam();
		// For example, home "Lions", away "Hawks" and a format named "T20" give the title "LIONS v
		// HAWKS T20".
		getActivity().setTitle(homeTeam.getName().toUpperCase()
				+" v "+awayTeam.getName().toUpperCase()+" "+matchResults.getTournament().getFormat().getName());
		matchScoreLayout = frame.findViewById(ViewIds.match_score_layout);
		winLossTeamOneLayout = frame.findViewById(ViewIds.win_loss_team_one_layout);
		teamOneNameText = (TextView)frame.findViewById(ViewIds.team_one_name_text);
        teamOneNameText.setTypeface(typeface);
		teamOneOversText = (TextView)frame.findViewById(ViewIds.team_one_overs_text);
        teamOneOversText.setTypeface(typeface);
		teamOneWicketsText = (TextView)frame.findViewById(ViewIds.team_one_wickets_text);
        teamOneWicketsText.setTypeface(typeface);
		teamOneTotalText = (TextView)frame.findViewById(ViewIds.team_one_total_text);
        teamOneTotalText.setTypeface(typeface);
		winLossTeamTwoLayout = frame.findViewById(ViewIds.win_loss_team_two_layout);
		teamTwoNameText = (TextView)frame.findViewById(ViewIds.team_two_name_text);
        teamTwoNameText.setTypeface(typeface);
		teamTwoOversText = (TextView)frame.findViewById(ViewIds.team_two_overs_text);
        teamTwoOversText.setTypeface(typeface);
		teamTwoWicketsText = (TextView)frame.findViewById(ViewIds.team_two_wickets_text);
        teamTwoWicketsText.setTypeface(typeface);
		teamTwoTotalText = (TextView)frame.findViewById(ViewIds.team_two_total_text);
        teamTwoTotalText.setTypeface(typeface);
		matchResultsText = (TextView)frame.findViewById(ViewIds.match_results_text);

        // The first innings always fills the team-one score row and the second the team-two row,
        // whichever side the user is on.
        teamOne = match.getState().getFirstInningState();
        teamTwo = match.getState().getSecondInningState();
		TextView teamOneWinnerLabel = (TextView) frame.findViewById(ViewIds.team_one_winner_text);
		TextView teamTwoWinnerLabel = (TextView) frame.findViewById(ViewIds.team_two_winner_text);
		teamTwoWinnerText = teamTwoWinnerLabel;
		teamOneWinnerText = teamOneWinnerLabel;
		teamTwoNameView = teamTwoNameText;
		teamOneNameView = teamOneNameText;
		this.teamTwoLayout = winLossTeamTwoLayout;
		this.teamOneLayout = winLossTeamOneLayout;
        // Swap the winner banners when the user's team is the team of the first innings
        if(match.getState().getUserTeam().equals(match.getState().getFirstInningState().getTeam())){
            // After the swap, the teamTwo fields point at the first-innings column.
            // updateWinnerBanner can then treat teamTwo as the user in both cases: if the user
            // batted first and won, the team-one label is the one shown.
            teamTwoWinnerText = teamOneWinnerLabel;
            teamTwoNameView = teamOneNameText;
            teamOneWinnerText = teamTwoWinnerLabel;
            teamOneNameView = teamTwoNameText;
            this.teamTwoLayout = winLossTeamOneLayout;
            this.teamOneLayout = winLossTeamTwoLayout;
        }
		teamOneNameText.setText(teamOne.getTeam().getName());
		teamTwoNameText.setText(teamTwo.getTeam().getName());
		teamOneTotalText.setText(""+teamOne.getRuns());
		teamOneWicketsText.setText(""+teamOne.getWicketsDown());
		teamOneOversText.setText(CricketUtils.formatBalls(teamOne.getBallsFaced()));
		teamTwoTotalText.setText(""+teamTwo.getRuns());
		teamTwoWicketsText.setText(""+teamTwo.getWicketsDown());
		teamTwoOversText.setText(CricketUtils.formatBalls(teamTwo.getBallsFaced()));
		facebookButton = (Button) frame.findViewById(ViewIds.facebook_button);
        facebookButton.setOnClickListener(new FacebookClickListener(this));
		twitterButton = (Button) frame.findViewById(ViewIds.twitter_button);
        twitterButton.setOnClickListener(new TwitterClickListener(this));
		// Must run after the swap above and after matchResultsText is looked up, because it uses
		// both.
		updateWinnerBanner();

        ImageView socialImage = (ImageView) frame.findViewById(ViewIds.social_imageview);
        // The preview is rendered at ShareImageFactory.IMAGE_SIZE, the same size the Twitter post
        // uses. The Facebook post renders its own bitmap with size 800.
        Drawable image = ShareImageFactory.createMatchResultDrawable(getActivity(), ShareImageFactory.IMAGE_SIZE, matchResults.getTournament(), match);
        socialImage.setImageDrawable(image);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container, no view is created. The layout is inflated without a parent.
		if(container==null)
            return null;
		return inflater.inflate(LayoutRes.match_results_match_score, null);
	}

	/**
	 * Builds a Graph feed post with the store link and a name made of the app name plus the result
	 * summary. It also sets a caption of the tournament name plus "Match", a fixed description and
	 * a rendered result image, then hands the request to the activity.
	 */
	public void postToFacebook() {
        Bundle params = new Bundle();
        params.putString(FacebookConstants.GRAPH_ENDPOINT, FacebookConstants.ME + "/" + FacebookConstants.FEED);
        params.putString("link", appData.getAppInfo().getGooglePlayUrl());
		params.putString("name", appData.getAppInfo().getAppName()+": "+match.getResultSummary());
        params.putString("caption", matchResults.getTournament().getName()+" "+"Match");
        params.putString("description", getActivity().getString(StringRes.select_a_team_and_win_hit_wicket_cricket_is_free_on_google_play_for_android));
        // Stored and also sent with the request, so a later onTimestamp carrying the same value
        // re-enables the Facebook button.
        facebookPostTime = System.currentTimeMillis();
        params.putLong("com.hitwicketcricket.worlddomination.EXTRA_TIMESTAMP", facebookPostTime);
		int appId = appData.getAppInfo().getAppId();
        Bitmap image = ShareImageFactory.createMatchResultBitmap(getActivity(), 800, matchResults.getTournament(), match);
        params.putParcelable("image", image);
        SocialRequest socialRequest = new SocialRequest();
        socialRequest.params = params;
        // rewardBalls holds the posting reward amount here.
        socialRequest.rewardBalls=appData.getBonusSet(matchResults.getTournament()).getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
        activity.postToFacebook(socialRequest);
	}

	/**
	 * Builds a status update whose message joins, with single spaces, the result description, the
	 * highlighted app name, the app hashtag and the store link. It attaches the result image and
	 * sends the request through the activity.
	 */
	public void postToTwitter() {
		Bundle request = new Bundle();
		request.putString("twitter_method", "method_update_status");
		request.putString("MESSAGE", 
				match.describeResult(true)+" "+CricketUtils
				.highlightCricket(appData.getAppInfo().getAppName())+" "+appData
				.getAppInfo().getAppHashTag()+" "+appData.getAppInfo()
				.getGooglePlayUrl());
		Bitmap image = ShareImageFactory.createMatchResultBitmap(getActivity(), ShareImageFactory.IMAGE_SIZE, matchResults.getTournament(), match);
		request.putParcelable("image", image);
        // Recorded in the request so that onTimestamp can match it and re-enable the Twitter
        // button.
        twitterPostTime = System.currentTimeMillis();
        request.putLong("com.hitwicketcricket.worlddomination.EXTRA_TIMESTAMP", twitterPostTime);
        SocialRequest socialRequest = new SocialRequest();
        socialRequest.params = request;
        // Same reward lookup as the Facebook post and the earn text.
        socialRequest.rewardBalls=appData.getBonusSet(matchResults.getTournament()).getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
        activity.postToTwitter(socialRequest);
	}

}
