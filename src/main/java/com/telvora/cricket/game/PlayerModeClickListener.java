/*
 * A click handler that asks its PlayerModeView to change strategy on each click.
 */
package com.telvora.cricket.game;

import android.view.View;

class PlayerModeClickListener implements View.OnClickListener {

	final PlayerModeView view;
	PlayerModeClickListener(PlayerModeView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View clickedView) {
		view.changeStrategy();
	}
}
