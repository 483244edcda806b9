/*
 * Turns a click on a power-up row into a purchase. The button's Integer tag indexes the list shown
 * in the popup, and the MatchEvent at that index goes to PowerUpView.usePowerUp.
 */
package com.telvora.cricket.game;

import android.util.Log;
import android.view.View;

import com.telvora.cricket.match.MatchEvent;

import java.util.List;

class PowerUpItemClickListener implements View.OnClickListener {
	final PowerUpView powerUpView;
	final List powerUps;
	
	PowerUpItemClickListener(PowerUpView powerUpView, List powerUps) {
		this.powerUpView = powerUpView;
		this.powerUps = powerUps;
	}

	public void onClick(View view) {
		Object indexObject = view.getTag();
		// Locked rows get no tag, so clicks without an Integer tag are ignored. A bad index or a
		// failed cast is logged, not thrown.
		if(indexObject != null && indexObject instanceof Integer) {
			try {
				MatchEvent event = (MatchEvent) powerUps.get((Integer)indexObject);
				powerUpView.usePowerUp(event);
			} catch(Exception ex) {
				Log.e("Powerup", Log.getStackTraceString(ex));
			}
		}
	}
}
