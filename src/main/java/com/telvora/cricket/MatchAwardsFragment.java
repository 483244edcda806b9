/*
 * Last results screen. It lists the balls earned for playing, for achievements and for social
 * posting, plus the profile's current ball total. On creation it first has the activity award
 * balls for achievements, then reads the counts, slides rows in and wires three buttons. The
 * suggest-match, edit-lineup and get-more-balls buttons each also advance the results sequence.
 * onResume relabels the suggest-match button through the navigation helper.
 */
package com.telvora.cricket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.app.resources.IntegerRes;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.ChallengeManager;

public class MatchAwardsFragment extends BaseResultsFragment {

	private Button editLineupButton;
	private Button suggestMatchButton;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View frame = getContainerFrame();
		getActivity().setTitle(StringRes.match_awards);
		// Called before any count or the profile's ball total is read below, so the screen shows
		// values taken after this award step.
		activity.awardUserBallsForTheirAchievements();
		frame = getContainerFrame();
        if(frame!=null){
            View gamePlayedLayout = frame.findViewById(ViewIds.balls_earned_for_playing_layout);
            TextView ballsForPlayingLabel = (TextView) frame.findViewById(ViewIds.balls_earned_for_playing_text);
            gamePlayedLayout.setVisibility(View.VISIBLE);
            int ballsForPlaying = activity.getCompletedGameBalls();
            ballsForPlayingLabel.setText(" X " + getFormatter().getBallsText(ballsForPlaying));
            // One slide-in animation object is shared by the achievements row and the posting
            // label.
            Animation animation = AnimationUtils.makeInAnimation(getActivity(), true);
            int ballsForAchievements = activity.getAchievedTargetBalls();
            // The achievements row stays hidden when no balls were earned for achievements. The
            // playing and posting rows are always made visible.
            if(ballsForAchievements!=0){
                View missionLayout = frame.findViewById(ViewIds.balls_earned_for_achievements_layout);
                TextView ballsForAchievementsLabel = (TextView) frame.findViewById(ViewIds.balls_earned_for_achievements_text);
                ballsForAchievementsLabel.setText(" X " + getFormatter().getBallsText(ballsForAchievements));
                missionLayout.setVisibility(View.VISIBLE);
                missionLayout.startAnimation(animation);
            }
            suggestMatchButton = (Button) frame.findViewById(ViewIds.suggest_match_button);
            suggestMatchButton.setOnClickListener(new SuggestMatchClickListener(this));
            editLineupButton = (Button) frame.findViewById(ViewIds.edit_lineup_button);
            editLineupButton.setOnClickListener(new EditLineupClickListener2(this));
            View socialPostingLayout = frame.findViewById(ViewIds.balls_earned_for_posting_layout);
            TextView ballsForPostingLabel = (TextView) frame.findViewById(ViewIds.balls_earned_for_posting_text);
            socialPostingLayout.setVisibility(View.VISIBLE);
            // The posting count is the activity's score, which BallsAddedReceiver updates through
            // addScore on each successful post.
            int ballsForPosting = activity.getScore();
            ballsForPostingLabel.setText(" X " + getFormatter().getBallsText(ballsForPosting));
            ballsForPostingLabel.startAnimation(animation);
            TextView ballCountLabel = (TextView) frame.findViewById(ViewIds.ball_count_text);
            int balls = ChallengeManager.getInstance(getActivity()).getProfile().getBalls();
            // getQuantityString uses the count to pick the plural form and also formats it into
            // the text, which is why balls is passed twice.
            ballCountLabel.setText(" X "+getResources().getQuantityString(
            		IntegerRes.numberOfBalls, balls, balls));
            Button getMoreBallsButton = (Button) frame.findViewById(ViewIds.get_balls_button);
            // The get-more-balls button is optional in this layout, so it is null-checked, unlike
            // the other buttons here.
            if(getMoreBallsButton!=null){
                getMoreBallsButton.setOnClickListener(new GetMoreBallsClickListener(this));
            }
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container, no view is created. The layout is inflated without a parent, so its
		// root layout params are not applied.
		if(container==null)
            return null;
		int layout = LayoutRes.match_results_final_screen;
        return inflater.inflate(layout, null);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// suggestMatchButton is assigned in onActivityCreated, which runs before onResume.
		String resultLabel = MatchNavigation.getPlayLabel(getContainerFrame().getContext());
        suggestMatchButton.setText(resultLabel);
	}

}
