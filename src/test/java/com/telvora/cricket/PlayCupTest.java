package com.telvora.cricket;

import com.app.resources.ViewIds;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.Team;
import com.telvora.ui.PagedView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayCupTest {

	@After
	public void tearDown() throws Exception {
		Screens.reset();
	}

	@Test
	public void cupOpensBracketAndSlotOpensMission() {
		Team team = Screens.chooseTeam(0);
		LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
		PagedView cards = (PagedView) landing.findViewById(ViewIds.paged_view);
		Screens.currentPage(cards).findViewById(ViewIds.play_button).performClick();

		PlayCupActivity cup = Screens.next(landing, PlayCupActivity.class);
		PagedView brackets = (PagedView) cup.findViewById(ViewIds.paged_view);
		Screens.currentPage(brackets).findViewById(ViewIds.bracket_match_1).performClick();
		assertTrue(cup.isFinishing());

		YourMissionActivity mission = Screens.next(cup, YourMissionActivity.class);
		BracketMatch match = ((CricketApplication) mission.getApplication()).getUserMatchData();
		assertEquals(team, match.getHomeTeam());
		assertEquals(match, mission.mission);
	}
}
