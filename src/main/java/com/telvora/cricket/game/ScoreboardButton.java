/*
 * A button that toggles a score popup for the current match, with clicks handled by a
 * ScoreboardClickListener. The popup is closed when the window loses focus or the button is
 * detached, and each close also hides the activity's progress indicator. setGameActivity must be
 * called before the first dismiss, because dismissPopup calls the activity directly.
 */
package com.telvora.cricket.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telvora.cricket.GameActivity;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.EventBus;
import com.telvora.cricket.match.RandomTokens;

public class ScoreboardButton extends Button {
	
	/* State */
	private boolean attached;
	
	/* Data */
	BracketMatch bracketMatch;

	/* Views */
	LayoutInflater inflater;
	/**
	 * Package-private so ScoreboardClickListener can check it; null when no popup is open.
	 */
	PopupWindow scorePopup;
	GameActivity gameActivity;
	
	/* Services & units */
	GamePreferences soundSettings;

	public ScoreboardButton(Context context) {
		super(context);
		initViews();
	}
	
	public ScoreboardButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ScoreboardButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		soundSettings = GamePreferences.getInstance(getContext());
		OnClickListener clickListener = new ScoreboardClickListener(this);
		this.setOnClickListener(clickListener);
	}

	/**
	 * Hides the progress indicator on every call, even when no popup exists, then dismisses and
	 * clears the popup. Returns whether a popup was open.
	 */
	final boolean dismissPopup() {
		gameActivity.hideProgress();
		if(scorePopup != null) {
			scorePopup.dismiss();
			scorePopup = null;
			return true;
		}
		return false;
	}
	
	public boolean closePopup() {
		return dismissPopup();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		// Closes the popup before leaving the event bus, so no popup outlives the button.
		dismissPopup();
		EventBus.getInstance().unsubscribe(this);
	}

	@Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		
		if(!hasWindowFocus) {
			dismissPopup();
		}
	}
	public void setGameActivity(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}

	/**
	 * A non-null match is what lets ScoreboardClickListener act on clicks; the method also
	 * subscribes setState to the event bus.
	 */
	public void setBracketMatch(BracketMatch bracketMatch) {
		this.bracketMatch = bracketMatch;
		EventBus.getInstance().subscribe(this, "setState", RandomTokens.token0, null);
	}
	
	public void setState() {
	}
}
