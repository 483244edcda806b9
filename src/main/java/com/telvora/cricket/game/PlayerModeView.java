/*
 * Shows the next player on the user's side and that player's current strategy, and changeStrategy
 * cycles that strategy. While the user's side bats, the view shows the next batsman and his
 * aggression; otherwise it shows the next bowler and his bowling focus. setBracketMatch must run
 * first: it sets the innings and match state that the other methods read, subscribes to the event
 * bus and posts a delayed PlayerModeRunnable. The shot callbacks slide the view out when a shot
 * starts, and refresh it and slide it back in when the shot ends.
 */
package com.telvora.cricket.game;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.resources.AnimResources;
import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.Aggression;
import com.telvora.cricket.match.BowlingFocus;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.EventBus;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.MatchState;
import com.telvora.cricket.match.Player;
import com.telvora.cricket.match.RandomTokens;
import com.telvora.cricket.match.TeamSide;

public class PlayerModeView extends FrameLayout implements ShotListener {
	
	/* Constants */
	private static final String TAG = PlayerModeView.class.getSimpleName();
		
	/* Services & units */
	private GamePreferences soundSettings;
	/**
	 * Created lazily by getMediaPowerupSound and released on detach.
	 */
	private MediaPlayer powerUpSound;
	
	/* State */
	private boolean attached;
	
	/* Data */
	private Player currentPlayer;
	private BracketMatch bracketMatch;
	/**
	 * Set in setBracketMatch together with bracketMatch and matchContext; null until then, which
	 * refreshStrategy checks.
	 */
	private MatchEngine innings;
	private MatchState matchContext;
	
	/* Views */
	private View playerModeLayout;
	private TextView playerModeText, playerNameText, playerStatsText;
	
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
		
	private ChallengeManager wallet;
	
	/**
	 * Reused buffer: each formatter clears it first and returns a new String, so strings from
	 * earlier calls stay intact.
	 */
	private StringBuffer statsBuilder = new StringBuffer();

	public PlayerModeView(Context context) {
		this(context, null);
	}

	public PlayerModeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayerModeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	/**
	 * Builds "score (balls)" and then a strike-rate line. E.g. 45 off 30 gives "45 (30)\nSR: "
	 * followed by 150.0 formatted by CricketUtils.formatOvers. Zero balls or zero runs print "0.0"
	 * and skip the division, so there is never a division by zero.
	 */
	private String formatBattingStats(int score, int balls) {
		statsBuilder.setLength(0);
		statsBuilder.append(score);
		statsBuilder.append(' ');
		statsBuilder.append('(');
		statsBuilder.append(balls);
		statsBuilder.append(')');
		statsBuilder.append("\n");
		statsBuilder.append("SR: ");
		
		if(balls == 0 || score == 0) {
			statsBuilder.append("0.0");
		} else {
			double sr = (double)score/(double)balls * 100;
			String srText = CricketUtils.formatOvers(sr);
			statsBuilder.append(srText);
		}
		
		return statsBuilder.toString();
	}
	
	/**
	 * Builds "runs R wickets W" and then the overs line. E.g. 30 conceded with 2 wickets gives "30
	 * R 2 W\n", followed by the bowled count formatted by CricketUtils.formatBalls and " overs ".
	 */
	private String formatBowlingStats(int bowled, int runsConceded, int wicketsTaken) {
		statsBuilder.setLength(0);
		statsBuilder.append(runsConceded);
		statsBuilder.append(' ');
		statsBuilder.append('R');
		statsBuilder.append(' ');
		statsBuilder.append(wicketsTaken);
		statsBuilder.append(' ');
		statsBuilder.append('W');
		
		statsBuilder.append("\n");
		statsBuilder.append(CricketUtils.formatBalls(bowled));
		statsBuilder.append(' ');
		statsBuilder.append("overs");
		statsBuilder.append(' ');
		return statsBuilder.toString();
	}

	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Fill-after keeps the view where the animation ends until the next animation replaces it.
		slideOutAnimation =  AnimationUtils.loadAnimation(getContext(), AnimResources.slide_out_left);
		slideOutAnimation.setFillAfter(true);
		
		slideInAnimation =  AnimationUtils.loadAnimation(getContext(), AnimResources.slide_in_left);
		slideInAnimation.setFillAfter(true);

		View playerModeView = inflater.inflate(LayoutRes.player_mode_view, this);
		playerModeLayout = playerModeView.findViewById(ViewIds.player_mode_layout);
		playerNameText = (TextView) playerModeView.findViewById(ViewIds.player_name_text);
		playerStatsText = (TextView) playerModeView.findViewById(ViewIds.player_stats_text);
		playerModeText = (TextView) playerModeView.findViewById(ViewIds.player_mode_text);
		
		wallet = ChallengeManager.getInstance(getContext());

		PlayerModeClickListener clickListener = new PlayerModeClickListener(this);
		playerModeLayout.setOnClickListener(clickListener);
		
		soundSettings = GamePreferences.getInstance(getContext());
	}
	
	/**
	 * Reads the next position chart, not the active one, so the view shows the player for the
	 * coming ball. Does nothing until setBracketMatch has set innings. The user's side is taken to
	 * be batting when the current inning's manager is TeamSide.USER. The stats line gets a fixed
	 * two-line label.
	 */
	final void refreshStrategy() {
		if(innings != null) {
			if(matchContext.getCurrentInningState().getManager() == TeamSide.USER) {
				currentPlayer = innings.getNextPositionChart().batsman;
				playerNameText.setText(currentPlayer.name);
				playerModeText.setText(currentPlayer.aggression.label);
				innings.getPlayerStats(currentPlayer);
				playerStatsText.setText("Batting\nStrategy");
				updateBattingColor();
			} else {
				currentPlayer = innings.getNextPositionChart().bowler;
				playerNameText.setText(currentPlayer.name);
				playerModeText.setText(currentPlayer.bowlingType.label);
				innings.getPlayerStats(currentPlayer);
				playerStatsText.setText("Bowling\nStrategy");
				
				updateBowlingColor();
			}
		}
	}
	
	/**
	 * Does nothing until refreshStrategy has set currentPlayer. Plays the sound only when it is
	 * enabled and loads. It then advances the aggression or the bowling focus to its next value on
	 * the Player object itself, which is the object held in the chart, and records the change in
	 * the preferences.
	 */
	final void changeStrategy() {
		// toggle the current strategy
		if(currentPlayer != null) {
			if(soundSettings.isSoundEnabled()) {
				MediaPlayer mediaPowerupSound = getMediaPowerupSound();
				if(mediaPowerupSound != null) {
					mediaPowerupSound.start();
				}
			}
			
			if(matchContext.getCurrentInningState().getManager() == TeamSide.USER) {
				
				currentPlayer.aggression = currentPlayer.aggression.next();
				playerModeText.setText(currentPlayer.aggression.label);
				updateBattingColor();
				soundSettings.setBattingModeChanged(true);
			} else {
				currentPlayer.bowlingType = currentPlayer.bowlingType.next();
				playerModeText.setText(currentPlayer.bowlingType.label);
				updateBowlingColor();
				soundSettings.setBowlingModeChanged(true);
			}
		}
	}
	
	private void updateBattingColor() {
		if(currentPlayer.aggression == Aggression.AGGRESSIVE) {
			playerModeText.setTextColor(Color.WHITE);
		} else {
			playerModeText.setTextColor(Color.WHITE);
		}
		
		
	}
	
	private void updateBowlingColor() {
		if(currentPlayer.bowlingType == BowlingFocus.PACE || currentPlayer.bowlingType == BowlingFocus.LENGTH) {
			playerModeText.setTextColor(Color.WHITE);
		} else {
			playerModeText.setTextColor(Color.WHITE);
		}
		
		
	}

	/**
	 * Loads the asset on the first call and caches the player. The descriptor is closed in finally
	 * whether or not preparing succeeds. Any failure leaves powerUpSound null and returns null, so
	 * callers must check, as changeStrategy does; the next call tries the load again.
	 */
	public MediaPlayer getMediaPowerupSound() {
		try {
			if(powerUpSound == null) {
				AssetFileDescriptor fileDescriptor = getContext().getAssets().openFd("mfx/bathitsball.mp3");
				try {
					powerUpSound = new MediaPlayer();
					powerUpSound.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
					powerUpSound.prepare();
				} finally {
					fileDescriptor.close();
				}
			}
		} catch(Exception ex) {
			powerUpSound = null;
		}
		return powerUpSound;
	}
	


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	/**
	 * Leaves the event bus and releases the player when the view goes away; a later
	 * getMediaPowerupSound builds a new one.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		EventBus.getInstance().unsubscribe(this);
		if(powerUpSound != null) {
			powerUpSound.release();
			powerUpSound = null;
		}
	}

	/**
	 * Refreshes before sliding in, so the view reappears showing the player for the next ball.
	 */
	@Override
	public void onShotEnd() {
		refreshStrategy();
		startAnimation(slideInAnimation);
	}

	@Override
	public void onShotStart() {
		startAnimation(slideOutAnimation);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Called when the current Window of the activity gains or loses focus. 
		super.onWindowFocusChanged(hasWindowFocus);
	}

	/**
	 * Must come before any refresh: it sets innings and match state, subscribes this view's
	 * setState to the bus for RandomTokens.token0, then calls setState once.
	 */
	public void setBracketMatch(BracketMatch bracketMatch) {
		this.bracketMatch = bracketMatch;
		this.innings = bracketMatch.getMatch();
		this.matchContext = innings.getState();
		
		EventBus.getInstance().subscribe(this, "setState", RandomTokens.token0, null);
		setState();
	}
	
	
	/**
	 * Defers the work by 750 ms by posting a PlayerModeRunnable on the mode text view's UI thread
	 * queue.
	 */
	public void setState() {
		playerModeText.postDelayed(new PlayerModeRunnable(this), 750);
	}
}
