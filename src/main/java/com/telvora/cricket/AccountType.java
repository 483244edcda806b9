/*
 * Enumerates three account kinds: managed, unmanaged and subscription.
 */
package com.telvora.cricket;

public enum AccountType
{
	MANAGED, UNMANAGED, SUBSCRIPTION
}
