/*
 * Callback interface that takes a single BillingResult through onInventory.
 */
package com.telvora.billing;

public interface InventoryListener {
	void onInventory(final BillingResult result);
}
