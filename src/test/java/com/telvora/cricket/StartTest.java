/*
 * Follows a first launch with no team chosen. The splash waits out its location delay and starts
 * the landing screen, which finishes at once and starts team selection. Choosing the team on the
 * second page saves it to the profile and opens a landing screen that stays open and shows the
 * team's name. The second test checks that a splash stopped and destroyed before the delay starts
 * nothing.
 */
package com.telvora.cricket;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Team;
import com.telvora.ui.PagedView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void newUserChoosesTeamThenLands() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// Idling the looper for LOCATION_WAIT_MILLIS runs the splash's delayed step without
		// waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.LOCATION_WAIT_MILLIS));
		assertTrue(splash.isFinishing());
		LandingActivity landing = Screens.next(splash, LandingActivity.class);
		assertTrue(landing.isFinishing());

		SelectATeamActivity select = Screens.next(landing, SelectATeamActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		PagedView pager = (PagedView) select.findViewById(ViewIds.paged_view);
		Screens.swipe(pager, 1);
		// The swipe must land exactly on page 1, so the team tagged on that page's button is the
		// one that gets chosen.
		assertEquals(1, pager.getCurrentPage());
		View button = Screens.currentPage(pager).findViewById(ViewIds.select_button);
		// The button carries its Team under tag_team_id, so the test knows which team the click
		// should store.
		Team team = (Team) button.getTag(ViewIds.tag_team_id);
		button.performClick();

		assertEquals(team, ChallengeManager.getInstance(select).getProfile().getPlayerTeam());
		landing = Screens.next(select, LandingActivity.class);
		// Unlike the first landing screen, this one must stay open now that the profile has a
		// team.
		assertFalse(landing.isFinishing());
		assertEquals(team.getName(), ((TextView) landing.findViewById(ViewIds.team_name_text)).getText().toString());
	}

	@Test
	public void leavingTheSplashEarlyOpensNothing() {
		ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
		// The splash is destroyed before the delay elapses. The idle below would run any delayed
		// start still queued, and assertNull shows that none happened.
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.LOCATION_WAIT_MILLIS));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
