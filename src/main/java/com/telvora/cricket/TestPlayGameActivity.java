/*
 * Debug screen that auto-plays the application's current match. onCreate closes the screen early
 * when there is no match; otherwise it labels the two teams. onResume themes the screen from the
 * home team. Each button builds a MatchAutoPlayer over the same match and posts a runnable to the
 * inherited handler one second later, either plain or with one of the three award flags set.
 */
package com.telvora.cricket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.MatchAutoPlayer;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.Team;

public class TestPlayGameActivity extends BaseSocialActivity {
	private MatchEngine match;
	private CricketApplication application;

	public void awardBronze(View view) {
		this.scheduleResult(true, false, false);
	}
	
	public void awardGold(View view) {
		this.scheduleResult(false, false, true);
	}
	
	public void awardSilver(View view) {
		this.scheduleResult(false, true, false);
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutRes.test_play_game);
		this.application = this.getCricketApplication();
		this.match = this.application.getCurrentMatch();
		// With no current match the activity closes at once; the return keeps the team lookups
		// below from dereferencing the null match.
		if (match == null) {
			this.finish();
			return;
		}
		((TextView) this.findViewById(ViewIds.match_text)).setText(
				this.match.getState().getUserTeam().getName()
				+ " vs "
				+ this.match.getState().getOpponentTeam().getName());
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		View rootView = this.findViewById(ViewIds.root);
		Team userTeam = this.application.getUserMatchData().getHomeTeam();
		rootView.setBackgroundDrawable(this.getThemeHelper().getTeamDrawable(userTeam));
		// Identity comparison: the profile's own team gets the shared team colouring, while any
		// other home team sets the action bar from its own main background colour.
		if (CricketApplication.getGameData().getProfile().getPlayerTeam() != userTeam) {
			setActionBarColor(userTeam.getColors().getMainBackgroundColor());
		} else {
			applyTeamColor();
		}
	}
	
	/**
	 * Each award button sets exactly one flag, and the flags reach the runnable in bronze, silver,
	 * gold order; the 1000 ms delay matches the one used by play.
	 */
	private void scheduleResult(boolean awardBronze, boolean awardSilver,
			boolean awardGold) {
		MatchAutoPlayer runner = new MatchAutoPlayer(this.match);
		handler.postDelayed(
				new AutoPlayWithOptionsRunnable(this, runner, awardBronze,
						awardSilver, awardGold), 1000);
	}

	public void play(View view) {
		MatchAutoPlayer runner = new MatchAutoPlayer(this.match);
		handler.postDelayed(new AutoPlayRunnable(this, runner), 1000);
	}
}
