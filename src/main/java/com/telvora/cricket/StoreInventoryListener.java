/*
 * Handles the inventory query result. For each store item it copies the price when sku details
 * came back and consumes any purchase the user already owns, then redraws the item list so prices
 * replace BUY. Owned purchases are consumed only when store.consumePurchase returns true. The
 * consume listener then credits the balls.
 */
package com.telvora.cricket;

import android.util.Log;

import com.telvora.billing.BillingResult;
import com.telvora.billing.Inventory;
import com.telvora.billing.Purchase;
import com.telvora.billing.ResultListener;
import com.telvora.billing.SkuDetails;

class StoreInventoryListener implements ResultListener {

	final Store store;
	StoreInventoryListener(Store store)
	{
		this.store = store;
	}
	private void handleOwnedItem(String sku, Inventory inv) {
		Purchase purchase = inv.getPurchase(sku);
		if(purchase != null)
		{
			// give the user the item
			if(store.consumePurchase(purchase))
			{
				store.billingHelper.consumeAsync(inv.getPurchase(sku), store.consumeListener);
			}
		}
	}
	@Override
	public void onResult(BillingResult result, Inventory inventory) {
		
		Log.d("Store","Query inventory finished.");
		// Have we been disposed of in the meantime? If so, quit.
		if (store.billingHelper == null) return;
		

		// Is it a failure?
		if (result.isFailure()) {
			Log.e("Store","Failed to query inventory: " + result);
			return;
		}
		

		Log.d("Store","Query inventory was successful.");
		for(PurchaseItem item : store.skus)
		{
			String sku = item.sku;
			SkuDetails details = inventory.getSkuDetails(sku);
			if(details != null)
			{
				item.price = details.getPrice();
			}
			
			handleOwnedItem(sku, inventory);
		}
		store.skuAdapter.notifyDataSetChanged();
	}
}
