/*
 * Checks that codes failing the redeem checks, and a null profile, are refused with
 * RedeemStatus.INVALID. Each refused code must show the invalid-code toast and leave the ball
 * count, the level and the stored redeem history unchanged.
 */
package com.telvora.cricket.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.resources.StringRes;
import com.telvora.cricket.CricketApplication;
import com.telvora.cricket.TestApp;
import com.telvora.redeem.RedeemCodeDatabase;
import com.telvora.redeem.RedeemStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemCodeEntryTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void enteredCodesThatFailTheirChecksAreRefusedWithNoBallsAndNoHistory() throws Exception {
		ChallengeManager manager = CricketApplication.getGameData();
		Player2 profile = manager.getProfile();
		int balls = profile.getBalls();
		String refused = RuntimeEnvironment.getApplication().getString(StringRes.redeem_code_invalid);
		// One code for each check that a code can fail: its length, base 36, the type, the units
		// and the check bits.
		for (String code : new String[] { "", "A1-B2C", "A1B2C3", "ZZZZZZ", "000000" }) {
			assertEquals(code, RedeemStatus.INVALID, manager.redeemCode(profile, code));
			assertEquals(code, refused, ShadowToast.getTextOfLatestToast());
		}
		// A well-formed string is still refused when there is no profile to credit.
		assertEquals(RedeemStatus.INVALID, manager.redeemCode(null, "A1B2C3"));
		assertEquals(balls, manager.getProfile().getBalls());
		// The level count stays at the new profile's 1, so nothing was granted.
		assertEquals(1, manager.getProfile().getLevelCount());
		// Refused codes are not written to the redeem history.
		assertTrue(new RedeemCodeDatabase(RuntimeEnvironment.getApplication()).listHistory(false).isEmpty());
	}
}
