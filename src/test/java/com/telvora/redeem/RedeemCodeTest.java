package com.telvora.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telvora.config.ModeLimits;

import org.junit.Test;

public class RedeemCodeTest {

	private static class Wallet extends ModeLimits {
		int balls;
		int levels;

		@Override
		public boolean applyLevels(int value) {
			levels += value;
			return true;
		}

		@Override
		public int getLevelCount() {
			return levels;
		}

		@Override
		public int applyBalls(int value) {
			return balls += value;
		}
	}

	@Test
	public void malformedAndUncheckedCodesAreRefusedAndAddNothing() {
		Wallet wallet = new Wallet();
		for (String code : new String[] { "", "ab", "!!!!!!", "ZZZZZZZ", "000000", "AB12CD" }) {
			RedeemCode redeem = new RedeemCode(7, code);
			assertEquals(code, RedeemStatus.INVALID, redeem.getStatus());
			assertFalse(code, redeem.isRedeemable());
			redeem.applyTo(wallet);
		}
		assertEquals(0, wallet.balls);
		assertEquals(0, wallet.levels);
	}
}
