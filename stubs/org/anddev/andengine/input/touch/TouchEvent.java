// Stands in for AndEngine GLES1: a touch on the scene.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;

	private final int mAction;

	public TouchEvent(final int pAction) {
		this.mAction = pAction;
	}

	public int getAction() {
		return this.mAction;
	}
}
