/*
 * Drives EditLineupActivity under Robolectric by clicking its views, and reads outcomes from toast
 * text and ChallengeManager's profile. In each test, edit_button is clicked once before any change
 * and again to submit. The tests cover the bowler count, the lineup size, and the prompt on back
 * with unsaved changes. The ticked and box helpers read the will_bowl_check boxes in the
 * squad_members_layout rows.
 */
package com.telvora.cricket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Player;
import com.telvora.cricket.match.Player2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditLineupTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void refusesFourBowlersAndSavesTheFiveThatItsTicksShow() {
		TestApp.chooseTeam(0);
		EditLineupActivity edit = Robolectric.buildActivity(EditLineupActivity.class).setup().get();
		Player2 profile = ChallengeManager.getInstance(edit).getProfile();
		edit.findViewById(ViewIds.edit_button).performClick();

		// Unticking one bowler must make the save fail with the bowler-count toast and leave the
		// profile incomplete.
		CheckBox bowler = box(edit, true, null);
		bowler.performClick();
		edit.findViewById(ViewIds.edit_button).performClick();
		assertEquals("5 players in the lineup must bowl.", ShadowToast.getTextOfLatestToast());
		assertFalse(profile.isCompleted());

		// Ticks a different unticked starter, skipping the box just unticked, which restores the
		// bowler count.
		CheckBox batsman = box(edit, false, bowler);
		batsman.performClick();
		ViewGroup rows = (ViewGroup) edit.findViewById(ViewIds.squad_members_layout);
		int moved = 1;
		// Finds the first row from index 1 on that is ticked while the row above is not; ticks on
		// rows 0, 3 and 4 give moved = 3.
		while (!ticked(rows, moved) || ticked(rows, moved - 1)) {
			moved++;
		}
		// Moving that row up must carry its tick along, so the ticked state swaps with the row
		// above.
		rows.getChildAt(moved).findViewById(ViewIds.move_up_button).performClick();
		assertTrue(ticked(rows, moved - 1));
		assertFalse(ticked(rows, moved));
		// Collects the names of the rows ticked on screen, to compare with what gets saved.
		Set<String> shownBowlers = new HashSet<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (ticked(rows, i)) {
				shownBowlers.add(((TextView) rows.getChildAt(i).findViewById(ViewIds.player_name_text)).getText().toString());
			}
		}
		edit.findViewById(ViewIds.edit_button).performClick();
		assertEquals("Player Lineup Saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(profile.isCompleted());
		Set<String> savedBowlers = new HashSet<String>();
		for (Player bowling : profile.getSetting().getBowlers()) {
			// Saved names are upper-cased before comparing, so the test expects the rows to show
			// names in upper case.
			savedBowlers.add(bowling.name.toUpperCase());
		}
		// Also checks the count, because the set comparison would hide duplicate names.
		assertEquals(5, profile.getSetting().getBowlers().length);
		assertEquals(shownBowlers, savedBowlers);
	}

	@Test
	public void refusesTenPlayersUntilOneComesFromTheBench() {
		TestApp.chooseTeam(0);
		EditLineupActivity edit = Robolectric.buildActivity(EditLineupActivity.class).setup().get();
		edit.findViewById(ViewIds.edit_button).performClick();
		ViewGroup starters = (ViewGroup) edit.findViewById(ViewIds.squad_members_layout);
		// Deleting the first starter leaves the lineup at ten, so the next save must be refused.
		starters.getChildAt(0).findViewById(ViewIds.delete_player_button).performClick();
		edit.findViewById(ViewIds.edit_button).performClick();
		assertEquals("Must have 11 players in your lineup.", ShadowToast.getTextOfLatestToast());

		ViewGroup bench = (ViewGroup) edit.findViewById(ViewIds.bench_members_layout);
		// Adding the first bench player brings the lineup back to eleven, so the save succeeds.
		bench.getChildAt(0).findViewById(ViewIds.add_player_button).performClick();
		edit.findViewById(ViewIds.edit_button).performClick();
		assertEquals("Player Lineup Saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(ChallengeManager.getInstance(edit).getProfile().isCompleted());
	}

	@Test
	public void backWithChangesAsksAndDiscardsThem() {
		TestApp.chooseTeam(0);
		EditLineupActivity edit = Robolectric.buildActivity(EditLineupActivity.class).setup().get();
		edit.findViewById(ViewIds.edit_button).performClick();
		// Ticking any unticked box is enough to leave an unsaved change.
		box(edit, false, null).performClick();
		edit.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button discards here: the activity finishes and the profile stays
		// incomplete.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs work posted to the main looper, so the finish triggered by the click happens before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(edit.isFinishing());
		assertFalse(ChallengeManager.getInstance(edit).getProfile().isCompleted());
	}

	/**
	 * Expects the row and its box to exist; a missing one throws NullPointerException.
	 */
	private static boolean ticked(ViewGroup rows, int row) {
		return ((CheckBox) rows.getChildAt(row).findViewById(ViewIds.will_bowl_check)).isChecked();
	}

	/** The bowl box of the last starter whose box is in the given state, other than the one named. */
	private static CheckBox box(EditLineupActivity edit, boolean checked, CheckBox other) {
		// Searches from the last row up, so the lowest matching starter is returned.
		ViewGroup rows = (ViewGroup) edit.findViewById(ViewIds.squad_members_layout);
		for (int i = rows.getChildCount() - 1; i >= 0; i--) {
			CheckBox box = (CheckBox) rows.getChildAt(i).findViewById(ViewIds.will_bowl_check);
			if (box.isChecked() == checked && box != other) {
				return box;
			}
		}
		// Fails the test when every box is in the other state or is the excluded one.
		throw new AssertionError("no box checked " + checked);
	}
}
