/*
 * A Runnable that refreshes its PlayerModeView's strategy when run.
 */
package com.telvora.cricket.game;

class PlayerModeRunnable implements Runnable {

	final PlayerModeView view;
	PlayerModeRunnable(PlayerModeView view) {
		this.view = view;
	}
	@Override
	public void run() {
		view.refreshStrategy();
	}

}
