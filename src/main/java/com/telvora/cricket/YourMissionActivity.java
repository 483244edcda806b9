/*
 * Pre-match screen for the user's bracket match. onResume calls onShareComplete, which themes the
 * screen from the home team and titles it with both short names and the format. It also shows the
 * win, loss and tie counts and the three medal icons. If a match is in progress, it fills a
 * scoreboard inflated from a ViewStub. For a completed match the medal texts are bound directly;
 * otherwise a MissionLoadTask is started. Buttons open GameActivity, optionally after queuing
 * canned ball outcomes, or open TestPlayGameActivity.
 */
package com.telvora.cricket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.Award;
import com.telvora.cricket.match.AwardTier;
import com.telvora.cricket.match.AwardType;
import com.telvora.cricket.match.BallOutcome;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.CannedOutcomeProvider;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.InningStats;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.MatchMission;
import com.telvora.cricket.match.MatchStatus;
import com.telvora.cricket.match.OutcomeType;
import com.telvora.cricket.match.SecondaryOutcomeType;
import com.telvora.cricket.match.Team;

public class YourMissionActivity extends BaseSocialActivity {
	protected static final String TAG = YourMissionActivity.class.getSimpleName();
	private View missionFrame;
	private ImageView bronzeMedalImage;
	private ImageView silverMedalImage;
	private ImageView goldMedalImage;
	private TextView teamOneText;
	Button playButton;
	private TextView goldMedalText;
	private TextView silverMedalText;
	private TextView bronzeMedalText;
	private TextView winsText;
	private TextView tiesText;
	private TextView lossesText;

	/**
	 * Replaced from getMission on every onShareComplete.
	 */
	BracketMatch mission;
	ProgressDialog progressDialog;
	
	private TextView goldMedalNumberText;

	private TextView silverMedalNumberText;
	private TextView bronzeMedalNumberText;
	
	/**
	 * Loaded once in onCreate from assets and applied to the counts, the medal numbers and the
	 * scoreboard figures.
	 */
	private Typeface fontTypeface;
	
	private final int indexZero = 0;
	private final int indexOne = 1;
	
	/**
	 * Fills the gold, silver and bronze descriptions and their number texts from the match's
	 * MatchMission, and shows which team bats first. The play button is enabled only after all of
	 * this text is set.
	 */
	void bindResult(Team userTeam, Team opponent, MatchEngine match) {
		MatchMission mission = match.getMission();

		String goldDescription = mission.describeGold(this.getResources(),
				userTeam, opponent);

		this.goldMedalText.setText(goldDescription);
		String silverDescription = mission.describeSilver(this.getResources(),
				userTeam, opponent);

		this.silverMedalText.setText(silverDescription);

		String bronzeDescription = mission.describeBronze(this.getResources(),
				userTeam, opponent);

		this.bronzeMedalText.setText(bronzeDescription);

		// The team of the first innings is the side batting first.
		this.teamOneText.setText(match.getState().getFirstInningState().getTeam()
				.getName()
				+ " " + this.getString(StringRes.bats_first));

		this.goldMedalNumberText.setText(mission.getGoldText());

		this.silverMedalNumberText.setText(mission.getSilverText());

		this.bronzeMedalNumberText.setText(mission.getBronzeText());

		this.playButton.setEnabled(true);
	}
	
	@Override
	protected void onShareComplete() {
		// Read again on each call, so a change to the application's user match data shows up on
		// the next resume.
		this.mission = this.getMission();

		Team userTeam = this.mission.getHomeTeam();

		this.missionFrame.setBackgroundDrawable(this.getThemeHelper()
				.getTeamDrawable(userTeam));

		// Identity comparison: the profile's own team uses the shared colouring, while any other
		// home team colours the action bar from its main background colour.
		if (appData.getProfile().getPlayerTeam() != userTeam) {
			setActionBarColor(userTeam.getColors().getMainBackgroundColor());
		} else {
			applyTeamColor();
		}

		Team opponent = this.mission.getAwayTeam();

		// For example, short names "abc" and "xyz" with format name "T20" give the title "ABC/XYZ
		// T20".
		this.setTitle(userTeam.getShortName().toUpperCase() + "/"
				+ opponent.getShortName().toUpperCase()
				+ " "
				+ this.mission.getTournament().getFormat()
						.getName());

		// The empty-string prefix turns the int into text; passing a bare int to setText would be
		// read as a string resource id.
		this.winsText.setText("" + this.mission.getWins());
		this.lossesText.setText("" + this.mission.getLoses());
		this.tiesText.setText("" + this.mission.getTies());

		// The three awards differ only in tier and share the mission's award rules; the theme
		// helper picks the icon for each one.
		Award goldAward = new Award(
				AwardTier.GOLD,
				AwardType.MEDAL,
				this.mission.getAwardRules());

		this.goldMedalImage.setImageDrawable(this.getThemeHelper()
				.getAwardIcon(
						goldAward));

		Award silverAward = new Award(
				AwardTier.SILVER,
				AwardType.MEDAL,
				this.mission.getAwardRules());

		this.silverMedalImage.setImageDrawable(this.getThemeHelper()
				.getAwardIcon(silverAward));

		Award bronzeAward = new Award(
				AwardTier.BRONZE,
				AwardType.MEDAL,
				this.mission.getAwardRules());

		this.bronzeMedalImage.setImageDrawable(this.getThemeHelper()
				.getAwardIcon(bronzeAward));

		// The scoreboard is shown only when a match exists and its status is IN_PROGRESS.
		if (this.mission.hasMatch()
				&& this.mission.getMatch().getState().getStatus() == MatchStatus.IN_PROGRESS) {
			ViewStub matchScoreViewStub = (ViewStub) this
					.findViewById(ViewIds.match_score_stub);
			// inflate replaces the stub in the view tree, so on later resumes the stub lookup
			// returns null and the layout already inflated is found by match_score_layout instead.
			View matchScoreView = matchScoreViewStub != null ? matchScoreViewStub.inflate()
					: findViewById(ViewIds.match_score_layout);

			matchScoreView.findViewById(ViewIds.win_loss_team_one_layout);
			TextView teamOneName = (TextView) matchScoreView
					.findViewById(ViewIds.team_one_name_text);
			TextView oversOne = (TextView) matchScoreView
					.findViewById(ViewIds.team_one_overs_text);
			oversOne.setTypeface(fontTypeface);
			TextView wicketsOne = (TextView) matchScoreView
					.findViewById(ViewIds.team_one_wickets_text);
			wicketsOne.setTypeface(fontTypeface);
			TextView scoreOne = (TextView) matchScoreView
					.findViewById(ViewIds.team_one_total_text);
			scoreOne.setTypeface(fontTypeface);
			
			matchScoreView.findViewById(ViewIds.win_loss_team_two_layout);
			TextView teamTwoName = (TextView) matchScoreView
					.findViewById(ViewIds.team_two_name_text);

			TextView oversTwo = (TextView) matchScoreView
					.findViewById(ViewIds.team_two_overs_text);
			oversTwo.setTypeface(fontTypeface);
			TextView wicketsTwo = (TextView) matchScoreView
					.findViewById(ViewIds.team_two_wickets_text);
			wicketsTwo.setTypeface(fontTypeface);
			TextView scoreTwo = (TextView) matchScoreView
					.findViewById(ViewIds.team_two_total_text);
			scoreTwo.setTypeface(fontTypeface);

			// The first innings belongs to the side that batted first, and the second innings to
			// the side that batted second.
			InningStats inningsOne = this.mission.getMatch().getState()
					.getFirstInningState();
			InningStats inningsTwo = this.mission.getMatch().getState()
					.getSecondInningState();


			teamOneName.setText(inningsOne.getTeam().getName());
			teamTwoName.setText(inningsTwo.getTeam().getName());

			scoreOne.setText("" + inningsOne.getRuns());
			wicketsOne.setText("" + inningsOne.getWicketsDown());
			// The overs column shows CricketUtils.formatBalls applied to the balls faced.
			oversOne.setText(CricketUtils.formatBalls(inningsOne
					.getBallsFaced()));

			scoreTwo.setText("" + inningsTwo.getRuns());
			wicketsTwo.setText("" + inningsTwo.getWicketsDown());
			oversTwo.setText(CricketUtils.formatBalls(inningsTwo
					.getBallsFaced()));
		}

		// A completed match relabels the button as continue and binds the results at once; in
		// every other case, including a match in progress, MissionLoadTask is started with both
		// teams.
		if (this.mission.hasMatch()
				&& this.mission.getMatch().isComplete()) {
			this.playButton.setText(StringRes.continuestr);
			this.bindResult(userTeam, opponent, this.mission.getMatch());
		} else {
			new MissionLoadTask(this, userTeam, opponent).execute();
		}
	}
	
	protected BracketMatch getMission() {
		return this.getCricketApplication().getUserMatchData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calling finish inside onCreate makes Android skip onResume, so onShareComplete never
		// runs against views that were never bound.
		if (this.getCricketApplication().getUserMatchData() == null) {
			this.finish();
		} else {
			this.setContentView(LayoutRes.your_mission);
			this.missionFrame = findViewById(ViewIds.your_mission_frame);
			this.playButton = (Button) findViewById(ViewIds.play_button);
			this.goldMedalText = (TextView) findViewById(ViewIds.gold_medal_text);
			this.silverMedalText = (TextView) findViewById(ViewIds.silver_medal_text);
			this.bronzeMedalText = (TextView) findViewById(ViewIds.bronze_medal_text);
			this.winsText = (TextView) findViewById(ViewIds.win);
			this.lossesText = (TextView) findViewById(ViewIds.loss);
			this.tiesText = (TextView) findViewById(ViewIds.tie);
			this.fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/clarendon_paint/ClarendonPaint.otf");
			this.winsText.setTypeface(fontTypeface);
			this.lossesText.setTypeface(fontTypeface);
			this.tiesText.setTypeface(fontTypeface);
			
			this.teamOneText = (TextView) findViewById(ViewIds.team_one_text);
			this.bronzeMedalImage = (ImageView) findViewById(ViewIds.bronze_medal_image);
			this.silverMedalImage = (ImageView) findViewById(ViewIds.silver_medal_image);
			this.goldMedalImage = (ImageView) findViewById(ViewIds.gold_medal_image);

			this.goldMedalNumberText = (TextView) findViewById(ViewIds.gold_medal_number_text);
			this.silverMedalNumberText = (TextView) findViewById(ViewIds.silver_medal_number_text);
			this.bronzeMedalNumberText = (TextView) findViewById(ViewIds.bronze_medal_number_text);
			this.goldMedalNumberText.setTypeface(fontTypeface);
			this.silverMedalNumberText.setTypeface(fontTypeface);
			this.bronzeMedalNumberText.setTypeface(fontTypeface);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		 // Runs on every resume, so the counts, the scoreboard and the medal text follow the
		 // latest match state.
		 this.onShareComplete();
	}
	
	/**
	 * finish removes this screen, so leaving GameActivity does not return here.
	 */
	public void playMatch(View view) {
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	/**
	 * Clears the canned queue and then queues 26 outcomes, two identical runs of 13, before
	 * starting GameActivity.
	 */
	public void testCannedOutcomes(View view) {
		Intent intent = new Intent(this, GameActivity.class);
		CannedOutcomeProvider.resetCannedOutcomeEvents();
		
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.SIX));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.FOUR));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.THREE));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.TWO));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.ONE));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.BOWLED));
		// A no-run ball can carry a secondary outcome, here a missed stumping; a later one carries
		// an LBW appeal.
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.NORUN, SecondaryOutcomeType.MISSEDSTUMPING));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.STUMPED));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.NORUN, SecondaryOutcomeType.LBWAPPEAL));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.LBW));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.SIX));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.FOUR));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.LBW));
		
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.SIX));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.FOUR));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.THREE));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.TWO));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.ONE));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.BOWLED));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.NORUN, SecondaryOutcomeType.MISSEDSTUMPING));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.STUMPED));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.NORUN, SecondaryOutcomeType.LBWAPPEAL));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.LBW));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.SIX));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.FOUR));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.LBW));
		
		this.startActivity(intent);
		this.finish();
	}
	
	/**
	 * Clears the queue and then queues 10 outcomes, a run of 7 followed by 3, before starting
	 * GameActivity.
	 */
	public void testCannedOutcomes2(View view) {
		Intent intent = new Intent(this, GameActivity.class);
		CannedOutcomeProvider.resetCannedOutcomeEvents();
		
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.SIX));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.BOWLED));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.STUMPED));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.LBW));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.LBW));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.FOUR));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.LBW));
		
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.BOWLED));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.STUMPED));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.LBW));
		
		this.startActivity(intent);
		this.finish();
	}
	
	/**
	 * Opens the auto-play debug screen, which works on the application's current match.
	 */
	public void testPlay(View view) {
		Intent intent = new Intent(this, TestPlayGameActivity.class);
		this.startActivity(intent);
		this.finish();
	}
}
