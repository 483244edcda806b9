/*
 * Steps a TextAnimator through its texts, handling one message per frame. Each message's arg1 is
 * the index to show. After showing it, the handler schedules the next index frameDelay ms later,
 * or calls onAnimationEnd once the last index has been shown; with three texts, for example, it
 * shows 0, 1 and 2 and then ends.
 */
package com.telvora.ui;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {

	final TextAnimator animator;

	AnimationHandler(TextAnimator animator) {
		this.animator = animator;
	}

	public void handleMessage(Message message) {
		int current = message.arg1;
		String currentText = (String) animator.texts.get(current);

		animator.textView.setText(currentText);
		if (current >= animator.texts.size() - 1) {
			if (animator.animationListener != null) {
				animator.animationListener.onAnimationEnd();
			}
		} else {
			Message nextMessage = Message.obtain();
			nextMessage.arg1 = current + 1;
			sendMessageDelayed(nextMessage, animator.frameDelay);
		}
	}

}
