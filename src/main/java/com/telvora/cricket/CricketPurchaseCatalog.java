/*
 * getCatalog builds three fresh managed packs of 50, 150 and 500 on every call, each titled by its
 * string resource.
 */
package com.telvora.cricket;

import com.app.resources.StringRes;

/**
 * The ball packs the store offers.
 */
public class CricketPurchaseCatalog extends PurchaseCatalog {

	@Override
	public PurchaseItem[] getCatalog() {
		return new PurchaseItem[] {
				item("sku0001", StringRes.sku0001, 50),
				item("sku0002", StringRes.sku0002, 150),
				item("sku0003", StringRes.sku0003, 500) };
	}

	private PurchaseItem item(String sku, int titleResId, int amount) {
		PurchaseItem item = new PurchaseItem();
		item.sku = sku;
		item.titleResId = titleResId;
		item.amount = amount;
		// Every pack is MANAGED; price is left null for the store to fill.
		item.accountType = AccountType.MANAGED;
		return item;
	}
}
