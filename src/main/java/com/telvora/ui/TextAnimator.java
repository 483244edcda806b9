/*
 * Shows a sequence of strings in a TextView, spread evenly over a total duration. animate computes
 * the delay per frame and posts index 0 to a new AnimationHandler, which advances through texts
 * and fires onAnimationEnd after the last one. generateSteps builds numeric frames for counting up
 * or down.
 */
package com.telvora.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextAnimator {
	private long duration;
	TextView textView;
	List texts = new ArrayList();
	long frameDelay;
	AnimationListener animationListener;
	private static final String TAG = "TextAnimator";
	
	public TextAnimator(long duration, TextView textView){
		this.duration = duration;
		this.textView = textView;
	}
	
	/**
	 * Steps from startValue toward endValue by step and always ends on endValue, even when a step
	 * overshoots; a step of zero or less is treated as 1. For example, 0 to 10 by 4 yields 0, 4,
	 * 8, 10; 10 to 0 by 4 yields 10, 6, 2, 0; equal values yield a single entry.
	 */
	public static List generateSteps(int startValue, int endValue, int step){
		
		if(step <= 0){
			step = 1;
		}
		List steps = new ArrayList();
		if(startValue < endValue){
			// ascending steps, always ending with endValue
			int value = startValue;
			while(value < endValue + step){
				if(value < endValue){
					steps.add(String.valueOf(value));
					value += step;
				}else if(value == endValue){
					steps.add(String.valueOf(value));
					break;
				}else{
					steps.add(String.valueOf(endValue));
					break;
				}
			}
		}else if(startValue > endValue){
			// descending steps, always ending with endValue
			int value = startValue;
			while(value > endValue - step){
				if(value > endValue){
					steps.add(String.valueOf(value));
					value -= step;
				}else if(value == endValue){
					steps.add(String.valueOf(value));
					break;
				}else{
					steps.add(String.valueOf(endValue));
					break;
				}
			}
		}else{
			steps.add(String.valueOf(startValue));
		}
		return steps;
	}
	
	public void setAnimationListener(AnimationListener animationListener){
		this.animationListener = animationListener;
	}
	
	public void setTexts(List texts){
		this.texts = texts;
	}
	
	public void animate() {
		Handler animationHandler = new AnimationHandler(this);
		
		if(texts == null || texts.size() == 0){
			Log.e(TAG, "Nothing to animate.");
			if(animationListener != null){
				animationListener.onAnimationEnd();
			}
		}else{
			// Uses integer division, so 1000 ms over 3 texts gives 333 ms per frame. The first
			// frame shows without delay, so the last appears after two delays, at 666 ms.
			this.frameDelay = this.duration / texts.size();
			Message tickMessage = Message.obtain();
			tickMessage.arg1 = 0;
			// The first frame is only queued here, so when animate runs on the handler's thread,
			// onAnimationStart below fires before any text is set.
			animationHandler.sendMessage(tickMessage);
			if(animationListener != null){
				animationListener.onAnimationStart();
			}
		}

	}
	
}
