/*
 * Closes the owning PowerUpView's popup when its close button is clicked.
 */
package com.telvora.cricket.game;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final PowerUpView powerUpView;
	
	CloseClickListener(PowerUpView powerUpView) {
		this.powerUpView = powerUpView;
	}

	public void onClick(View v) {
		powerUpView.dismissPopup();
	}
}
