/*
 * Exercises the match engine through its canned outcomes. Every format is auto-played to a result
 * that is checked against each bowler's figures and restored from JSON. A second test checks which
 * kind of match takes scripted balls, a third checks a mission chosen from a result, and a fourth
 * checks pending events that decide a ball. The canned outcome queue is static and shared across
 * tests, so each test queues balls before the match consumes them, and the rule clears the queue
 * afterwards.
 */
package com.telvora.cricket.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvora.cricket.CricketApplication;
import com.telvora.cricket.TestApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchEngineTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	private League league;

	@Before
	public void setUp() {
		league = CricketApplication.getGameData().getLeagues().getTopLeague();
	}

	@Test
	public void everyFormatAutoPlaysToAResultThatAgreesWithItsScorecard() throws Exception {
		// The balls are scripted by the canned outcomes the code has: the first innings loses a wicket
		// an over among runs, a dot ball and a wide; the reply is chased with sixes or bowled out.
		OutcomeType[] over = { OutcomeType.ONE, OutcomeType.WIDE, OutcomeType.FOUR, OutcomeType.NORUN,
				OutcomeType.SIX, OutcomeType.TWO, OutcomeType.BOWLED };
		// Each format gets freshly looked-up teams and a new engine, and its own balls are queued
		// before autoPlay.
		for (MatchFormat format : MatchFormat.values()) {
			Team home = TestApp.team(league, 0);
			Team away = TestApp.team(league, 3);
			MatchEngine match = new MatchEngine(format.createRules(), new BattingOrder(), null, home, away);
			int overs = format.createRules().getOvers();
			// Each seven-outcome pattern has six legal balls and ends in a wicket, so min(overs,
			// wickets) patterns cover the first innings whichever limit comes first. For example,
			// with 20 overs and 10 wickets this queues 10 × 7 = 70 outcomes.
			for (int i = 0; i < Math.min(overs, match.getTeamOne().getMaxWickets()) * over.length; i++) {
				CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(over[i % over.length]));
			}
			// Even-numbered formats chase with sixes and odd-numbered ones are bowled out, so both
			// branches of the result checks run. overs × 6 outcomes are enough for the whole
			// reply.
			boolean chase = format.ordinal() % 2 == 0;
			for (int i = 0; i < overs * 6; i++) {
				CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(chase ? OutcomeType.SIX : OutcomeType.BOWLED));
			}
			new MatchAutoPlayer(match).autoPlay();

			assertTrue(format.name(), match.isComplete());
			InningStats first = match.getTeamOne();
			InningStats second = match.getTeamTwo();
			checkInnings(format, match, first, second.getTeam());
			checkInnings(format, match, second, first.getTeam());

			MatchResult result = match.getResult();
			// Who won is derived from the two scorecards, not from the result, so the result's
			// flags are checked against independent numbers.
			boolean chased = second.getRuns() > first.getRuns();
			assertEquals(format.name(), chase, chased);
			assertEquals(format.name(), chased, result.isSecondInningsWinner());
			assertEquals(format.name(), first.getRuns() > second.getRuns(), result.isFirstInningsWinner());
			assertEquals(format.name(), first.getRuns() == second.getRuns(), result.isTie());
			if (chased) {
				assertTrue(match.describeResult(false), match.describeResult(false).startsWith(second.getTeam().getName() + " beat"));
			} else if (first.getRuns() > second.getRuns()) {
				// The margin takes a singular or plural noun: a margin of 1 must end " run." and a
				// margin of 14 must end " runs.".
				assertTrue(match.describeResult(false), match.describeResult(false).endsWith((first.getRuns() - second.getRuns()) + (first.getRuns() - second.getRuns() == 1 ? " run." : " runs.")));
			}

			// Rebuilding from getJson must give back the runs, the wickets and the full result
			// text.
			MatchEngine restored = new MatchEngine(match.getJson());
			assertEquals(first.getRuns(), restored.getTeamOne().getRuns());
			assertEquals(second.getWicketsDown(), restored.getTeamTwo().getWicketsDown());
			assertEquals(match.describeResult(true), restored.describeResult(true));
		}
	}

	/**
	 * The fielding side's bowlers account for every legal ball and every run of the innings, no
	 * bowler passes his allowance, and the innings ends only by balls, wickets or a passed target.
	 */
	private void checkInnings(MatchFormat format, MatchEngine match, InningStats innings, Team fielding) {
		MatchFormat2 rules = format.createRules();
		int balls = 0;
		int runs = 0;
		for (Object o : fielding.getPlayers()) {
			PlayerStats bowler = match.getPlayerStats((Player) o);
			// Each bowler's legal balls are capped at his overs allowance times six.
			assertTrue(format.name(), bowler.ballsBowled <= rules.getMaxOversPerBowler() * 6);
			balls += bowler.ballsBowled;
			runs += bowler.runsConceded;
		}
		// Summed over the fielding side, the bowlers' balls and runs must equal the innings
		// totals, so no ball or run goes unattributed.
		assertEquals(format.name(), innings.getBallsFaced(), balls);
		assertEquals(format.name(), innings.getRuns(), runs);
		assertTrue(format.name(), innings.getBallsFaced() <= rules.getOvers() * 6);
		assertTrue(format.name(), innings.getWicketsDown() <= innings.getMaxWickets());
		// Only the second innings can end early on runs, and only when it has passed the first
		// innings' total.
		boolean chaseWon = innings == match.getTeamTwo() && innings.getRuns() > match.getTeamOne().getRuns();
		assertTrue(format.name(), innings.getBallsRemaining() == 0 || innings.getWicketsLeft() == 0 || chaseWon);
	}

	@Test
	public void cannedOutcomesScriptTheUsersMatchButNotASimulatedOne() {
		Team home = TestApp.team(league, 0);
		Team away = TestApp.team(league, 1);
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.SIX));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.FOUR));
		CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.WIDE));
		// The extra true argument marks this engine as one that must not take the scripted balls,
		// so the queue still holds them after it starts.
		MatchEngine simulated = new MatchEngine(new T20Rules(), new BattingOrder(), null, home, away, true);
		simulated.startMatch();
		assertTrue(CannedOutcomeProvider.hasCannedOutcomes());

		MatchEngine match = new MatchEngine(new T20Rules(), new BattingOrder(), null, home, away);
		match.startMatch();
		PositionOutcome ball = match.nextBall();
		assertEquals(OutcomeType.SIX, ball.outcomeEvent.type);
		match.recordBall(ball);
		ball = match.nextBall();
		assertEquals(OutcomeType.FOUR, ball.outcomeEvent.type);
		match.recordBall(ball);
		// A six and a four give 10 runs from 2 balls.
		assertEquals(10, match.getCurrentTeamScore().getRuns());
		assertEquals(2, match.getCurrentTeamScore().getBallsFaced());
		ball = match.nextBall();
		assertEquals(OutcomeType.WIDE, ball.outcomeEvent.type);
		match.recordBall(ball);
		// Both scoring balls were even runs, so strike did not change. The wide does not add to
		// the batsman's balls faced, which stays at 2.
		assertEquals(2, match.getPlayerStats(ball.positionChart.batsman).ballsFaced);
	}

	@Test
	public void aSideThatOutscoresItsOpponentMustWinItsMission() {
		// The user bats second: the opponent makes 100 and is bowled out, and the user passes it.
		MatchEngine match = new MatchEngine(new T20Rules(), new BattingOrder(), null, TestApp.team(league, 0), TestApp.team(league, 1));
		// 100 singles and then a wicket for every slot make the first innings 100. The 110 legal
		// balls fit inside T20's 120.
		for (int i = 0; i < 100; i++) {
			CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.ONE));
		}
		for (int i = 0; i < match.getTeamOne().getMaxWickets(); i++) {
			CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.BOWLED));
		}
		// 120 singles are enough for the whole reply, but the innings stops once it passes 100, so
		// it ends at 101.
		for (int i = 0; i < 120; i++) {
			CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.ONE));
		}
		new MatchAutoPlayer(match).autoPlay();
		assertEquals(100, match.getTeamOne().getRuns());
		assertEquals(101, match.getTeamTwo().getRuns());

		// Runs 10% up and down for the thresholds, 50% either way for underdog and dominant.
		MatchMissions missions = new MatchMissions(new BracketAwards(1, 10, 20, 30, 50, null, null));
		missions.applyResult(match.getResult());
		MatchMission mission = missions.getMission(true);
		assertEquals(MissionType.WIN_BY_X_RUNS, mission.getMissionType());
		// A 1-run win still produces a WIN_BY_X_RUNS mission, and that mission also requires
		// winning the match.
		assertTrue(mission.isMustWinTheMatch());
	}

	@Test
	public void aPowerUpBoughtForTheNextBallDecidesIt() {
		ChallengeManager manager = CricketApplication.getGameData();
		Team home = TestApp.team(league, 0);
		Team away = TestApp.team(league, 1);
		MatchEngine match = new MatchEngine(new T20Rules(), new BattingOrder(), null, home, away, true);
		match.startMatch();
		// The engine ignores canned outcomes, so the next ball is decided by the pending event.
		// That event is fetched by its id from the manager's challenges.
		match.addPendingEvent(manager.getChallengeById(1));
		PositionOutcome ball = match.nextBall();
		assertEquals(OutcomeType.SIX, ball.outcomeEvent.type);
		match.recordBall(ball);

		match.addPendingEvent(manager.getChallengeById(5));
		ball = match.nextBall();
		// The check only requires some dismissal, not a particular type.
		assertTrue(ball.outcomeEvent.type.toString(), ball.outcomeEvent.type.isDismissal);
	}
}
