/*
 * Runs the on-screen cricket match: it builds coloured sprite layers for the field, wickets,
 * umpire, players, ball and duck, then steps through deliveries as the player taps. Startup goes
 * through onLoadResources, which starts the match engine and reads the current innings, then
 * onLoadComplete, which schedules startGame through a short engine timer, then startGame, which
 * builds the players and registers touch handling. Each tap made while no shot is running draws
 * the next ball from the MatchEngine and passes it to every layer through one shared PlayerState.
 * It then opens a timed shot, and onTimerFired dispatches on that shot's identifier to finish the
 * ball, switch innings or open the results screen. Nearly every step checks isActive and calls
 * endShot once the scene is no longer active.
 */
package com.telvora.cricket.game;

import android.content.Intent;
import android.util.Log;

import com.telvora.cricket.GameActivity;
import com.telvora.cricket.MatchResultsContainerActivity;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Innings;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.Team;
import com.telvora.config.ColorMap;
import com.telvora.ui.scene.BaseScene;
import com.telvora.ui.scene.HintTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The shot identifiers passed to beginShot and forceBeginShot here (1, 3, 4, 6) are the cases
 * handled in onTimerFired, so a new identifier needs a matching case there.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener{
	GameActivity gameActivity;
	
	protected MatchEngine match;
	private ScoreboardScene scoreboardLayer;
	private UmpireEntity umpireLayer;
	private BowlerSprite bowlerLayer;
	private BatsmanActor batsmanOne;
	private BatsmanActor batsmanTwo;
	private BallSpriteAnimator ballLayer;
	private DuckEntity duckLayer;
	private WicketsEntity wicketsOne;
	private WicketsEntity wicketsTwo;
	/**
	 * Starts as FIRST but is overwritten in onLoadResources from the match state, so a resumed
	 * match can begin in the second innings.
	 */
	private Innings currentInnings = Innings.FIRST;	
	/**
	 * Listeners get onShotStart when a shot opens and onShotEnd when a ball finishes; addListener
	 * keeps out duplicates.
	 */
	private final List shotListeners = new ArrayList<ShotListener>();	

	private final GameLayoutConfig layoutConfig;

	/**
	 * A single PlayerState is reused for every delivery and handed to all layers, so each layer
	 * sees the same delivery object.
	 */
	private PlayerState ballEvent;

	/**
	 * The league from the challenge profile supplies every colour map used to skin the sprites.
	 */
	private League session;

	public GameScene(BaseGameActivity activity, Engine engine, MatchEngine mMatch, GamePreferences preferences) {
		super(activity, engine, new Scene(), preferences);
		// The activity must be a GameActivity, or this cast throws ClassCastException.
		this.gameActivity = (GameActivity)activity;
		ChallengeManager sessionManager = ChallengeManager.getInstance(activity);
		this.session = sessionManager.getProfile().getLeague();
		this.match = mMatch;
		
		this.layoutConfig = new GameLayoutConfig(match, engine);
		this.ballEvent = new PlayerState(match);
	}
	
	/**
	 * Picks a visible team colour; for example, a uniform of 0xff141414 gives 20 for each channel,
	 * a grayscale of 20 (at most 30), so the stripe colour is used instead.
	 */
	private int chooseStripeColor(Team team) {
		int uniformColor = team.getColors().getTeamColors().getColor("uniform", 0xffffffff);
		int red = (uniformColor >> 0x10) & 0xff;
		int green = (uniformColor >> 8) & 0xff;
		int blue = (uniformColor >> 0) & 0xff;	
		
		// Fall back to the stripe colour when the uniform is too dark or close to white
		double grayscale = (.2126 * red) + (.7152 * green) + (.0722 * blue);
		boolean tooDark = (grayscale <= 30.0);
		// "F0" parsed as hex gives 240, and all three channels must reach it for the uniform to
		// count as washed out; 0xfff5f5f5 (245 each) does.
		int thresholdLuminance = (int) Long.parseLong("F0", 16);
		boolean burnOut = ((red >= thresholdLuminance) && (green >= thresholdLuminance) && (blue >= thresholdLuminance));
		
		return (burnOut || tooDark) ? team.getColors().getTeamColors().getColor("stripe", 0xffffffff) : uniformColor;		
	}

	/**
	 * Copies the field colours and then overrides "fany", "fang" and "fanr" only when the
	 * looked-up colour differs from the white default 0xffffffff, so a colour that really is white
	 * is never applied.
	 */
	private ColorMap buildKit(ColorMap colors) {
		ColorMap result = new ColorMap();
		result.mergeFrom(colors, true);
		
		int fan = session.getColors().getUmpireColors().getColor("shirt", 0xffffffff);
		int teamOneStripe = chooseStripeColor(match.getBattingTeam());
		int teamTwoStripe = chooseStripeColor(match.getBowlingTeam());
		
		if(fan != 0xffffffff) {
			result.addColor("fany", fan);
		} 
		if(teamOneStripe != 0xffffffff) {
			result.addColor("fang", teamOneStripe);
		} 
		if(teamTwoStripe != 0xffffffff) {
			result.addColor("fanr", teamTwoStripe);
		}		
		return result;
	}

	/**
	 * Creates one bowler and two batsmen in slots 1 and 2; both batsmen share the batting team's
	 * name and colours.
	 */
	private void createPlayers(ColorMap colors, Team battingTeam, Team bowlingTeam){
		int spriteSheetId = ResourceIds.getBowlerResId();
		this.bowlerLayer = new BowlerSprite(bowlingTeam.getName(), this,
				spriteSheetId, colors, bowlingTeam.getColors().getTeamColors());
		spriteSheetId = ResourceIds.getBatsmanResId();
		this.batsmanOne = new BatsmanActor(battingTeam.getName(), this,
				1, spriteSheetId, colors, battingTeam.getColors().getTeamColors());
		this.batsmanTwo = new BatsmanActor(battingTeam.getName(), this,
				2, spriteSheetId, colors, battingTeam.getColors().getTeamColors());
	}

	/**
	 * Team one bats in the FIRST innings and team two bats otherwise; the ball and duck layers are
	 * rebuilt afterwards by createLayers.
	 */
	private void startInnings(Innings innings){
		ColorMap colors = this.session.getColors().getCommonColors();
		
		if(innings == Innings.FIRST){
			createPlayers(colors, match.getTeamOne().getTeam(), match.getTeamTwo().getTeam());
		}else{
			createPlayers(colors, match.getTeamTwo().getTeam(), match.getTeamOne().getTeam());
		}
		
		createLayers();
	}
	
	/**
	 * Blocks the calling thread, polling every 100 ms, until all three player sprites report
	 * loaded, then lengthens the shot by each of their durations.
	 */
	private void addPlayerSprites(HintTimer hint){
		if(isActive()){
			// Wait until the player sprites have finished loading
			while(bowlerLayer.isLoaded() == false || batsmanOne.isLoaded() == false || batsmanTwo.isLoaded() == false){
				try{
					Thread.sleep(100);
				}catch(Exception e){
				}
			}
			hint.extendRemaining(bowlerLayer.getDuration());
			hint.extendRemaining(batsmanOne.getDuration());
			hint.extendRemaining(batsmanTwo.getDuration());
		}else{
			endShot();
		}
	}
	
	private void notifyShotListeners(boolean atStart){
		Iterator i = shotListeners.iterator();
		while(i.hasNext()){
			ShotListener listener = (ShotListener)i.next();
			if(atStart){
				listener.onShotStart();
			}else{
				listener.onShotEnd();
			}
		}
	}

	/**
	 * Lengthens the shot by the delays of the umpire, bowler, both batsmen and duck only; the
	 * wickets and scoreboard add no time.
	 */
	private void addLayerSprites(HintTimer hint) {
		if(isActive()){
			hint.extendRemaining(umpireLayer.getDelay());
			hint.extendRemaining(bowlerLayer.getDelay());
			hint.extendRemaining(batsmanOne.getDelay());
			hint.extendRemaining(batsmanTwo.getDelay());
			hint.extendRemaining(duckLayer.getDelay());
		}else{
			endShot();
		}
	}


	
	/**
	 * Order matters: startInnings must create the players before attachLayers and prepareLayers
	 * touch them. The touch listener is registered even when beginShot returns null.
	 */
	final void startGame(){
		startInnings(currentInnings);
		HintTimer hint = beginShot(1);
		if(hint != null){
			attachLayers();
			prepareLayers();
			addPlayerSprites(hint);
			notifyShotListeners(true);
			hint.notifyWhenComplete();
		}

		scene.setOnSceneTouchListener(this);			
	}

	/**
	 * With no match, the error is logged and the activity is finished instead of starting play.
	 */
	private void beginMatch(){
		if(match == null){
			Log.e(tag, "There must be a match to play");
			this.activity.finish();
		}else{
			match.startMatch();
		}			
	}
	
	/**
	 * Runs on a tap. If the match is already complete it first opens the closing shot, then tries
	 * to start delivery shot 3.
	 */
	private void handleBallEvent(){
		if(isActive()){
			if(match.isComplete()){
				finishInnings();
			}
			HintTimer hint = beginShot(3);
			if(hint != null){
				gameActivity.hideInstructionalOverlays();
				
				// The next ball is stored in the shared PlayerState before any layer sees it.
				this.ballEvent.setDelivery(match.nextBall());
                match.recordBall(ballEvent.delivery);
				
				// A null delivery closes the shot without notifying any layer or listener.
				if(ballEvent.getDelivery() == null){
					Log.e(tag, "Received NULL ball event. match=" + match);
					endShot();
				}else{
					umpireLayer.onDeliveryStart(ballEvent);
					bowlerLayer.onDeliveryStart(ballEvent);
					batsmanOne.onDeliveryStart(ballEvent);
					batsmanTwo.onDeliveryStart(ballEvent);
					ballLayer.onDeliveryStart(ballEvent);
					duckLayer.onDeliveryStart(ballEvent);
					wicketsOne.onDeliveryStart(ballEvent);
					wicketsTwo.onDeliveryStart(ballEvent);
					scoreboardLayer.onDeliveryStart(ballEvent);

					// Each layer's duration for this delivery is added to the shot's remaining
					// time, so the shot lasts as long as all the layers' animations together
					// require.
					hint.extendRemaining(umpireLayer.computeDuration(ballEvent));
					hint.extendRemaining(bowlerLayer.computeDuration(ballEvent));
					hint.extendRemaining(batsmanOne.computeDuration(ballEvent));
					hint.extendRemaining(batsmanTwo.computeDuration(ballEvent));
					hint.extendRemaining(ballLayer.computeDuration(ballEvent));
					hint.extendRemaining(duckLayer.computeDuration(ballEvent));
					hint.extendRemaining(wicketsOne.computeDuration(ballEvent));
					hint.extendRemaining(wicketsTwo.computeDuration(ballEvent));
					hint.extendRemaining(scoreboardLayer.computeDuration(ballEvent));
					notifyShotListeners(true);
					hint.notifyWhenComplete();
				}
			}
		}else{
			endShot();
		}
	}
	
	/**
	 * Handles the end of delivery shot 3: each layer gets onDeliveryEnd, then the innings is
	 * checked.
	 */
	private void processBallResult(){
		if(isActive()){
			umpireLayer.onDeliveryEnd(ballEvent);
			bowlerLayer.onDeliveryEnd(ballEvent);
			batsmanOne.onDeliveryEnd(ballEvent);
			batsmanTwo.onDeliveryEnd(ballEvent);
			ballLayer.onDeliveryEnd(ballEvent);
			duckLayer.onDeliveryEnd(ballEvent);
			wicketsOne.onDeliveryEnd(ballEvent);
			wicketsTwo.onDeliveryEnd(ballEvent);
			scoreboardLayer.onDeliveryEnd(ballEvent);
			// Returns true only when an innings-change shot (4 or 6) was started; that shot stays
			// open, so end-of-ball notifications and finishBallEvent are not sent from here.
			boolean inningsOver = loadSpriteSheets();
			if(!inningsOver){
				notifyShotListeners(false);
				finishBallEvent();
				endShot();
			}
		}else{
			endShot();
		}
	}

	/**
	 * Opens forced shot 1, re-prepares all layers and re-skins the players for the second-innings
	 * line-up. When shot 1 fires, finishBallEvent and onShotEnd follow.
	 */
	private void processDismissal(){
		if(isActive()){
			HintTimer hint = forceBeginShot(1);
			if(hint != null){
				prepareLayers();
				updateLayers();
				addPlayerSprites(hint);
				hint.notifyWhenComplete();			
			}
		}else{
			endShot();
		}
	}

	/**
	 * The ball and duck layers use the common colours plus their own swatch maps.
	 */
	private void createLayers(){
		ColorMap colors = this.session.getColors().getCommonColors();
		int spriteSheetId = ResourceIds.getBallResId();
		ColorMap swatches = this.session.getColors().getBallColors();
		this.ballLayer = new BallSpriteAnimator(this, spriteSheetId, colors, swatches);

		spriteSheetId = ResourceIds.getExtrasResId();
		swatches = this.session.getColors().getSpecialColors();
		this.duckLayer = new DuckEntity(this, spriteSheetId, colors, swatches);		
	}

	/**
	 * Always uses the second-innings line-up, with team two batting and team one bowling, and
	 * reskins the existing sprites in place instead of creating new ones.
	 */
	private void updateLayers(){
		Team batter = match.getTeamTwo().getTeam();
		Team bowler = match.getTeamOne().getTeam();

		ColorMap colors = this.session.getColors().getCommonColors();
		ColorMap batterColors = batter.getColors().getTeamColors();
		ColorMap bowlerColors = bowler.getColors().getTeamColors();

		int spriteSheetId = ResourceIds.getBowlerResId();
		bowlerLayer.resetSpriteWithRegion(bowler.getName(), spriteSheetId, colors, bowlerColors);

		spriteSheetId = ResourceIds.getBatsmanResId();
		batsmanOne.resetSpriteWithRegion(batter.getName(), spriteSheetId, colors, batterColors);
		batsmanTwo.resetSpriteWithRegion(batter.getName(), spriteSheetId, colors, batterColors);
	}

	/**
	 * Attaches only the per-innings layers; the field, wickets and umpire are attached in
	 * createScene. sortChildren then reorders the scene by z-index.
	 */
	private void attachLayers(){
		bowlerLayer.attachToScene();
		batsmanOne.attachToScene();
		batsmanTwo.attachToScene();
		ballLayer.attachToScene();
		duckLayer.attachToScene();
		
		scene.sortChildren();
	}

	private void prepareLayers(){
		umpireLayer.prepareForInning();
		bowlerLayer.prepareForInning();
		batsmanOne.prepareForInning();
		batsmanTwo.prepareForInning();
		ballLayer.prepareForInning();
		duckLayer.prepareForInning();
		wicketsOne.prepareForInning();
		wicketsTwo.prepareForInning();
		scoreboardLayer.prepareForInning();
	}

	/**
	 * Detaches and nulls each layer; the null checks let a repeated call or a partly built scene
	 * pass without error.
	 */
	private void detachLayers(){
		if(scoreboardLayer !=null){
			scoreboardLayer.detachFromScene(); scoreboardLayer = null;
		}
		if(umpireLayer !=null){
			umpireLayer.detachFromScene(); umpireLayer = null;
		}
		if(bowlerLayer !=null){
			bowlerLayer.detachFromScene(); bowlerLayer = null;
		}
		if(batsmanOne !=null){
			batsmanOne.detachFromScene(); batsmanOne = null;
		}
		if(batsmanTwo !=null){
			batsmanTwo.detachFromScene(); batsmanTwo = null;
		}
		if(ballLayer !=null){
			ballLayer.detachFromScene(); ballLayer = null;
		}
		if(duckLayer !=null){
			duckLayer.detachFromScene(); duckLayer = null;
		}
		if(wicketsOne !=null){
			wicketsOne.detachFromScene(); wicketsOne = null;
		}
		if(wicketsTwo !=null){
			wicketsTwo.detachFromScene(); wicketsTwo = null;
		}
	}


	private void finishBallEvent(){
		if(isActive()){
			umpireLayer.onBallAdvance(ballEvent);
			bowlerLayer.onBallAdvance(ballEvent);
			batsmanOne.onBallAdvance(ballEvent);
			batsmanTwo.onBallAdvance(ballEvent);
			ballLayer.onBallAdvance(ballEvent);
			duckLayer.onBallAdvance(ballEvent);
			wicketsOne.onBallAdvance(ballEvent);
			wicketsTwo.onBallAdvance(ballEvent);
			scoreboardLayer.onBallAdvance(ballEvent);		
		}else{
			endShot();
		}
	}

	/**
	 * Built once per scene: the scoreboard becomes the background, and the wickets and umpire are
	 * attached here. The players, ball and duck wait for startGame.
	 */
	@Override
	public Scene createScene() {
		// Create the sprite layers, attached to the background layer
		
		ColorMap colors = this.session.getColors().getCommonColors();
		int spriteSheetId = ResourceIds.getFieldResId();
		ColorMap kit = buildKit(this.session.getColors().getFieldColors());
		this.scoreboardLayer = new ScoreboardScene(this, spriteSheetId, 480, 800, kit);
		this.scoreboardLayer.setAsSceneBackground();
		
		spriteSheetId = ResourceIds.getWicketsResId();
		ColorMap swatches = this.session.getColors().getWicketsColors();
		this.wicketsOne = new WicketsEntity(this, 1, spriteSheetId, colors, swatches);
		this.wicketsTwo = new WicketsEntity(this, 2, spriteSheetId, colors, swatches);
		wicketsOne.attachToScene();
		wicketsTwo.attachToScene();
		wicketsOne.getDuration();
		wicketsTwo.getDuration();
		
		spriteSheetId = ResourceIds.getUmpireResId();
		swatches = this.session.getColors().getUmpireColors();
		umpireLayer = new UmpireEntity(this, spriteSheetId, colors, swatches);
		umpireLayer.attachToScene();
		umpireLayer.getDuration();
		
		// return the completed scene
		return scene;
	
	}

	/**
	 * Identifier 3 resolves a delivery. Identifier 1 sets completeLayers and falls through into
	 * case 2, so it finishes the ball, notifies listeners and ends the shot; identifier 2 only
	 * ends the shot.
	 */
	@Override
	public void onTimerFired(int identifier) {
		if(isActive()){
			try{
				boolean completeLayers = false;
				switch(identifier){
				case 3:{
					processBallResult();
					break;
				}
				case 1:{
					completeLayers = true;
				}
				case 2:{
					if(completeLayers){
						finishBallEvent();
						notifyShotListeners(false);
					}
					endShot();
				}
				break;
				// Identifiers 4 and 5 both lead to processDismissal, which sets up the next
				// line-up.
				case 4:
				case 5:
					processDismissal();
					break;
				// After the closing shot, opens the results activity and finishes this one.
				case 6:
					endShot();
					Intent matchFinishIntent = new Intent(context, MatchResultsContainerActivity.class);
					activity.startActivity(matchFinishIntent);
					activity.finish();
					break;
				default:
					endShot();
					break;
				}
			}catch(Exception ex){
				Log.e(tag, "Caught an exception while processing onShotComplete. exception=" + ex);
			}
		}else{
			endShot();
		}	
	}
	
	public void addListener(ShotListener listener){
		if(!shotListeners.contains(listener)){
			shotListeners.add(listener);
		}
	}

	public void removeListener(ShotListener listener){
		shotListeners.remove(listener);
	}
	

	/**
	 * Decides the innings transition after a ball. When the first innings ends, it switches to
	 * SECOND, opens shot 4 and tells the match to prepare the next ball. When the second innings
	 * ends, it opens shot 6. It returns whether such a shot was started.
	 */
	public boolean loadSpriteSheets() {
		boolean inningsOver = false;
		if(isActive()){
			if(match.isInningsOver() || match.isComplete()){
				if(currentInnings == Innings.FIRST){
					inningsOver = startSecondInnings();
					match.prepareForNextBallEvent();
				}else{
					if(currentInnings == Innings.SECOND){
						inningsOver = finishInnings();
					}
				}
			}
		}else{
			endShot();
		}
		return inningsOver;
	}
	
	public boolean startSecondInnings(){
		boolean started = false;
		if(isActive()){
			// The innings switches to SECOND even if no shot can be started.
			currentInnings = Innings.SECOND;
			HintTimer hint = forceBeginShot(4);
			if(hint != null){
				addLayerSprites(hint);
				hint.notifyWhenComplete();
				started = true;
			}
		}else{
			endShot();
		}
		return started;
	}

	public boolean finishInnings(){
		boolean started = false;
		if(isActive()){
			HintTimer hint = forceBeginShot(6);
			if(hint != null){
				// Clears the scene's touch areas before the closing shot.
				scene.clearTouchAreas();
				addLayerSprites(hint);
				hint.notifyWhenComplete();
				started = true;
			}
		}else{
			endShot();
		}
		return started;
	}

	public GameActivity getGameActivity(){
		return gameActivity;
	}
	
	public GameLayoutConfig getBallAnimator(){
		return this.layoutConfig;
	}

	/**
	 * The 0.01 s TimerHandler leads to startGame on the UI thread through GameUpdateTimerCallback.
	 */
	@Override
	public void onLoadComplete() {
		// register an update handler to call startGame(..)
		engine.registerUpdateHandler(new TimerHandler(0.01f, new GameUpdateTimerCallback(this)));	
	}

	@Override
	public void onLoadResources() {
		// Setup the base texture specific to bitmap assets
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Get some state from the match engine before starting the game
		this.beginMatch();
		// Relies on beginMatch having started the match so that its state holds the current
		// innings.
		currentInnings = match.getState().getCurrentInning(); 
	}
	
	@Override
	public boolean onSceneTouchEvent(org.anddev.andengine.entity.scene.Scene scene,
            TouchEvent event) {
		boolean consumed = false;
		if(isActive()){
			try{
				// Only ACTION_DOWN is consumed; a tap made during a running shot is consumed but
				// starts nothing.
				if(event.getAction() == TouchEvent.ACTION_DOWN){
					if(!isShotInProgress()){
						handleBallEvent();
					}
					consumed = true;
				}
			}
			catch(Exception ex){
				Log.e(tag, "Caught an exception while processing onSceneTouchEvent. exception=" + Log.getStackTraceString(ex));
			}
		}
		return consumed;
	}
	
	@Override
	public void unload(){
		// Cleared first so that timers or touches arriving after unload take the endShot branches
		// instead of touching detached layers.
		active = false;
		shotListeners.clear();
		detachLayers();
		super.unload();
	}
}
