/*
 * Tests LandingActivity. The first test checks the team, league and ball labels, including a live
 * update to the ball count, and that the pager and its dots have one entry per cup in the league.
 * It then checks that the suggest button starts the mission screen, and that choosing another
 * league from the home menu switches the profile's league and opens team selection on a team from
 * that league. The second test swipes to the third card, destroys the screen, and expects a fresh
 * one to reopen on that card with its dot selected.
 */
package com.telvora.cricket;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.Team;
import com.telvora.ui.PageIndicator;
import com.telvora.ui.PagedView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void showsTeamLeagueBallsAndCupsAndSwitchesLeague() {
		Team team = TestApp.chooseTeam(0);
		ChallengeManager data = ChallengeManager.getInstance(RuntimeEnvironment.getApplication());
		Player2 profile = data.getProfile();
		League league = profile.getLeague();

		LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
		assertEquals(team.getName(), text(landing, ViewIds.team_name_text));
		assertEquals(league.getName(), text(landing, ViewIds.league_name_text));
		// startsWith is used because the store label carries more text after the ball count, both
		// before and after the top-up of five.
		assertTrue(text(landing, ViewIds.store_button).startsWith(profile.getBalls() + " balls"));
		profile.applyBalls(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text(landing, ViewIds.store_button).startsWith(profile.getBalls() + " balls"));
		// Each cup is one section of the league, and the pager and the dot indicator must each
		// have exactly that many entries.
		int cups = data.getSections(league).size();
		assertEquals(cups, ((PagedView) landing.findViewById(ViewIds.paged_view)).getAdapter().getCount());
		assertEquals(cups, ((PageIndicator) landing.findViewById(ViewIds.page_indicator_other)).getChildCount());

		assertTrue(text(landing, ViewIds.suggest_match_button).startsWith(landing.getString(StringRes.play) + " "));
		landing.findViewById(ViewIds.suggest_match_button).performClick();
		assertEquals(YourMissionActivity.class.getName(),
				shadowOf(landing).getNextStartedActivity().getComponent().getClassName());

		// The home menu item opens the league menu; one second of idling lets it open before
		// menuOpen is read.
		shadowOf(landing).clickMenuItem(android.R.id.home);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(landing.menuOpen);
		ViewGroup leagues = (ViewGroup) landing.findViewById(ViewIds.leagues_layout);
		ViewGroup other = null;
		// A league row is found by its view id matching the league's id, so any row without the
		// current league's id counts as another league; if there are several, the last one wins.
		for (int i = 0; i < leagues.getChildCount(); i++) {
			if (leagues.getChildAt(i) instanceof ViewGroup
					&& leagues.getChildAt(i).findViewById(league.getId()) == null) {
				other = (ViewGroup) leagues.getChildAt(i);
			}
		}
		// Child 1 of the chosen row is what takes the click that switches the league.
		other.getChildAt(1).performClick();
		assertNotEquals(league, profile.getLeague());
		SelectATeamActivity select = Screens.next(landing, SelectATeamActivity.class);
		PagedView pager = (PagedView) select.findViewById(ViewIds.paged_view);
		// The team shown on the selection screen is read back from the select button's tag under
		// tag_team_id.
		Team shown = (Team) Screens.currentPage(pager).findViewById(ViewIds.select_button).getTag(ViewIds.tag_team_id);
		assertEquals(profile.getLeague().getId(), shown.getLeagueId());
	}

	@Test
	public void reopensOnTheLastCupCardWithItsDot() {
		TestApp.chooseTeam(0);
		ActivityController<LandingActivity> first = Robolectric.buildActivity(LandingActivity.class).setup();
		Screens.swipe((PagedView) first.get().findViewById(ViewIds.paged_view), 1);
		Screens.swipe((PagedView) first.get().findViewById(ViewIds.paged_view), 1);
		// The first screen goes through the full teardown, so the card position must come from
		// something that outlives that instance; two swipes from page 0 give page 2.
		first.pause().stop().destroy();

		LandingActivity again = Robolectric.buildActivity(LandingActivity.class).setup().get();
		assertEquals(2, ((PagedView) again.findViewById(ViewIds.paged_view)).getCurrentPage());
		PageIndicator dots = (PageIndicator) again.findViewById(ViewIds.page_indicator_other);
		assertTrue(dots.getChildAt(2).isSelected());
		assertFalse(dots.getChildAt(0).isSelected());
	}

	private static String text(LandingActivity landing, int id) {
		return ((TextView) landing.findViewById(id)).getText().toString();
	}
}
