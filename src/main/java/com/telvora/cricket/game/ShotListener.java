package com.telvora.cricket.game;

/**
 * Callbacks marking the beginning and the end of each shot.
 */
public interface ShotListener {
	/**
	 * Called at the beginning of a shot.
	 */
	void onShotStart();

	/**
	 * Called when a shot has finished.
	 */
	void onShotEnd();	
}
