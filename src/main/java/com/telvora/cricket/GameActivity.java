/*
 * Hosts the match screen: an AndEngine render surface inside an Android layout, with an ad banner
 * on top and, over the game, the power-up, player-mode and scoreboard buttons, player skills
 * panels, tutorial hints, a progress bar and a result overlay. AndEngine calls onLoadEngine to
 * size the camera, onLoadResources to read settings, build the GameScene and fetch the current
 * BracketMatch, then onLoadScene and onLoadComplete. GameScene reports each shot through
 * ShotListener: onShotStart hides the overlays, and onShotEnd lays them out again and shows them,
 * with at most one tutorial hint. The activity finishes itself when the application holds no
 * playable match, and Back either leaves, closes a popup or opens a pause/concede dialog.
 */
package com.telvora.cricket;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.AnimResources;
import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvora.cricket.game.GameInfoOverlayView;
import com.telvora.cricket.game.GamePreferences;
import com.telvora.cricket.game.GameScene;
import com.telvora.cricket.game.PlayerModeView;
import com.telvora.cricket.game.PowerUpView;
import com.telvora.cricket.game.ScoreboardButton;
import com.telvora.cricket.game.ShotListener;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Player;
import com.telvora.cricket.match.PlayerStats;
import com.telvora.ui.util.DensityUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * The activity in which the cricket game screen is shown.
 * 
 */
public class GameActivity extends LayoutGameActivity implements
		ShotListener {
	private static final String TAG = GameActivity.class.getSimpleName();
	
	/**
	 * The top-level framelayout on which the skills panels are displayed.
	 */
	private FrameLayout gameFrame;

	/**
	 * Shows the batsman, runs and outcome of the last ball; showOverlayMessage makes it visible
	 * and posts a HideGameViewRunnable on it.
	 */
	GameInfoOverlayView overlayView;

	/**
	 * The progress bar shown over the game view.
	 */
	private ProgressBar progressBar;

	/**
	 * Set once from the show-skills setting in onLoadResources; when false, showSkillsPanels and
	 * hideSkillsPanels are never called.
	 */
	private boolean skillsEnabled;
	/**
	 * Null until the first showSkillsPanels call builds them; after that they are reused, and only
	 * their name text and skills are refreshed.
	 */
	private ViewGroup battingSkillsView;
	private ViewGroup bowlingSkillsView;
	/**
	 * Created in onCreate and used to fill a panel with a player's skills for the profile's
	 * league.
	 */
	private PlayerSkillsRenderer skillsRenderer;
	private TextView battingSkillsText;
	private TextView bowlingSkillsText;

	private PowerUpView powerUpButton;
	private PlayerModeView playerModeButton;
	private ScoreboardButton scoreboardButton;
	/**
	 * Created in onLoadResources and set to null by onUnloadResources, which is why onDestroy
	 * checks it before removing listeners.
	 */
	private GameScene gameScene;
	/**
	 * The base width of the {@link Camera}, used to scale the camera height
	 * to the aspect ratio of the screen.
	 */
	private static final int BASE_WIDTH = 480;

	/**
	 * The maximum height of the {@link Camera}.
	 */
	private static final int BASE_HEIGHT = 800;

	/**
	 * Obtained in onCreate; only its profile's league is read here, to render the skills panels.
	 */
	private ChallengeManager dataManager;

	/**
	 * Loaded in onLoadEngine and read in onLoadResources for the vibration and show-skills
	 * settings, so it must be set before resources load.
	 */
	private GamePreferences gameSettings;

	/**
	 * Both animations use fill-after, so a panel stays at the animation's last frame: shrink is
	 * played when panels are shown and shrink_completely when they are hidden, and hiding never
	 * changes the panels' visibility.
	 */
	private Animation shrinkAnimation;
	private Animation shrinkCompletelyAnimation;
	
	/**
	 * The user's match, read from the application in onLoadResources and handed to the three
	 * buttons by attachControls.
	 */
	BracketMatch bracketMatch;
	
	/**
	 * True after the batting layout of the player-mode button and false after the bowling layout,
	 * so new params are only built when the batting side changes; starting as true keeps the
	 * layout file's placement for a first batting turn.
	 */
	private boolean modeButtonBelow = true;
	private boolean unusedFlag;
	
	private RelativeLayout gameViewLayout;

	private TextView battingBowlingInstructionView;
	private TextView strategyInstructionView;
	private TextView scoreboardInstructionView;
	/**
	 * Record which hints this activity has made visible, so hideInstructionalOverlays knows which
	 * seen flags to store.
	 */
	private boolean bowlingStrategyShown;
	private boolean battingStrategyShown;
	private boolean powerUpHintShown;
	private boolean scoreboardHintShown;
	
	private boolean battingInstructionShown;
	private boolean bowlingInstructionShown;
	private Typeface monospaceTypeface;
	
	/**
	 * Looks up the overlay views and loads the animations; it must run after instructionFlags is
	 * set, because it ends with ensureInstructionFlags.
	 */
	private void bindViews() {
		gameFrame = (FrameLayout) findViewById(ViewIds.top_game_frame);

		shrinkAnimation = AnimationUtils.loadAnimation(getBaseContext(),
				AnimResources.shrink);
		shrinkAnimation.setFillAfter(true);
		shrinkCompletelyAnimation = AnimationUtils.loadAnimation(
				getBaseContext(), AnimResources.shrink_completely);
		shrinkCompletelyAnimation.setFillAfter(true);

		powerUpButton = (PowerUpView) findViewById(ViewIds.in_game_power_up_button);
		playerModeButton = (PlayerModeView) findViewById(ViewIds.in_game_player_mode_button);
		scoreboardButton = (ScoreboardButton) findViewById(ViewIds.in_game_scoreboard_button);
		
		overlayView = (GameInfoOverlayView) findViewById(ViewIds.game_info_overlay_view);
		
		battingBowlingInstructionView = (TextView) findViewById(ViewIds.batting_bowling_instruction_view);
		strategyInstructionView = (TextView) findViewById(ViewIds.strategy_instruction_view);
		scoreboardInstructionView = (TextView) findViewById(ViewIds.scoreboard_instruction_view);
		// One monospace typeface is shared by all three hint views.
		monospaceTypeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
	
		battingBowlingInstructionView.setTypeface(monospaceTypeface);
		strategyInstructionView.setTypeface(monospaceTypeface);
		scoreboardInstructionView.setTypeface(monospaceTypeface);
		
		progressBar = (ProgressBar) findViewById(ViewIds.progressbar);
		
		ensureInstructionFlags();
		
	}
	
	// if the home team is batting, place the button above the power up button,
	// otherwise place it below the power up button, pulled up by a negative margin
	private void layoutPlayerModeButton(BracketMatch myMatch) {
		if (myMatch.getMatch().getState().getBattingTeam().equals(myMatch.getHomeTeam())) {
			// do the layout as the batsman
			if (!modeButtonBelow) {
				// New params replace the old ones entirely, so the BELOW rule and negative top
				// margin from the bowling layout are dropped.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				params.height = DensityUtils.dpToPx(80, this);
				params.width = DensityUtils.dpToPx(80, this);
				Resources r = getResources();
				int px = r.getDimensionPixelSize(DimenResources.batting_mode_bottom_margin);
				params.addRule(RelativeLayout.ABOVE, powerUpButton.getId());
				playerModeButton.setLayoutParams(params);
				// Requesting layout on the parent applies the new params at once; flipping the
				// flag afterwards makes repeat calls for the same side do nothing.
				gameViewLayout.requestLayout();
                modeButtonBelow = true;
			}

		} else {
			// set up player mode button for bowling
			if (modeButtonBelow) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				params.height = DensityUtils.dpToPx(80, this);
				params.width = DensityUtils.dpToPx(80, this);
				int offset = DensityUtils.dpToPx(166, this);
				
				params.topMargin = -offset;
				// Masking with SCREENLAYOUT_SIZE_MASK keeps only the size class, so the check
				// matches small screens whatever the other layout bits are; they get a 135 dp
				// pull-up instead of 166 dp.
				int screenSize = getResources().getConfiguration().screenLayout &
				        Configuration.SCREENLAYOUT_SIZE_MASK;
				if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
				    // it is a Small screen, so reduce the negative margin
	                offset = DensityUtils.dpToPx(135, this);
	                params.topMargin = -offset;
				} 
				params.addRule(RelativeLayout.BELOW, powerUpButton.getId());
				playerModeButton.setLayoutParams(params);
				gameViewLayout.requestLayout();
                modeButtonBelow = false;
			}

		}
	}
	
	/**
	 * Hides each hint this activity has shown and stores it as seen; ensureInstructionFlags then
	 * clears the seen flag again for any mode, power-up or scoreboard hint whose action the user
	 * has not yet taken, so those hints can come back on a later shot.
	 */
	public void hideInstructionalOverlays() {
		if(battingInstructionShown) {
			battingBowlingInstructionView.setVisibility(View.INVISIBLE);
			instructionFlags.setBattingInstructionsSeen(true);
		}
		if(bowlingInstructionShown) {
			battingBowlingInstructionView.setVisibility(View.INVISIBLE);
			instructionFlags.setBowlingInstructionsSeen(true);
		}
		if(battingStrategyShown) {
			strategyInstructionView.setVisibility(View.INVISIBLE);
			instructionFlags.setBattingModeInstructionsSeen(true);
		}
		if(bowlingStrategyShown) {
			strategyInstructionView.setVisibility(View.INVISIBLE);
			instructionFlags.setBowlingModeInstructionsSeen(true);
		}
		
		if(powerUpHintShown) {
			// The power-up hint shares strategyInstructionView with the two strategy hints, so
			// hiding any one of them hides that view.
			strategyInstructionView.setVisibility(View.INVISIBLE);
			instructionFlags.setPowerupInstructionsSeen(true);
			
		}
		if(scoreboardHintShown) {
			scoreboardInstructionView.setVisibility(View.INVISIBLE);
			instructionFlags.setScoreboardInstructionsSeen(true);
			
		}
		
		ensureInstructionFlags();	
	}
	
	/**
	 * Holds the per-hint seen flags and the action flags; it is assigned in initGameScreen before
	 * bindViews, which reads it.
	 */
	private GamePreferences instructionFlags;
	
	
	/**
	 * Resets the seen flag of the batting-mode, bowling-mode, power-up and scoreboard hints unless
	 * the matching action is recorded (mode changed, power-up clicked, scoreboard clicked); the
	 * tap-to-bat and tap-to-bowl hints stay seen once stored. Example: a user who dismissed the
	 * power-up hint but never clicked a power-up gets powerupInstructionsSeen set back to false.
	 */
	private void ensureInstructionFlags() {
		if (!instructionFlags.getBattingModeChanged()) {
			instructionFlags.setBattingModeInstructionsSeen(false);			
		}
		if (!instructionFlags.getBowlingModeChanged()) {
			instructionFlags.setBowlingModeInstructionsSeen(false);			
		}	
		if (!instructionFlags.getPowerupClicked()) {
			instructionFlags.setPowerupInstructionsSeen(false);			
		}	
		if (!instructionFlags.getScoreboardClicked()) {
			instructionFlags.setScoreboardInstructionsSeen(false);			
		}	
		
	}
	
	/**
	 * Shows at most one hint per call, testing in a fixed order: tap-to-bat or tap-to-bowl, then
	 * power-up, scoreboard, batting strategy and bowling strategy; the first unseen hint whose
	 * condition holds is shown and recorded as shown.
	 */
	private void showInstructionalOverlay() {
		boolean isTeamABatting = bracketMatch.getMatch().getState().getBattingTeam().equals(bracketMatch.getHomeTeam());			
		// Balls and wickets remaining are read from the current team score, i.e. the side now
		// batting.
		int ballsRemaining = bracketMatch.getMatch().getCurrentTeamScore().getBallsRemaining();
		int wicketsRemaining = bracketMatch.getMatch().getCurrentTeamScore().getWicketsLeft();
		
		PlayerStats stats;
		// The stats always belong to the next batsman, so while the home side bowls they describe
		// the opposing batsman.
		Player batsman = bracketMatch.getMatch().getNextPositionChart().batsman;
		stats = bracketMatch.getMatch().getPlayerStats(batsman);
		
		// Batting instruction
		if(isTeamABatting && instructionFlags.getBattingInstructionsSeen() == false) {
			battingBowlingInstructionView.setText(StringRes.tap_anywhere_on_field_to_bat);			
			battingBowlingInstructionView.setVisibility(View.VISIBLE);
			battingInstructionShown = true;
			gameViewLayout.requestLayout();
			
		} else if(isTeamABatting == false && instructionFlags.getBowlingInstructionsSeen() == false) {
			// bowling instruction
			battingBowlingInstructionView.setText(StringRes.tap_anywhere_on_field_to_bowl);			
			battingBowlingInstructionView.setVisibility(View.VISIBLE);
            bowlingInstructionShown = true;
            gameViewLayout.requestLayout();
			
		} else if(wicketsRemaining <= 6 && instructionFlags.getPowerupInstructionsSeen() == false) {
			// Power-up hint: reached once the batting side has 6 or fewer wickets left (6 passes,
			// 7 does not), placed to the right of the power-up button and aligned to its bottom.
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params3.addRule(RelativeLayout.RIGHT_OF, powerUpButton.getId());	
			params3.addRule(RelativeLayout.ALIGN_BASELINE, powerUpButton.getId());
			params3.addRule(RelativeLayout.ALIGN_BOTTOM, powerUpButton.getId());
			strategyInstructionView.setText(StringRes.try_using_a_powerup);
			strategyInstructionView.setLayoutParams(params3);	
			strategyInstructionView.setVisibility(View.VISIBLE);
			gameViewLayout.invalidate();		
			powerUpHintShown = true;
            gameViewLayout.requestLayout();		
		} else if(ballsRemaining > 0 && ballsRemaining % 6 == 0 && instructionFlags.getScoreboardInstructionsSeen() == false) {
			// show scoreboard hint
			scoreboardInstructionView.setVisibility(View.VISIBLE);
			// Reached when a whole number of overs remains: 12 balls left passes (12 % 6 == 0),
			// while 11 or 0 do not; this hint keeps its position from the layout file.
			gameViewLayout.invalidate();
			scoreboardHintShown = true;
            gameViewLayout.requestLayout();	
		} else if(isTeamABatting && ballsRemaining > 0 && stats.ballsFaced > 0 &&
		   stats.battingScore >= 2 && instructionFlags.getBattingModeInstructionsSeen() == false) {
			// show the strategy hint once the batsman has scored at least 2 runs
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Anchored to the player-mode button, not the power-up button, so it replaces any
			// earlier params left on the shared view by the power-up hint.
			params3.addRule(RelativeLayout.RIGHT_OF, this.playerModeButton.getId());	
			params3.addRule(RelativeLayout.ALIGN_BASELINE, this.playerModeButton.getId());
			params3.addRule(RelativeLayout.ALIGN_BOTTOM, this.playerModeButton.getId());
			strategyInstructionView.setText(StringRes.try_changing_batting_strategy);
			strategyInstructionView.setVisibility(View.VISIBLE);
			strategyInstructionView.setLayoutParams(params3);
			gameViewLayout.invalidate();
			battingStrategyShown = true;
            gameViewLayout.requestLayout();	
			
		} else if(isTeamABatting == false && ballsRemaining > 0 && stats.ballsFaced > 0 &&
				  stats.ballsFaced % 4 == 0 && instructionFlags.getBowlingModeInstructionsSeen() == false) {
			// Bowling strategy hint: shown when the opposing batsman's balls faced is a positive
			// multiple of 4, e.g. after 4 or 8 balls but not 6.
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params3.addRule(RelativeLayout.RIGHT_OF, this.playerModeButton.getId());	
			params3.addRule(RelativeLayout.ALIGN_BASELINE, this.playerModeButton.getId());
			params3.addRule(RelativeLayout.ALIGN_BOTTOM, this.playerModeButton.getId());
			strategyInstructionView.setText(StringRes.try_changing_bowling_strategy);
			strategyInstructionView.setLayoutParams(params3);
			strategyInstructionView.setVisibility(View.VISIBLE);
			bowlingStrategyShown = true;
            gameViewLayout.requestLayout();	
			
		} 

	}	
	
	private void loadAdvert() {
        // Requests a banner for the layout's adView with a default AdRequest; called once from
        // initGameScreen.
        AdView adView = (AdView) this.findViewById(ViewIds.adView);
        AdRequest adRequest = new AdRequest.Builder()
        .build();       
        adView.loadAd(adRequest); 		
	}
	
    /**
     * Delegates to CricketApplication.showAdMaybe; onBackPressed calls it when leaving before the
     * current side has faced a ball.
     */
    final void showInterstitialAd() {
    	CricketApplication ca = (CricketApplication)getApplication();
    	ca.showAdMaybe();
        
    }
	
	/**
	 * instructionFlags must be set before bindViews, which calls ensureInstructionFlags and would
	 * throw a NullPointerException on a null reference; gameViewLayout is looked up here because
	 * the hint and mode-button code requests layout on it.
	 */
	final void initGameScreen() {
		instructionFlags = GamePreferences.getInstance(this);
		gameViewLayout = (RelativeLayout) findViewById(ViewIds.game_view_layout);
		loadAdvert();		
		bindViews();
	}

	/**
	 * Needs bracketMatch and gameScene, both set in onLoadResources, and the buttons bound by
	 * initGameScreen.
	 */
	final void attachControls() {
		powerUpButton.setGameActivity(this);
		powerUpButton.setBracketMatch(bracketMatch);
		playerModeButton.setBracketMatch(bracketMatch);
		scoreboardButton.setGameActivity(this);
		scoreboardButton.setBracketMatch(bracketMatch);

		registerButtons();
	}

	/**
	 * Registers buttons to listen for game events; i.e. buttons change state
	 * etc.
	 */
	private void registerButtons() {
		gameScene.addListener(playerModeButton);
		gameScene.addListener(powerUpButton);
	}

	/**
	 * Unregisters buttons listening for game events
	 */
	private void unregisterButtons() {
		gameScene.removeListener(playerModeButton);
		gameScene.removeListener(powerUpButton);
	}
	
	public void hideGameOverlays() {
		if(skillsEnabled) {
			hideSkillsPanels();
		}
		if(progressBar.getVisibility() == View.VISIBLE) {    			
			progressBar.setVisibility(View.INVISIBLE);
		}		
	}
	
	/**
	 * Shows various overlays on the screen, such as the skills panels and power up buttons.
	 * 
	 * @see com.telvora.cricket.GameActivity#hideGameOverlays()
	 */
	public void showGameOverlays() {  
		// The second layoutPlayerModeButton call below finds modeButtonBelow already matching the
		// batting side and does nothing unless that side changed in between.
		layoutPlayerModeButton(bracketMatch);
		showInstructionalOverlay();
		
		scoreboardButton.setVisibility(View.VISIBLE);
		powerUpButton.setVisibility(View.VISIBLE);
		layoutPlayerModeButton(bracketMatch);
		playerModeButton.setVisibility(View.VISIBLE);
		if(skillsEnabled) {
			showSkillsPanels();
		}
		
	}

	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	
	}

    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    
    }

    /**
	 * Shows the skills panels; shows the player that is batting at the top, and
	 * the player bowling at the bottom
	 */
	private void showSkillsPanels() {
		int rightGap;
		// Panels sit at fixed fractions of the game frame: a 480 by 800 frame gives the batting
		// panel a 250 px top margin (0.3125 × 800) and both panels a 60 px right margin (0.125 ×
		// 480), and the bowling panel 640 px (0.8 × 800); margins are fixed when a panel is first
		// built, so a later frame resize does not move it.
		float topGap = 0.3125f * gameFrame.getHeight();
		rightGap = (int) (0.125f * gameFrame.getWidth());

		if (battingSkillsView == null) {

			// Inflated with a null parent and added to gameFrame afterwards with explicit
			// FrameLayout params.
			battingSkillsView = (ViewGroup) getLayoutInflater().inflate(
					LayoutRes.player_batting_skills, null);
			battingSkillsView.setId(ViewIds.player_batting_skills);

			// set the background image
			battingSkillsView.setBackgroundResource(DrawableIds.white_rounded_shape);
			
			// top
			FrameLayout.LayoutParams battingParams = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			battingParams.topMargin = (int) topGap;
			// right
			battingParams.rightMargin = rightGap;
			battingParams.gravity = Gravity.RIGHT;

			battingSkillsText = new TextView(getBaseContext());
			battingSkillsText.setTextColor(Color.BLACK);
			battingSkillsText.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams battingSkillsLayout = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The negative top margin from player_skills_offset_margin pulls the name text up by
			// that many pixels inside the panel.
			battingSkillsLayout.topMargin = -getResources().getDimensionPixelSize(DimenResources.player_skills_offset_margin);
			
			battingSkillsView.addView(battingSkillsText, battingSkillsLayout);

			gameFrame.addView(battingSkillsView, battingParams);			
		}

		// The name and skills are refreshed on every call, because the batsman and bowler can
		// differ from the last shot.
		Player batsman = bracketMatch.getMatch().getNextPositionChart().batsman;
		battingSkillsText.setText((batsman).name);

		skillsRenderer.showPlayerSkills(battingSkillsView, batsman, this.dataManager.getProfile().getLeague());

		// Restarting shrink replaces the shrink_completely frame that hideSkillsPanels left in
		// place.
		battingSkillsView.startAnimation(shrinkAnimation);
		battingSkillsView.setVisibility(View.VISIBLE);

		// now sort out the bowling skills view

		if (bowlingSkillsView == null) {
			bowlingSkillsView = (ViewGroup) getLayoutInflater().inflate(
					LayoutRes.player_bowling_skills, null);
			bowlingSkillsView.setId(ViewIds.player_bowling_skills);

			// 80%, which closely simulates "bottom"
			topGap = 0.8f * gameFrame.getHeight();
			rightGap = (int) (0.125f * gameFrame.getWidth());

			bowlingSkillsView.setBackgroundResource(DrawableIds.white_rounded_shape);

			FrameLayout.LayoutParams bowlingParams = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			bowlingParams.topMargin = (int) topGap;
			bowlingParams.rightMargin = rightGap;
			bowlingParams.gravity = Gravity.RIGHT;

			bowlingSkillsText = new TextView(getBaseContext());
			bowlingSkillsText.setTextColor(Color.BLACK);
			bowlingSkillsText.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams bowlingSkillsLayout = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			bowlingSkillsLayout.topMargin = -getResources().getDimensionPixelSize(DimenResources.player_skills_offset_margin);
			
			bowlingSkillsView.addView(bowlingSkillsText, bowlingSkillsLayout);

			gameFrame.addView(bowlingSkillsView, bowlingParams);			
		}

		Player bowler = bracketMatch.getMatch().getNextPositionChart().bowler;
		bowlingSkillsText.setText(bowler.name);

		skillsRenderer.showPlayerSkills(bowlingSkillsView, bowler, this.dataManager.getProfile().getLeague());

		bowlingSkillsView.startAnimation(shrinkAnimation);
		bowlingSkillsView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the player skills overlay panels
	 */
	private void hideSkillsPanels() {
		// The null checks cover a hide before the first show; visibility stays VISIBLE, and the
		// fill-after animation holds each panel at its final frame.
		if (battingSkillsView != null) {
			battingSkillsView.startAnimation(shrinkCompletelyAnimation);			
		}		
		if (bowlingSkillsView != null) {
			bowlingSkillsView.startAnimation(shrinkCompletelyAnimation);			
		}
		gameFrame.invalidate();
	}
	
	final CricketApplication getCricketApplication() {
		return (CricketApplication)getApplication();
	}

	/**
	 * Starts the overlay message runnable and updates screen elements to show
	 * the results of the last ball
	 */
	public void showOverlayMessage(String batsman, String runs, String outcome) {
		// Each call posts another HideGameViewRunnable to run 1300 ms later on the overlay's
		// queue; runnables posted by earlier calls are not cancelled.
		if (overlayView.getVisibility() == View.INVISIBLE) {
			overlayView.setVisibility(View.VISIBLE);
		}

		overlayView.showInfo(batsman, runs, outcome);

		overlayView.postDelayed(new HideGameViewRunnable(this), 1300);
	}

	@Override
	public void finish() {
		super.finish();

	}

	@Override
	protected int getLayoutID() {
		// AndEngine inflates this layout and takes the render surface from the view whose id
		// getRenderSurfaceViewID returns.
		return LayoutRes.game_with_ad;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return ViewIds.and_engine_view;
	}

	/**
	 * Leaves the game screen directly if nothing has been bowled yet; otherwise
	 * closes an open power-up or scoreboard popup, or else shows the pause/concede dialog.
	 */
	@Override
	public void onBackPressed() {
		
		// Once the current side has faced a ball, && short-circuits: if the power-up popup was
		// open, closing it ends the press and the scoreboard popup is not checked.
		if (bracketMatch.getMatch().getCurrentTeamScore().getBallsFaced() == 0) {
		    showInterstitialAd();			
			super.onBackPressed();
		} else if (!powerUpButton.closePopup() && !scoreboardButton.closePopup()) {
			// show the custom dialog 
		
			final Dialog dialog = new Dialog(GameActivity.this);
			// Reached only when neither the power-up nor the scoreboard popup was open; otherwise
			// the press closed it. requestWindowFeature must come before setContentView, or the
			// dialog throws.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(LayoutRes.pause_concede_custom_dialog);
			TextView teamNamesView = (TextView) dialog.findViewById(ViewIds.team_names_text);
			// The header shows both teams' short names in upper case joined by " v ", home team
			// first, with the tournament name below.
			teamNamesView.setText(bracketMatch.getHomeTeam().getShortName().toUpperCase() + 
								  " v " + 
								  bracketMatch.getAwayTeam().getShortName().toUpperCase());
			TextView cupNameView = (TextView) dialog.findViewById(ViewIds.cup_name_text);
			cupNameView.setText(bracketMatch.getTournament().getName());

	        Button pauseButton = (Button) dialog.findViewById(ViewIds.pause_button);
	        Button concedeButton = (Button) dialog.findViewById(ViewIds.concede_button);
	        // One PauseConcedeClickListener instance handles both buttons and is given the dialog.
	        PauseConcedeClickListener pccl = new PauseConcedeClickListener(this, dialog);
	        pauseButton.setOnClickListener(pccl);
	        concedeButton.setOnClickListener(pccl);
	        
	        dialog.show();
				
	    }
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created once per activity instance; showSkillsPanels depends on both.
		super.onCreate(savedInstanceState);
		dataManager = ChallengeManager.getInstance(this);	
		skillsRenderer = new PlayerSkillsRenderer();		
	}

	@Override
	protected void onDestroy() {
		// gameScene is null if resources were never loaded or onUnloadResources already ran; the
		// activity's own listener, added in onLoadResources, is removed together with the buttons.
		if (gameScene != null) {
			unregisterButtons();
			gameScene.removeListener(this);
			
		}

		super.onDestroy();
	}

	@Override
	public void onLoadComplete() {
		// The scene is told first, then GameUpdateRunnable is posted to run on the UI thread.
		gameScene.onLoadComplete();
		this.runOnUiThread(new GameUpdateRunnable(this));

	}

	@Override
	public Engine onLoadEngine() {
		// The camera is 480 wide and its height follows the screen's aspect ratio, clamped to
		// 730..800. Example: a 720 by 1080 screen gives ratio 1.5 and a scaled height of 720,
		// raised to 730, so the 10 px gap becomes the camera's top offset; 768 by 1024 gives 640,
		// raised to 730, and its 90 px gap is capped at 25; 480 by 854 gives 854, kept at 800, and
		// the negative gap makes the offset 0.
		int newHeight = BASE_HEIGHT;
		gameSettings = GamePreferences.getInstance(this);
		
		Display display = getWindowManager().getDefaultDisplay();
		RatioResolutionPolicy resolutionPolicy = new RatioResolutionPolicy(
				display.getWidth(), display.getHeight());

		float ratio = ((float) display.getHeight() / display.getWidth());
		int scaledHeight = (int) (ratio * BASE_WIDTH);
		if (scaledHeight < 730) {
			newHeight = 730;
		} else if (scaledHeight <= BASE_HEIGHT) {
			// the height is capped at BASE_HEIGHT
			newHeight = scaledHeight;
		}
		int offsetDistance = newHeight - scaledHeight;
		if (offsetDistance > 0) {
			if(offsetDistance > 25) offsetDistance = 25;
		} else {
			offsetDistance = 0;
		}
		Camera camera = new Camera(0, offsetDistance, BASE_WIDTH, newHeight);
		camera.setCenter(camera.getCenterX(), camera.getCenterY());
		
		// Sound is only needed when there is a match to play
		return (getCricketApplication().getUserMatchData() != null && getCricketApplication().getUserMatchData().hasMatch()) ? 
		    new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, 
		            resolutionPolicy, camera).setNeedsSound(true)) :
		                new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT,
		    		            resolutionPolicy, camera));
	}

	@Override
	public void onLoadResources() {

		// check whether vibration is enabled according to app-settings
		if (gameSettings.isVibrationEnabled()) {
			// Relies on gameSettings having been loaded in onLoadEngine.
			mEngine.enableVibrator(this);
		}
		// Captured only here, so changing the setting mid-game has no effect until resources load
		// again.
		skillsEnabled = gameSettings.isShowSkillsEnabled();
		gameScene = new GameScene(this,
				mEngine, getCricketApplication().getCurrentMatch(),
				gameSettings);
		gameScene.onLoadResources();

		// Registering this activity lets GameScene call onShotStart and onShotEnd.
		gameScene.addListener(this);
		
		// Read after the scene is built; the buttons receive it later through attachControls.
		bracketMatch = getCricketApplication().getUserMatchData();		
	}

	@Override
	public Scene onLoadScene() {
		return gameScene.createScene();
	}	
	
	@Override
	protected void onNewIntent(Intent intent) {		
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		// Logs the end of this screen view and tells the match it is paused; bracketMatch is still
		// null if resources never loaded.
		super.onPause();
		
		((CricketApplication)getApplication()).getStorage().trackEvent("END_SCREEN_NAME", this.getClass().getSimpleName());
        if(bracketMatch != null) {
        	bracketMatch.onMatchPaused();
        }
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();		
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}	

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// After the superclass resumes, a SCREEN_NAME event with the class name is logged, paired
		// with END_SCREEN_NAME in onPause.
		super.onResume();
		((CricketApplication)getApplication()).getStorage().trackEvent("SCREEN_NAME", this.getClass().getSimpleName());
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
	}	

	/**
	 * Overrides the onSetContentView method in order to finish the activity if there
	 * is no match to play.
	 * 
	 */	 
	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		if (getCricketApplication().getUserMatchData() == null || getCricketApplication().getUserMatchData().hasMatch() == false) {		
			finish();			
		}
	}
	
	@Override
	public void onShotEnd() {
		showGameOverlays();
	}

	@Override
	public void onShotStart() {
		hideGameOverlays();

	}

	@Override
	public void onUnloadResources() {
		super.onUnloadResources();
		// Unloads the scene once and clears the reference, so a repeat call or onDestroy skips the
		// released scene.
		if (gameScene != null) {
			gameScene.unload();
			gameScene = null;			
		}
	}	
}
