/*
 * Callbacks that TextAnimator fires at the start and end of an animation; an empty text list gets
 * only onAnimationEnd.
 */
package com.telvora.ui;

public interface AnimationListener {
	void onAnimationStart();
	void onAnimationEnd();
}
