/*
 * A click handler for power-ups. It records the click in the view's sound settings and hides the
 * instructional overlays when an activity is present. It then refreshes the power-ups, or shows a
 * short toast if one is already in effect.
 */
package com.telvora.cricket.game;

import android.view.View;
import android.widget.Toast;

class PowerUpClickListener implements View.OnClickListener {
	
	final PowerUpView view;
	
	PowerUpClickListener(PowerUpView view) {
		this.view = view;
	}

	@Override
	public void onClick(View clickedView) {
		view.soundSettings.setPowerupClicked(true);
		if (view.gameActivity != null) {
			view.gameActivity.hideInstructionalOverlays();
		}
		if (view.powerUpInEffect == false) {
			view.refreshPowerUps();
		} else {
			Toast.makeText(view.getContext(), "Power Up Already In Effect", Toast.LENGTH_SHORT).show();
		}
	}
};
