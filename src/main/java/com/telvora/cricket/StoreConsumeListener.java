/*
 * Credits balls once the billing helper has consumed a purchase. On success it looks up the ball
 * amount listed for the purchased sku and adds it for the user; on failure it only logs. Nothing
 * happens when the store's billing helper has become null.
 */
package com.telvora.cricket;

import android.util.Log;

import com.telvora.billing.BillingResult;
import com.telvora.billing.Purchase;
import com.telvora.billing.PurchaseListener;

class StoreConsumeListener implements PurchaseListener {
	 final Store store;
    StoreConsumeListener(Store dog)
    {
    	store = dog;
    }
@Override
public void onPurchaseResult(Purchase purchase, BillingResult result) {
	// if we were disposed of in the meantime, quit.
    if (store.billingHelper == null) return;

    if (result.isSuccess()) {
    	String sku = purchase.getSku();
        // give the user the sku
    	int amount = PurchaseHelper.findCatalogAmount(store.getBaseContext(), sku);
    	PurchaseHelper.addBalls(store.getBaseContext(), amount);
        
        
    }
    else {
        Log.e("Store","Error while consuming: " + result);
    }
}
}
