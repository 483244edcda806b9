/*
 * Supplies the PurchaseItem array that PurchaseHelper searches by sku.
 */
package com.telvora.cricket;

public abstract class PurchaseCatalog {

	public PurchaseCatalog() {
		
	}
	
	public abstract PurchaseItem[] getCatalog();
}
