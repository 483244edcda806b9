/*
 * Callback interface that receives a BillingResult together with an Inventory.
 */
package com.telvora.billing;

public interface ResultListener {
	void onResult(final BillingResult result, final Inventory inventory);
}
