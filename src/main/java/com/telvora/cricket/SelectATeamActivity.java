/*
 * Shows the teams of a league as swipeable pages, sorted by the comparator, so the player can pick
 * a home team. The league is the profile's own once the profile is ready, otherwise the top
 * league. Tapping a team view stores that team on the profile, clears the cached match data and
 * returns to the landing screen. A page indicator has one dot per adapter item.
 */
package com.telvora.cricket;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.app.resources.LayoutRes;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.Team;
import com.telvora.ui.OnPageChangeListener;
import com.telvora.ui.PageIndicator;
import com.telvora.ui.PagedView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectATeamActivity extends BaseSocialActivity implements View.OnClickListener {

	private PagedView pagedView;

	private PageIndicator pageIndicator;

	private OnPageChangeListener pageChangeListener = new PagedViewListener(this);

	private TeamListAdapter2 teamAdapter;

	void showActiveDot(int index) {
		pageIndicator.setActiveDot(index);
	}

	/**
	 * Sorts a copy of the list, so the league's own team list keeps its order.
	 */
	private List<Team> sortTeams(List<Team> unsorted) {
		final List<Team> sortedTeams = new ArrayList<Team>(unsorted);
		final Comparator<Team> teamComparator = new TeamNameComparator2(this);
		Collections.sort(sortedTeams, teamComparator);
		return sortedTeams;
	}

	@Override
	protected void onShareComplete() {
		getIntent().getAction();
		setTitle(com.app.resources.StringRes.select_a_team);
		// A profile that is not ready has no league of its own yet, so the top league supplies the
		// choices.
		final boolean challengeSet = appData.getProfile().isReady();
		final League league = challengeSet ? appData.getProfile().getLeague() : appData
				.getLeagues().getTopLeague();
		teamAdapter = new TeamListAdapter2(this, sortTeams(league.getTeams()));
		pagedView.setAdapter(teamAdapter);
		// The dot count comes from the adapter, so it matches the number of pages the adapter
		// reports.
		pageIndicator.setDotCount(teamAdapter.getCount());
		showActiveDot(pagedView.getCurrentPage());
	}

	@Override
	public void onClick(View v) {
		// The team is stored under a keyed tag, not the plain tag, so views without that key give
		// null and are ignored.
		final Object team = v.getTag(com.app.resources.ViewIds.tag_team_id);
		if (team != null && team instanceof Team) {
			final Team selectedTeam = (Team) team;
			appData.getProfile().setPlayerTeam(selectedTeam);
			// Cached match data belongs to the previous team, so it is cleared before the landing
			// screen loads.
			getCricketApplication().clearCachedUserMatchData();
			final Intent intent = new Intent(this, LandingActivity.class);
			// CLEAR_TOP returns to an existing landing screen and drops the screens above it;
			// finish also removes this one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.select_a_team);
		pagedView = (PagedView) findViewById(com.app.resources.ViewIds.paged_view);
		pageIndicator = (PageIndicator) findViewById(com.app.resources.ViewIds.page_indicator_other);
		pagedView.setOnPageChangeListener(pageChangeListener);

		onShareComplete();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
