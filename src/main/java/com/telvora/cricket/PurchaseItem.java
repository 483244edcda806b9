package com.telvora.cricket;

/**
 * One purchasable pack of balls; price stays null until the store's inventory query fills it in.
 */
public class PurchaseItem {
	public String sku;
	public int titleResId;
	public int amount;
	public AccountType accountType;
	public String price;
}
