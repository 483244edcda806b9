/*
 * Runnable that, when run, passes its owner's skuIds and its own stored skus to the owner's
 * listener.
 */
package com.telvora.billing;

import java.util.List;

class SkuRefreshTask implements Runnable {
	final List skus;
	final SkuLoader owner;
	
	SkuRefreshTask(SkuLoader owner, List skus) {
		this.owner = owner;
		this.skus = skus;
	}

	@Override
	public void run() {
		owner.listener.onSkusLoaded(owner.skuIds,skus);
		
	}
	
}
