package com.telvora.billing;

import java.util.List;

/**
 * The SKU ids asked for and the listener that receives their details.
 */
class SkuLoader {
	SkuListListener listener;
	List skuIds;
}
