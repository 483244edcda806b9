// Stands in for AndEngine GLES1: a change over time to an item, with listeners told when it starts and finishes.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	float getDuration();

	/** Advances the modifier and returns the seconds it used of those given. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void addModifierListener(IModifierListener<T> pModifierListener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
