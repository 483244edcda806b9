// Stands in for AndEngine GLES1: something the engine ticks with the seconds passed.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
