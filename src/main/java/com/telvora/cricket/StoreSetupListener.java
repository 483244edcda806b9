package com.telvora.cricket;

import android.util.Log;

import com.telvora.billing.BillingResult;
import com.telvora.billing.InventoryListener;

import java.util.ArrayList;
import java.util.List;

class StoreSetupListener implements InventoryListener {
	final Store store;
	StoreSetupListener(Store store)
	{
		this.store = store;
	}
	@Override
	public void onInventory(BillingResult result) {
    if (!result.isSuccess()) {
        // Oh noes, there was a problem.
    	 Log.e("Store","Problem setting up in-app billing: " + result);
        return;
    }

    // Have we been disposed of in the meantime? If so, quit.
    if (store.billingHelper == null) return;

    // IAB is fully set up. Now, let's get an inventory of stuff we own.
    store.billingHelper.queryInventoryAsync(store.inventoryListener);
    List<String> skuList = new ArrayList<String>();
    for(PurchaseItem item : store.skus)
    {
    	skuList.add(item.sku);
    }
}
}
