/*
 * Holds billing query results in two maps keyed by SKU string, one for product details and one for
 * purchases, where a later entry for the same SKU replaces the earlier one. Package-private adders
 * fill the maps, and public getters and has-checks read them; the list methods return fresh
 * copies, so changing a returned list leaves the maps untouched.
 */
package com.telvora.billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
	Map skuDetailsMap = new HashMap();
	Map purchaseMap = new HashMap();
	
	Inventory() { }
	
	public SkuDetails getSkuDetails(String sku) {
        return (SkuDetails) skuDetailsMap.get(sku);
    }
	
	List getPurchaseKeys() {
		return new ArrayList(purchaseMap.keySet());
		
	}
	
	void addPurchase(Purchase p) {
        purchaseMap.put(p.getSku(), p);
    }
	
	void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.getSku(), d);
    }
	
	public Purchase getPurchase(String sku) {
        return (Purchase) purchaseMap.get(sku);
    }
	
	List getPurchases() {
		return new ArrayList(purchaseMap.values());
		
	}
	
	public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }
	
	public boolean hasSkuDetails(String sku) {
		return skuDetailsMap.containsKey(sku);
	}
	
	public void removePurchase(String sku) {
        if (purchaseMap.containsKey(sku)) {
        	purchaseMap.remove(sku);
        }
    }
	
	/**
	 * Scans every purchase and collects the SKUs whose item type equals itemType exactly; returns
	 * an empty list when none match.
	 */
	List getProductIdsOfType(String itemType) {
		List ownedSkus = new ArrayList();
        for (Purchase p : (Collection<Purchase>)purchaseMap.values()) {
            if (p.getItemType().equals(itemType)) {
                ownedSkus.add(p.getSku());
            }
        }
        return ownedSkus;
	}

}
