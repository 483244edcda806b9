/*
 * Callback interface that receives a Purchase and its BillingResult through onPurchaseResult.
 */
package com.telvora.billing;

public interface PurchaseListener {
	void onPurchaseResult(Purchase purchase, BillingResult result);
}
