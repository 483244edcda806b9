/*
 * Runnable that sets the GameActivity's overlay view to INVISIBLE, which hides it but keeps its
 * layout space.
 */
package com.telvora.cricket;

import android.view.View;

class HideGameViewRunnable implements Runnable {
	final GameActivity activity;
	
	HideGameViewRunnable(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.overlayView.setVisibility(View.INVISIBLE);
	}
}
