/*
 * Exercises HeadToHeadActivity's two team pagers. Team one opens on the chosen team, and team two
 * is swiped forward to the same page, where the "5 overs" button must show the future-feature
 * notice and start nothing. One more swipe gives two different teams; the same button then
 * finishes the screen and opens the mission screen with a five-over bracket match whose home team
 * is the chosen one.
 */
package com.telvora.cricket;

import android.app.AlertDialog;
import android.widget.TextView;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.Team;
import com.telvora.ui.PagedView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeadToHeadTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void sameTeamTwiceShowsNoticeAndTwoTeamsOpenMission() {
		Team team = TestApp.chooseTeam(3);
		HeadToHeadActivity h2h = Robolectric.buildActivity(HeadToHeadActivity.class).setup().get();
		PagedView one = (PagedView) h2h.findViewById(ViewIds.team_one_paged_view);
		PagedView two = (PagedView) h2h.findViewById(ViewIds.team_two_paged_view);
		assertEquals(team.getName(), teamOn(one));
		// This only swipes forward, so the two pagers line up only if pager two starts at or
		// before pager one's page.
		while (two.getCurrentPage() < one.getCurrentPage()) {
			Screens.swipe(two, 1);
		}
		Screens.clickText(h2h, "5 overs");
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(h2h.getString(StringRes.future_feature), shadowOf(notice).getMessage().toString());
		// A null next intent shows that choosing the same team twice started no activity.
		assertNull(shadowOf(h2h).getNextStartedActivity());

		Screens.swipe(two, 1);
		assertNotEquals(teamOn(one), teamOn(two));
		Screens.clickText(h2h, "5 overs");
		assertTrue(h2h.isFinishing());
		// The mission screen is built from the activity that the head-to-head screen started, and
		// its match data is read from the application.
		YourMissionActivity mission = Screens.next(h2h, YourMissionActivity.class);
		BracketMatch match = ((CricketApplication) mission.getApplication()).getUserMatchData();
		assertEquals(5, match.getTournament().getFormat().getOvers());
		assertEquals(team, match.getHomeTeam());
	}

	/**
	 * Reads the team name shown on the pager's current page.
	 */
	private static String teamOn(PagedView pager) {
		return ((TextView) Screens.currentPage(pager).findViewById(ViewIds.team_name_text)).getText().toString();
	}
}
