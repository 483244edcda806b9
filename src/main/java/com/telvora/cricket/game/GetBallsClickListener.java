/*
 * Opens the screen for getting more balls from the power-up popup, then closes the popup in the
 * same click.
 */
package com.telvora.cricket.game;

import android.content.Intent;
import android.view.View;

import com.telvora.cricket.GetMoreBallsActivity;

class GetBallsClickListener implements View.OnClickListener {
	
	final PowerUpView powerUpView;
	
	GetBallsClickListener(PowerUpView powerUpView) {
		this.powerUpView = powerUpView;
	}

	public void onClick(View view) {
		Intent intent = new Intent(powerUpView.getContext(), GetMoreBallsActivity.class);
		powerUpView.getContext().startActivity(intent);
		powerUpView.dismissPopup();
	}
}
