/*
 * Pages through the squads screen after choosing team 2. The first page shows that team's name and
 * one card per player, with the first dot selected. After a one-page swipe, the second dot is
 * selected and the page shows a different team with at least one card. AsyncTasks run inline so
 * that the squad pages are built before the assertions.
 */
package com.telvora.cricket;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.telvora.cricket.match.Team;
import com.telvora.ui.PageIndicator;
import com.telvora.ui.PagedView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquadsTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void pagesThroughSquadsOfPlayerCards() {
		// AsyncTask work runs on the calling thread, so the single idle of the main looper below
		// delivers its posted results.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Team team = TestApp.chooseTeam(2);
		ViewSquadsActivity squads = Robolectric.buildActivity(ViewSquadsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		PagedView pager = (PagedView) squads.findViewById(ViewIds.paged_view);
		PageIndicator dots = (PageIndicator) squads.findViewById(ViewIds.page_indicator_other);
		View page = Screens.currentPage(pager);
		assertEquals(team.getName(), ((TextView) page.findViewById(ViewIds.team_name_text)).getText().toString());
		ViewGroup cards = (ViewGroup) page.findViewById(ViewIds.squad_members_layout);
		// There must be one card view per player in the team.
		assertEquals(team.getPlayers().size(), cards.getChildCount());
		assertTrue(dots.getChildAt(0).isSelected());

		Screens.swipe(pager, 1);
		// Dot 0 is cleared as well as dot 1 being set, which shows that the indicator moves its
		// selection rather than adding to it.
		assertFalse(dots.getChildAt(0).isSelected());
		assertTrue(dots.getChildAt(1).isSelected());
		page = Screens.currentPage(pager);
		assertNotEquals(team.getName(), ((TextView) page.findViewById(ViewIds.team_name_text)).getText().toString());
		assertTrue(((ViewGroup) page.findViewById(ViewIds.squad_members_layout)).getChildCount() > 0);
	}
}
