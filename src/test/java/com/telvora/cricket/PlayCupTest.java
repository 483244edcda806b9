/*
 * Drives the cup flow through real activities. The first test clicks from the landing card to the
 * cup bracket, then from a bracket slot to the mission screen, and checks the match the
 * application holds. The second test opens the cup screen directly for the first section of the
 * profile's league. It swipes to the second page and recreates the activity to check that the
 * pager and its dots keep that page. Both tests call TestApp.chooseTeam(0) first.
 */
package com.telvora.cricket;

import android.content.Intent;

import com.app.resources.ViewIds;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.Tournament;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayCupTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void cupOpensBracketAndSlotOpensMission() {
		// The chosen team is expected later as the home team of the match that the slot opens.
		Team team = TestApp.chooseTeam(0);
		LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
		PagedView cards = (PagedView) landing.findViewById(ViewIds.paged_view);
		// Screens.currentPage picks the card at the pager's current offset, so the click hits the
		// visible card and not simply the first child.
		Screens.currentPage(cards).findViewById(ViewIds.play_button).performClick();

		PlayCupActivity cup = Screens.next(landing, PlayCupActivity.class);
		PagedView brackets = (PagedView) cup.findViewById(ViewIds.paged_view);
		Screens.currentPage(brackets).findViewById(ViewIds.bracket_match_1).performClick();
		// The slot click must finish the cup screen and also start the mission, which Screens.next
		// reads from the started-activity record.
		assertTrue(cup.isFinishing());

		YourMissionActivity mission = Screens.next(cup, YourMissionActivity.class);
		// The mission screen's own match must equal the user match held by the application, so the
		// screen shows the match that the slot click stored.
		BracketMatch match = ((CricketApplication) mission.getApplication()).getUserMatchData();
		assertEquals(team, match.getHomeTeam());
		assertEquals(match, mission.mission);
	}

	@Test
	public void keepsTheBracketPageWhenRecreated() {
		TestApp.chooseTeam(0);
		ChallengeManager data = ChallengeManager.getInstance(RuntimeEnvironment.getApplication());
		// The first section of the profile's league is cast to Tournament, and its id goes into
		// the intent that opens the cup screen.
		Tournament cup = (Tournament) data.getSections(data.getProfile().getLeague()).get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayCupActivity.class)
				.putExtra(AppConstants.EXTRA_TOURNAMENT_ID, cup.getId());
		ActivityController<PlayCupActivity> screen = Robolectric.buildActivity(PlayCupActivity.class, intent).setup();
		// A one-page swipe makes the state to restore differ from the default page 0.
		Screens.swipe((PagedView) screen.get().findViewById(ViewIds.paged_view), 1);

		// recreate() runs the save and restore cycle. Page 1 and its dot must survive it, and dot
		// 0 must be cleared, so the indicator was not just reset to the first page.
		screen.recreate();
		assertEquals(1, ((PagedView) screen.get().findViewById(ViewIds.paged_view)).getCurrentPage());
		PageIndicator dots = (PageIndicator) screen.get().findViewById(ViewIds.page_indicator_other);
		assertTrue(dots.getChildAt(1).isSelected());
		assertFalse(dots.getChildAt(0).isSelected());
	}
}
