// Stand-in for the Play Store in-app billing service: answers as for an unpaid user.
package com.telvora.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.telvora.cricket.match.AppConfig;

public class BillingHelper {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Purchase reported;

	public BillingHelper(Context context, String encodedPublicKey) {
	}

	public void setAppConfig(AppConfig appConfig) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	/** Only a test's own call makes the next purchase flow report this purchase. */
	public void reportPurchaseForTest(Purchase purchase) {
		reported = purchase;
	}

	public void startSetup(final InventoryListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onInventory(new BillingResult(0, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final ResultListener listener) {
		handler.post(new Runnable() {
			public void run() {
				// The inventory is always empty here, though the real one lists owned purchases.
				listener.onResult(new BillingResult(0, "Inventory refresh successful."), new Inventory());
			}
		});
	}

	/**
	 * No purchase screen opens; without a test-reported purchase of this sku, the listener gets
	 * code 3, billing unavailable.
	 */
	public void launchPurchaseFlow(Activity act, final String sku, int requestCode, final ProductListener listener, String payload) {
		final Purchase purchase = reported != null && reported.getSku().equals(sku) ? reported : null;
		handler.post(new Runnable() {
			public void run() {
				if (purchase == null) {
					listener.onProductLoaded(new BillingResult(3, "Billing unavailable"), null);
				} else {
					listener.onProductLoaded(new BillingResult(0, "Success"), purchase);
				}
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final PurchaseListener listener) {
		final boolean owned = purchase != null && purchase == reported;
		if (owned) {
			reported = null;
		}
		handler.post(new Runnable() {
			public void run() {
				if (owned) {
					listener.onPurchaseResult(purchase, new BillingResult(0, "Successful consume of sku " + purchase.getSku()));
				} else {
					listener.onPurchaseResult(purchase, new BillingResult(8, "Item not owned"));
				}
			}
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
