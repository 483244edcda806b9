/*
 * Paged screen of the squads in a league, with one page per team. The player's own team comes
 * first, and the remaining teams follow in the order set by TeamNameComparator3. onShareComplete
 * builds that list together with the adapter and the page dots, and onCreate calls it once the
 * views are bound. loadPlayerView starts a PlayerCardTask to render one player's card and retries
 * once if starting it throws.
 */
package com.telvora.cricket;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.LinearLayout;

import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.Player;
import com.telvora.ui.OnPageChangeListener;
import com.telvora.ui.PageIndicator;
import com.telvora.ui.PagedView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewSquadsActivity extends BaseSocialActivity {
	private PagedView pagedView;
	private PageIndicator pageIndicator;
	private SquadAdapter squadAdapter;
	League league;
	LinearLayout.LayoutParams layoutParams;
	
	private OnPageChangeListener pageChangeListener = new SquadsPageListener(this);
	
	/**
	 * Sorts a new list, so the order of the list passed in is left unchanged.
	 */
	private List sortPlayersByPosition(List players) {
		List sortedList = new ArrayList(players);
		Collections.sort(sortedList, new TeamNameComparator3(this));
		return sortedList;
	}
	
	/**
	 * If the first task throws, the error is logged and a second task is tried. If that one also
	 * throws, a debug line is logged and the player is skipped, so one card is missing but the
	 * screen still loads.
	 */
	void loadPlayerView(LinearLayout squadContainer, PlayerSkillsRenderer playerCardFactory, Player player, int position) {
		try {
			new PlayerCardTask(this, squadContainer, playerCardFactory, player, position).execute();
		} catch (Exception e) {
			Log.e(logTag, "Player " + player.name + " did not load.\n" + Log.getStackTraceString(e));
			try {
				Log.e(logTag, "Trying again...");
				new PlayerCardTask(this, squadContainer, playerCardFactory, player, position).execute();
			} catch (Exception e2) {
				Log.d(logTag, "Failed to add player " + player.name + " due to internal problem with Android. Skipping.");
			}
		}
	}
	
	/**
	 * Like sortPlayersByPosition, this sorts a copy and leaves the argument untouched.
	 */
	List sortPlayersByRating(List players) {
		List sortedList = new ArrayList(players);
		Collections.sort(sortedList, new PlayerNameComparator(this));
		return sortedList;
	}

	void updateDot(int position) {
		this.pageIndicator.setActiveDot(position);
	}
	
	@Override
	protected void onShareComplete() {
		this.getIntent().getAction();
		this.setTitle(StringRes.squads);
		// Uses the profile's league when the profile is ready, otherwise the top league.
		this.league = appData.getProfile().isReady() ? appData.getProfile().getLeague() : appData.getLeagues().getTopLeague();
		List teams = this.league.getTeams();
		// The player's team is removed here so that adding it back at the head of sortedTeams does
		// not list it twice.
		teams.remove(appData.getProfile().getPlayerTeam());
		List sortedTeams = new ArrayList();
		sortedTeams.add(appData.getProfile().getPlayerTeam());
		sortedTeams.addAll(this.sortPlayersByPosition(teams));
		this.squadAdapter = new SquadAdapter(this, sortedTeams, appData.getProfile().getLeague());
		this.pagedView.setAdapter(this.squadAdapter);
		this.pageIndicator.setDotCount(this.squadAdapter.getCount());
		this.updateDot(this.pagedView.getCurrentPage());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutRes.select_a_team);
		this.pagedView = (PagedView) this.findViewById(ViewIds.paged_view);
		this.pageIndicator = (PageIndicator) this.findViewById(ViewIds.page_indicator_other);
		this.pagedView.setOnPageChangeListener(this.pageChangeListener);
		// Shared row params: full width, content height, and a 6 px bottom margin between rows.
		this.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.layoutParams.bottomMargin = 6;
		// Runs last, because it needs pagedView and pageIndicator bound.
		this.onShareComplete();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
