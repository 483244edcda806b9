/*
 * Store screen that lists purchasable items and buys them through the billing helper. onCreate
 * loads the catalog, creates the helper with the app's encoded key and starts its asynchronous
 * setup with a listener. The list adapter is attached in onShareComplete, which runs on every
 * resume together with the team background and the ball count. A tap records the chosen item and
 * launches the purchase flow, whose result comes back through onActivityResult. A receiver for
 * ball-count changes is registered on resume and unregistered on pause.
 */
package com.telvora.cricket;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.IntegerRes;
import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.billing.BillingHelper;
import com.telvora.billing.ProductListener;
import com.telvora.billing.Purchase;
import com.telvora.billing.PurchaseListener;
import com.telvora.billing.ResultListener;
import com.telvora.cricket.match.Team;

public class Store extends BaseSocialActivity implements AdapterView.OnItemClickListener {

	private static final String logTag3 = "Store";

	private View storeLayout;

	/**
	 * Indexed by list position in onItemClick, so its order must match the adapter's rows.
	 */
	PurchaseItem[] skus = null;

	BillingHelper billingHelper;

	private String appPackage = null;

	private StoreBroadcastReceiver purchaseReceiver;

	private Handler handler2;

	private TextView ballCountText;

	private ListView skuList;

	StoreItemAdapter skuAdapter;

	ResultListener inventoryListener = new StoreInventoryListener(this);

	boolean consumePurchase(Purchase inventoryItem) {
		inventoryItem.getDeveloperPayload();
		// every purchase is accepted
		return true;
	}

	PurchaseListener consumeListener = new StoreConsumeListener(
			this);

	ProductListener purchaseListener = new StorePurchaseListener(this);

	private String skuTitle;

	private String skuId;

	private AccountType skuPrice;

	private int skuAmount;

	/**
	 * Passed to the purchase flow; the billing helper matches it when the result returns in
	 * onActivityResult.
	 */
	final static int purchaseRequestCode = 10001;

	/**
	 * The quantity string takes ballCount twice: once to pick the plural form and once as its
	 * format argument. A count of 1 uses the singular form and other counts use whichever form the
	 * locale requires.
	 */
	final void refreshBallCount() {
		final int ballCount = appData.getProfile().getBalls();
		// update the number of balls
		final String ballHeader = getResources().getQuantityString(
				IntegerRes.numberOfBalls, ballCount, ballCount);
		ballCountText.setText(" X " + ballHeader);
	}

	@Override
	protected void onShareComplete() {
		skuList.setAdapter(skuAdapter);
		final Team team = appData.getProfile().getPlayerTeam();
		storeLayout.setBackgroundDrawable(getThemeHelper().getTeamBackground(
				team));
		applyTeamColor();
		refreshBallCount();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.cricket_store);
		storeLayout = findViewById(ViewIds.cricket_store_layout);
		ballCountText = (TextView) findViewById(ViewIds.ball_count_text);
		// additional receiver to keep track of ball count assuming rewarded events
		// elsewhere in the app
		purchaseReceiver = new StoreBroadcastReceiver(this);
		skus = PurchaseHelper.getCatalog(this);
		appPackage = this.appData.getAppInfo().getAppPackage();
		handler2 = new Handler();

		// Create the helper with our context and the encoded public key
		Log.d(logTag3, "Creating IAB helper.");
		billingHelper = new BillingHelper(this, this.appData
				.getAppInfo().getEncodedRSAKey());

		billingHelper
				.setAppConfig(this.appData.getAppInfo());
		billingHelper.enableDebugLogging(false);

		// Start setup
		Log.d(logTag3, "Starting setup.");
		// Setup finishes asynchronously, so the helper may not be ready when the screen first
		// shows.
		billingHelper.startSetup(new StoreSetupListener(
				this));
		skuList = (ListView) findViewById(ViewIds.sku_list);
		skuAdapter = new StoreItemAdapter(this, this);
		skuList.setOnItemClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (billingHelper != null) {
			billingHelper.dispose();
			// Setting the field to null also makes onActivityResult skip the disposed helper.
			billingHelper = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The chosen item's title, id, amount and account type are kept in fields because the
		// purchase result arrives later through the listeners.
		final PurchaseItem item = skus[position];

		skuTitle = getString(item.titleResId);
		skuId = item.sku;
		skuAmount = item.amount;
		skuPrice = item.accountType;
		final String payload = "";

		billingHelper.launchPurchaseFlow(this, skuId, purchaseRequestCode, purchaseListener, payload);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(purchaseReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registered before the refresh, so ball-count changes broadcast while the screen is
		// visible update the count.
		registerReceiver(purchaseReceiver, new IntentFilter(
				AppConstants.ACTION_USER_BALL_COUNT_CHANGED));

		onShareComplete();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
}
