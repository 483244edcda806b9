/*
 * Opens the store for a user with team 0 and checks its SKU list and purchase flow. With no prices
 * known, each row shows the catalog title and BUY. Tapping a row with nothing reported is logged
 * as a billing-unavailable error and adds no balls. A purchase reported to the billing helper is
 * credited with the item's amount and broadcast once, and a second tap on that row credits nothing
 * more. Each test gets a fresh store, list and profile from @Before.
 */
package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.telvora.billing.Purchase;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Player2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	private Store store;
	private ListView list;
	/**
	 * profile is the ChallengeManager profile whose ball count the purchase tests compare before
	 * and after tapping.
	 */
	private Player2 profile;

	@Before
	public void openStoreForAUserWithATeam() {
		TestApp.chooseTeam(0);
		profile = ChallengeManager.getInstance(RuntimeEnvironment.getApplication()).getProfile();
		store = Robolectric.buildActivity(Store.class).setup().get();
		// Idling lets the store's startup work finish before the SKU list is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) store.findViewById(ViewIds.sku_list);
	}

	/**
	 * Clicks a row through the shadow list, then idles so that results posted to the main thread
	 * arrive before the assertions.
	 */
	private void tap(int position) {
		shadowOf(list).performItemClick(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts every purchase-success broadcast sent so far in the test, so it measures total
	 * credits and not just the latest tap.
	 */
	private int purchaseBroadcasts() {
		int count = 0;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (AppConstants.ACTION_PURCHASE_SUCCESS.equals(intent.getAction())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void listsTheCatalogWithNoPricesKnown() {
		PurchaseItem[] catalog = PurchaseHelper.getCatalog(store);
		assertTrue(catalog.length > 0);
		assertEquals(catalog.length, list.getAdapter().getCount());
		for (int i = 0; i < catalog.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Each row reads " X " followed by the catalog title, and the cost text reads BUY.
			assertEquals(" X " + store.getString(catalog[i].titleResId), ((TextView) row.findViewById(ViewIds.sku_text)).getText().toString());
			assertEquals("BUY", ((TextView) row.findViewById(ViewIds.sku_cost_text)).getText().toString());
		}
	}

	@Test
	public void aPurchaseIsRefusedAsBillingUnavailableAndAddsNoBalls() {
		int balls = profile.getBalls();
		tap(0);

		assertEquals(balls, profile.getBalls());
		assertEquals(0, purchaseBroadcasts());
		boolean refused = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Store")) {
			// The |= keeps refused true once any Store log line has both the "Error purchasing"
			// prefix and the billing reason.
			refused |= item.msg.startsWith("Error purchasing") && item.msg.contains("Billing unavailable");
		}
		assertTrue(refused);
	}

	@Test
	public void aPurchaseReportedByTheServiceIsCreditedOnceWithTheCatalogAmount() throws Exception {
		// The last SKU is used. Its sku string builds the purchase JSON, and its amount is the
		// expected credit.
		PurchaseItem item = store.skus[store.skus.length - 1];
		int balls = profile.getBalls();
		// The purchase is reported before the tap, and the tap is then expected to add exactly
		// item.amount balls.
		store.billingHelper.reportPurchaseForTest(new Purchase("inapp", "{\"productId\":\"" + item.sku + "\"}"));
		tap(store.skus.length - 1);

		assertEquals(balls + item.amount, profile.getBalls());
		assertEquals(1, purchaseBroadcasts());

		// A second tap on the same SKU must change neither the balls nor the broadcast count, so
		// the purchase is credited only once.
		tap(store.skus.length - 1);
		assertEquals(balls + item.amount, profile.getBalls());
		assertEquals(1, purchaseBroadcasts());
	}
}
