/*
 * Draws the match scoreboard: a one-frame field sprite used as the scene background, with eight
 * text lines on a font atlas owned by this class. When computeDuration is called, it stores the
 * delivery and posts a ScoreboardUpdateTask on a Handler that fires after the delivery's end time.
 * That task calls onUpdateScoreboardAndShowGameInfoOverlay, which shows the dismissal overlay from
 * the stored delivery and then rewrites the lines through updateScoreboard. detachFromScene
 * removes the lines and unloads the atlas, after which updateScoreboard stops touching the text.
 */
package com.telvora.cricket.game;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.telvora.cricket.CricketApplication;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.Innings;
import com.telvora.cricket.match.InningStats;
import com.telvora.cricket.match.Player;
import com.telvora.cricket.match.PlayerPositions;
import com.telvora.cricket.match.PlayerStats;
import com.telvora.config.ColorMap;
import com.telvora.ui.scene.AnimationSequence;
import com.telvora.ui.scene.SpriteSheet;
import com.telvora.ui.scene.TextureUtils;

import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class ScoreboardScene extends InningsSprite {
	private final SpriteBackground background;
	private final GameScene match;
	private BitmapTextureAtlas textureAtlas = null;
	private Font font = null;
	private ChangeableText inningsLine = null;
	private ChangeableText batterOneLine = null;
	private ChangeableText batterTwoLine = null;	
	private ChangeableText bowlingLine = null;
	private ChangeableText targetLine = null;
	private ChangeableText requiredRateLine = null;
	private ChangeableText neededLine = null;
	private static final String freeHitText = "      ** FREE HIT **      ";
	private ChangeableText loadingText;
	/**
	 * Set by computeDuration and read later by the delayed callback, so the overlay always
	 * describes the most recently passed delivery.
	 */
	private PlayerState currentInnings = null;
	private String fieldName;
	/**
	 * new Handler() binds to the looper of the thread that builds the scene, so the delayed
	 * updates run on that thread.
	 */
	private Handler handler = null;

	public ScoreboardScene(final GameScene context, int yAlign, int width, int height, ColorMap... colorMaps) {
		super("special", context, TextureUtils.getTextureFormat());
		handler = new Handler();
		this.match = context;
		float cameraYOffset = -context.getCamera().getMinY();
		String spriteName = "field";
		fieldName = "field_01";
		// The sheet has one frame and one sequence, and it is registered with the scene's sheets
		// before the sprite is created from it.
		sheet = new SpriteSheet(fieldName, width, height, 1, 1);		
		sheet.addSequence(new AnimationSequence(fieldName, 1, 1, 500));
		context.getSpriteSheets().addSheet(sheet);		
		createSpriteWithRegion(spriteName, 0, cameraYOffset, 1, 50, yAlign, colorMaps);
		animateSequenceLoop(fieldName, false);
		// Wraps the sprite just created, so createSpriteWithRegion must run before this line.
		background = new SpriteBackground(sprite);
		createTextLines();
	}

	@Override
	protected String getSheetName() {
		return "wickets_active_idle";
	}
	
	/**
	 * The null check on textureAtlas makes setup happen once. The font has its own atlas, which
	 * detachFromScene unloads.
	 */
	private void createTextLines() {
		if (textureAtlas == null) {	
			String matchupText = "             "+context.getInnings().getTeamOne().getTeam().getName()+" vs "+context.getInnings().getTeamTwo().getTeam().getName();
			String tournamentText = "               "+((CricketApplication) match.getGameActivity().getApplication()).getUserMatchData().getTournament().getName();
			
			int totalWidth = TextureUtils.nextPowerOfTwo(294);
			int totalHeight = TextureUtils.nextPowerOfTwo(140);
			
			textureAtlas = new BitmapTextureAtlas(totalWidth, totalHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			FontFactory.setAssetBasePath("fonts/");
			font = FontFactory.createFromAsset(textureAtlas, scene.getContext(), "clarendon_paint/ClarendonPaint.otf", 20f, true, Color.WHITE);
			scene.getActivity().getEngine().getTextureManager().loadTexture(textureAtlas);
			scene.getActivity().getFontManager().loadFont(font);
			final Font font2 = font;

			// The last argument fixes how many characters a line can hold, taken from the length
			// of a sample string; for example, "AUS: 133/10  " allows 13.
			inningsLine = new ChangeableText(85f - 2, 28, font2, matchupText, "IND: XXX/XX (15.3) RR: 12.4  ".length());
			inningsLine.setScale(1.02f);
			// Lines stack downward by adding the previous line's y and height, with a 10-pixel gap
			// after the innings line and after the bowling line.
			float y = 28 + inningsLine.getHeight() + 10;
			// Until the first update, the first two lines show the padded matchup and tournament
			// names instead of scores.
			batterOneLine = new ChangeableText(85f, y, font2, tournamentText, "123456789012(**) 100 (90)    ".length());
			batterOneLine.setScale(0.9f);
			y = batterOneLine.getY() + batterOneLine.getHeight();
			batterTwoLine = new ChangeableText(85f, y, font2, "", "123456789012(**) 100 (90)  ".length());
			batterTwoLine.setScale(0.9f);
			y = batterTwoLine.getY() + batterTwoLine.getHeight();
			bowlingLine = new ChangeableText(85f, y, font2, "", "12345678 23r 2w (5.4ov)  ".length());
			bowlingLine.setScale(0.9f);
			y = bowlingLine.getY() + bowlingLine.getHeight() + 10;
			targetLine = new ChangeableText(85f, y, font2, "", "AUS: 133/10  ".length());
			y = targetLine.getY() + targetLine.getHeight();
			requiredRateLine = new ChangeableText(85f, y, font2, "", "IND Req RR 29.4/ov (10w) ".length());
			y = targetLine.getY() + targetLine.getHeight();
			neededLine = new ChangeableText(85f, y, font2, "", "IND 100 runs 34 balls (10w)      ".length());
			
			y = bowlingLine.getY() + bowlingLine.getHeight() + 10;
			loadingText = new ChangeableText(85f, y, font2, "            Loading...", freeHitText.length());
			loadingText.setScale(1.2f);
			scene.getScene().attachChild(inningsLine);
			scene.getScene().attachChild(batterOneLine);
			scene.getScene().attachChild(batterTwoLine);
			scene.getScene().attachChild(bowlingLine);
			scene.getScene().attachChild(targetLine);
			scene.getScene().attachChild(loadingText);
			scene.getScene().attachChild(requiredRateLine);
			scene.getScene().attachChild(neededLine);
			// If deliveries have already been bowled in the first innings, real scores replace the
			// placeholder texts at once.
			if (context.getInnings().getState().getFirstInningState().getBallsFaced() > 0) {
				updateScoreboard();
			}
		}
	}
	
	public void showInfo(String batsman, String runs, String outcome) {
		match.getGameActivity().showOverlayMessage(batsman, runs, outcome);
	}

	/**
	 * Show player info and update the scoreboard.
	 * 
	 * Posted with a delay from computeDuration.
	 */
	public void onUpdateScoreboardAndShowGameInfoOverlay() {
		String playerName = "";
		String playerScore = "";
		// Without a dismissal, or when neither striker nor non-striker applies, the overlay gets
		// an empty name and score.
		if (currentInnings.getOutcome().isDismissal) {
			Player player = null;
			if (currentInnings.isStrikerOut()) {
				player = currentInnings.delivery.positionChart.batsman;
			} else if (currentInnings.isNonStrikerOut()) {
				player = currentInnings.delivery.positionChart.nonStriker;
			}
			if (player != null) {
				// Names are cut to their first 12 characters, so a 15-character name shows only
				// its first 12.
				playerName = player.name.substring(0, Math.min(player.name.length(), 12));
				playerScore = currentInnings.match.getPlayerStats(player).battingScore + " Runs";
			}
		}
		showInfo(playerName, playerScore, currentInnings.getDeliveryDetail().toString());
		updateScoreboard();
	}

	@Override
	public void prepareForInning() {
		updateScoreboard();
	}
	
	@Override
	public float computeDuration(PlayerState innings) {
		// The delivery end time is a float in seconds; the method returns 0, and the real work
		// happens later on the handler.
		currentInnings = innings;
		// The delivery end time is taken as seconds, e.g. 1.5 gives a 1500 ms delay.
		int durationMS = (int) (innings.getDeliveryEndTime()*1000);
		handler.postDelayed(new ScoreboardUpdateTask(this), durationMS);
		return 0;
	}

	@Override
	public void detachFromScene() {
		// Each line is nulled after it is detached. The inningsLine null check in updateScoreboard
		// then turns later updates, including still-pending delayed tasks, into no-ops.
		if (inningsLine != null) {
			scene.getScene().detachChild(inningsLine);
			inningsLine = null;
		}
		if (batterOneLine != null) {
			scene.getScene().detachChild(batterOneLine);
			batterOneLine = null;
		}
		if (batterTwoLine != null) {
			scene.getScene().detachChild(batterTwoLine);
			batterTwoLine = null;
		}
		if (bowlingLine != null) {
			scene.getScene().detachChild(bowlingLine);
			bowlingLine = null;
		}
		if (targetLine != null) {
			scene.getScene().detachChild(targetLine);
			targetLine = null;
		}
		if (requiredRateLine != null) {
			scene.getScene().detachChild(requiredRateLine);
			requiredRateLine = null;
		}
		if (neededLine != null) {
			scene.getScene().detachChild(neededLine);
			neededLine = null;
		}
		if (loadingText != null) {
			scene.getScene().detachChild(loadingText);
			loadingText = null;
		}
		if (textureAtlas != null) {
			scene.getEngine().getTextureManager().unloadTexture(textureAtlas);
			textureAtlas = null;
			font = null;
		}
		super.detachFromScene();
	}

	@Override
	public void setAsSceneBackground() {
		scene.getScene().setBackground(background);
	}

	/**
	 * Any exception is logged and swallowed, so a failure partway through leaves some lines
	 * updated and others as they were.
	 */
	public void updateScoreboard() {
		try {
			InningStats stats = context.getInnings().getCurrentTeamScore();
			String battingTeamName = stats.getTeam().getName().toUpperCase();
			if (inningsLine != null) {
				// Shows runs, wickets, overs and run rate for the batting side, for example a team
				// name followed by 45/2.
				inningsLine.setText(battingTeamName+":"+stats.getRuns()+"/"+stats.getWicketsDown()
						+" ("+CricketUtils.formatBalls(stats.getBallsFaced())+"ov) RR:"+CricketUtils.formatOvers(CricketUtils.ratioToOversRounded(stats.getRuns(), stats.getBallsFaced())));
				PlayerPositions positions = context.getInnings().getActivePositionChart();
				Player batsman = positions.batsman;
				Player nonStriker = positions.nonStriker;
				Player bowler = positions.bowler;
				PlayerStats batsmanStats = context.getInnings().getPlayerStats(batsman);
				PlayerStats nonstrikerStats = context.getInnings().getPlayerStats(nonStriker);
				PlayerStats bowlerStats = context.getInnings().getPlayerStats(bowler);
				// "%-12s %3s" left-pads the name to 12 characters and right-aligns the score in 3,
				// so batting lines stay in columns; bowler names are cut to 8 characters.
				String batterOneText = String.format("%-12s %3s %s", batsman.name.substring(0,Math.min(batsman.name.length(),12)).toUpperCase(), 
						Integer.valueOf(batsmanStats.battingScore), 
						"("+batsmanStats.ballsFaced+")");
				batterOneLine.setText(batterOneText);
				batterTwoLine.setText(String.format("%-12s %3s %s", nonStriker.name.substring(0,Math.min(nonStriker.name.length(),12)).toUpperCase(), 
						Integer.valueOf(nonstrikerStats.battingScore), 
						"("+nonstrikerStats.ballsFaced+")"));
				bowlingLine.setText(bowler.name.substring(0,Math.min(bowler.name.length(), 8)).toUpperCase()+" "+bowlerStats.runsConceded+"r "+bowlerStats.wicketsTaken+"w "+CricketUtils.formatBalls(bowlerStats.ballsBowled)+"ov");
				// These defaults (batting team name, tournament name, blank needed and loading
				// lines) stay in place in the first innings unless a free hit replaces them.
				targetLine.setText(context.getInnings().getState().getBattingTeam().getName().toUpperCase());
				neededLine.setText("");
				requiredRateLine.setText(((CricketApplication) match.getGameActivity().getApplication()).getUserMatchData().getTournament().getName());
				loadingText.setText("");
				// After a no-ball, the target and rate lines are blanked and the free-hit banner
				// takes the loading line's place.
				if (context.getInnings().getCurrentTeamScore().isLastBallNoBall()) {
					targetLine.setText("");
					requiredRateLine.setText("");
					loadingText.setText(freeHitText);
				} else {
					InningStats innings = context.getInnings().getState().getFirstInningState();
					if (context.getInnings().getCurrentInnings() == Innings.SECOND) {
						requiredRateLine.setText("");
						int first = innings.getRuns();
						// The target is one more than the first-innings runs: 150 gives a target
						// of 151, and 120 scored leaves 31 needed.
						int target = first + 1;
						targetLine.setText("TARGET "+target);
						int second = stats.getRuns();
						int needed = target - second;
						int ballsLeft = stats.getBallsRemaining();
						int wicketsLeft = stats.getWicketsLeft();
						// The run rate is shown only while more than 20 balls remain and at least
						// 10 runs are needed; otherwise the needed line is used. For example, 31
						// needed with 18 balls left reads "needs 31 in 18", counting balls.
						if (ballsLeft > 20 && needed >= 10) {
							requiredRateLine.setText(battingTeamName+" Req RR "+CricketUtils.formatOvers(context.getInnings().getRequiredRunRate())+"/ov ("+wicketsLeft+"w)");
						} else {
							// Once the target is passed, the shortfall is shown as 0 rather than a
							// negative number.
							if (needed < 0)
								needed = 0;
							if (ballsLeft <= 20) {
								neededLine.setText(battingTeamName+" needs "+needed+" in "+ballsLeft+" ("+wicketsLeft+"w)");
							} else {
								neededLine.setText(battingTeamName+" needs "+needed+" in "+CricketUtils.formatBalls(ballsLeft)+" ov ("+wicketsLeft+"w)");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			Log.d(tag, Log.getStackTraceString(e));
		}
	}

}
