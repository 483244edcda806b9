/*
 * Callback interface that receives a list of SKU ids together with a list of SKUs.
 */
package com.telvora.billing;

import java.util.List;

public interface SkuListListener {
	void onSkusLoaded(List skuIds, List skus);
}
