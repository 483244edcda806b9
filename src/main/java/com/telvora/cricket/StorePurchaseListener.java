/*
 * Handles the end of a purchase flow. It stops if the store's billing helper is null, logs and
 * stops on failure, and skips a purchase that store.consumePurchase rejects. Accepted purchases
 * are consumed asynchronously, and the consume listener then credits the balls.
 */
package com.telvora.cricket;

import android.util.Log;

import com.telvora.billing.BillingResult;
import com.telvora.billing.ProductListener;
import com.telvora.billing.Purchase;

class StorePurchaseListener implements ProductListener {
	final Store  store;
	StorePurchaseListener(Store dog)
	{
		store = dog;
	}
@Override
public void onProductLoaded(BillingResult result, Purchase purchase) {
    Log.d("Store","Purchase finished: " + result + ", purchase: " + purchase);
	// if we were disposed of in the meantime, quit.
    if (store.billingHelper == null) return;
    if (result.isFailure()) {
        Log.e("Store","Error purchasing: " + result);
        return;
    }
    if (!store.consumePurchase(purchase)) {
    	Log.e("Store","Error purchasing. Authenticity verification failed.");
        return;
    }
    
    Log.d("Store","Purchase successful.");

    // consume the purchase
    store.billingHelper.consumeAsync(purchase, store.consumeListener);
}
}
