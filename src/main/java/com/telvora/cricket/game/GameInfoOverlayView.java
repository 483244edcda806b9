/*
 * Shows a sliding overlay with three text lines (batsman, runs and an outcome) inflated into this
 * frame layout. Every constructor inflates the layout and fixes the text sizes once. showInfo then
 * fills the lines and replays the slide-in animation on the text container.
 */
package com.telvora.cricket.game;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;

public class GameInfoOverlayView extends FrameLayout  {
	
	private TextView outcomeText, runsText, batsmanText;
	private LayoutInflater inflater;
	private View overlayTextLayout;
	
	private Animation slideInAnimation;

	public GameInfoOverlayView(Context context) {
		super(context);
		initViews();
	}

	public GameInfoOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public GameInfoOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gameInfoOverlayView = inflater.inflate(LayoutRes.game_info_overlay, this);
		
		// Converts the dimension from pixels back to scaled pixels, because setTextSize takes sp
		// by default; e.g. 48 px at a scaled density of 1.5 gives 32 sp.
		float outcomeTextSize = gameInfoOverlayView.getContext().getResources().getDimensionPixelSize( DimenResources.game_info_overlay_text_size) / gameInfoOverlayView.getContext().getResources().getDisplayMetrics().scaledDensity;
		
		batsmanText = (TextView) gameInfoOverlayView.findViewById(ViewIds.batsman_text);
		// Half the outcome size with a floor of 16 sp; with a 20 sp outcome size the batsman line
		// gets max(10, 16) = 16.
		batsmanText.setTextSize(Math.max(outcomeTextSize/2, 16));
		batsmanText.setTypeface(null, Typeface.ITALIC);
		runsText = (TextView) gameInfoOverlayView.findViewById(ViewIds.runs_text);
		runsText.setTypeface(null, Typeface.ITALIC);
		// Same halving for the runs line, with a 15 sp floor.
		runsText.setTextSize(Math.max(outcomeTextSize/2, 15));
		
		outcomeText = (TextView) gameInfoOverlayView.findViewById(ViewIds.outcome_text);
		outcomeText.setTextSize(outcomeTextSize);
		
		overlayTextLayout = gameInfoOverlayView.findViewById(ViewIds.overlay_text_layout);
		
		slideInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
		AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);

	}
	
	
	
	/**
	 * Sets all three lines visible first, since an earlier call may have hidden them. A null or
	 * empty batsman or runs hides that line. A null or empty outcome leaves the previous outcome
	 * text showing.
	 */
	public void showInfo(String batsman, String runs, String outcome) {
		batsmanText.setVisibility(View.VISIBLE);
		runsText.setVisibility(View.VISIBLE);
		outcomeText.setVisibility(View.VISIBLE);
		
		if(!TextUtils.isEmpty(batsman)) {
			batsmanText.setText(batsman);
		} else {
			batsmanText.setVisibility(View.GONE);
		}
		
		if(!TextUtils.isEmpty(runs)) {
			runsText.setText(runs);
		} else {
			runsText.setVisibility(View.GONE);
		}
		
		if(!TextUtils.isEmpty(outcome)) {
			outcomeText.setText(outcome);
		}
		
		// Replays the slide-in on every call, even when only some lines changed.
		overlayTextLayout.startAnimation(slideInAnimation);
	}



}
