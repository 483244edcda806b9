/*
 * Checks the ball store screen after a team is chosen: the count label uses the " X n balls" form
 * and follows the profile balance once the main looper runs, and a malformed code typed into the
 * redeem dialog is refused with the invalid-code toast and leaves the balance untouched.
 */
package com.telvora.cricket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Player2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetMoreBallsTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void showsCountAndRefusesAMalformedCode() {
		TestApp.chooseTeam(0);
		GetMoreBallsActivity balls = Robolectric.buildActivity(GetMoreBallsActivity.class).setup().get();
		Player2 profile = ChallengeManager.getInstance(balls).getProfile();
		int count = profile.getBalls();
		TextView text = (TextView) balls.findViewById(ViewIds.ball_count_text);
		assertEquals(" X " + count + " balls", text.getText().toString());
		// The label is only checked after the looper idles, because the new balance reaches it
		// through posted work rather than immediately.
		profile.applyBalls(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(" X " + (count + 1) + " balls", text.getText().toString());

		Screens.clickText(balls, balls.getString(StringRes.redeem_code));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("NOT-A-CODE");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(balls.getString(StringRes.redeem_code_invalid), ShadowToast.getTextOfLatestToast());
		// The balance must still be count + 1: the earlier top-up stays and the rejected code adds
		// nothing.
		assertEquals(count + 1, profile.getBalls());
	}
}
