/*
 * Results screen for the match mission. It states the mission, then shows either a
 * not-accomplished message or the medal won against the away team. A level-up panel slides in when
 * the result reports a level change. Continue may first show an ad before advancing the sequence
 * the way the base class does.
 */
package com.telvora.cricket;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.Award;

public class MissionAwardsFragment extends BaseResultsFragment {

	private View missionView;

	/**
	 * Overrides the base click to add the ad step. The ad is tried only when the activity has
	 * targets disabled, and the sequence advances either way.
	 */
	@Override
	public void onContinueClick(View view) {
		if (!((MatchResultsContainerActivity) getActivity()).isTargetEnabled()) {
			CricketApplication app = (CricketApplication) getActivity()
					.getApplication();
			app.showAdMaybe();
		}
		activity.advanceSequence(getClass());
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		missionView = getContainerFrame();
		getActivity().setTitle(StringRes.your_mission_awards);
		TextView yourMissionText = (TextView) missionView.findViewById(ViewIds.your_mission_text);
		// The mission is always described at its bronze level, for home versus away.
		String missionForThisMatch = match.getMission().describeBronze(getResources(), matchResults.getHomeTeam(), matchResults.getAwayTeam());
		yourMissionText.setText(missionForThisMatch);
		View missionAccomplishedLayout = missionView.findViewById(ViewIds.mission_accomplished);
		View missionNotAccomplishedText = missionView.findViewById(ViewIds.mission_not_accomplished_text);
		Award award = result.getAwardForThisMatch();
		// An award without a level counts as not accomplished. The two views swap visibility using
		// INVISIBLE, so the hidden one's space stays reserved.
		if(!award.hasLevel()){
			missionNotAccomplishedText.setVisibility(View.VISIBLE);
			missionAccomplishedLayout.setVisibility(View.INVISIBLE);
		}else{
			missionAccomplishedLayout.setVisibility(View.VISIBLE);
			missionNotAccomplishedText.setVisibility(View.INVISIBLE);
			TextView congratsText = (TextView) missionView.findViewById(ViewIds.congrats_text);
			congratsText.setText("VS "+matchResults.getAwayTeam().getName());
			TextView typeOfMedalWon = (TextView) missionView.findViewById(ViewIds.type_of_medal_won_text);
			// The level name is shown in upper case: a level whose toString is "Gold" shows
			// "GOLD".
			typeOfMedalWon.setText(award.getLevel().toString().toUpperCase());
			ImageView medalImage = (ImageView) missionView.findViewById(ViewIds.medal_image);
			Drawable awardIcon = getFormatter().getAwardIcon(award);
			medalImage.setImageDrawable(awardIcon);
		}
        if(result.bracketAwardChanged()){
        }
		// The level-up texts join the new-level string with the tournament name, and the new
		// level's name with the unlocked string.
		if(result.levelChanged()){
			View userLeveledUpLayout = missionView.findViewById(ViewIds.user_leveled_up_layout);
			((TextView)missionView.findViewById(ViewIds.user_leveled_up_text))
					.setText(getResources().getString(StringRes.new_level_for)+matchResults.getTournament().getName());
			((TextView)missionView.findViewById(ViewIds.new_user_level_text))
					.setText(""+result.getLevelUpAfter().getName()+" "+getResources().getString(StringRes.unlocked));
			userLeveledUpLayout.setVisibility(View.VISIBLE);
			userLeveledUpLayout.startAnimation(AnimationUtils.makeInAnimation(getActivity(), true));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container, no view is created. The layout is inflated without a parent.
		if(container==null)
            return null;
		int layout = LayoutRes.match_results_mission;
        return inflater.inflate(layout, null);
	}
}
