/*
 * Static helpers around in-app ball purchases. They look up a product's ball amount in the app's
 * catalog. They also credit balls to the profile, mark that balls were bought, broadcast the
 * change within the package category and show a toast.
 */
package com.telvora.cricket;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.telvora.cricket.game.GamePreferences;
import com.telvora.cricket.match.ChallengeManager;

public class PurchaseHelper {
	
	/**
	 * Returns the amount of the first item whose sku equals productId, or 0 when none match or the
	 * catalog is empty; productId must not be null.
	 */
	public static int findCatalogAmount(Context context, String productId) {
		int ballAmount = 0;
		PurchaseItem[] items = getCatalog(context);
		for (PurchaseItem item : items) {
			if (productId.equals(item.sku)) {
				ballAmount = item.amount;
				break;
			}
		}
		
		return ballAmount;
	}
	
	public static void addBalls(Context context, int ballAmount) {
		// The multiplier is 1, so the amount credited, broadcast and shown equals the amount
		// passed in.
		final int ATTEMPTS_PER_DOLLAR = 1;
		ballAmount = ATTEMPTS_PER_DOLLAR * ballAmount;
		ChallengeManager gameData = ChallengeManager.getInstance(context);
		// Balls are credited and the bought flag set before the broadcast, so receivers already
		// see the updated profile.
		gameData.getProfile().applyBalls(ballAmount);
		
		GamePreferences pref = GamePreferences.getInstance(context);
		pref.setBallsBought(true);

		Intent intent = new Intent("com.hitwicketcricket.worlddomination.ACTION_PURCHASE_SUCCESSFUL");
		// The package name is added as a category, which receivers' filters must include to match.
		intent.addCategory(context.getPackageName());
		intent.putExtra("com.hitwicketcricket.worlddomination.intent.extra.EXTRA_BALLS_ADDED_OR_REMOVED", ballAmount);
		context.sendBroadcast(intent);
		
		Toast.makeText(context, "Added " + ballAmount + " balls", Toast.LENGTH_LONG).show();
	}
	
	public static PurchaseItem[] getCatalog(Context context) {
		return ChallengeManager.getInstance(context).getAppInfo()
				.getPurchaseCatalog().getCatalog();
	}

}
