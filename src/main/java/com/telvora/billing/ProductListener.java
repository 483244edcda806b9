/*
 * Callback interface that receives a setup BillingResult together with one Purchase.
 */
package com.telvora.billing;

public interface ProductListener {
	void onProductLoaded(BillingResult setupResult, Purchase purchase);
}
