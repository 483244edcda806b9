package com.telvora.cricket;

import com.telvora.cricket.match.BallOutcome;
import com.telvora.cricket.match.Bracket;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.CannedOutcomeProvider;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.EventBus;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.MatchAutoPlayer;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.OutcomeType;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.TeamSide;
import com.telvora.cricket.match.Tournament;
import com.telvora.socialsdk.facebook.FacebookApi;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The app's singletons started afresh for each test, and fixtures played to a known end by the canned outcomes the code has. */
public final class TestApp {

	private TestApp() {
	}

	/** Starts a test on fresh singletons of its own application and clears them after it. */
	public static TestRule rule() {
		return new ExternalResource() {
			@Override
			protected void before() throws Exception {
				fresh();
			}

			@Override
			protected void after() {
				try {
					reset();
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		};
	}

	/** Clears the singletons and gives the application a data manager on this test's application. */
	public static ChallengeManager fresh() throws Exception {
		reset();
		ChallengeManager manager = ChallengeManager.getInstance(RuntimeEnvironment.getApplication());
		Field gameData = CricketApplication.class.getDeclaredField("gameData");
		gameData.setAccessible(true);
		gameData.set(null, manager);
		return manager;
	}

	/** Clears the app's singletons, as a new process would have them, the event bus's subscribers, the scripted balls and the Graph reply a test set. */
	public static void reset() throws Exception {
		for (Class<?> type : new Class<?>[] { ChallengeManager.class,
				ResourceManager.class, com.telvora.svgcache.SvgCache.class,
				com.telvora.cricket.game.GamePreferences.class, DailyReminderScheduler.class,
				com.telvora.location.LocationDetector.class }) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		EventBus.getInstance().clearAll();
		CannedOutcomeProvider.resetCannedOutcomeEvents();
		FacebookApi.setReply(null);
	}

	public static Team team(League league, int index) {
		return (Team) league.getTeams().get(index);
	}

	/** A profile on the top league with a team chosen, as after the first start. */
	public static Team chooseTeam(int index) {
		Player2 profile = ChallengeManager.getInstance(RuntimeEnvironment.getApplication()).getProfile();
		Team team = team(profile.getLeague(), index);
		profile.setPlayerTeam(team);
		return team;
	}

	/** The fixture's match, tossed again until the user bats first, as the mission screen leaves it. */
	public static MatchEngine userBattingFirst(BracketMatch fixture) {
		for (int tosses = 0; tosses < 64; tosses++) {
			CannedOutcomeProvider.resetCannedOutcomeEvents();
			fixture.clearMatch();
			MatchEngine match = fixture.playMatch(true);
			if (match.getTeamOne().getManager() == TeamSide.USER) {
				return match;
			}
		}
		throw new AssertionError("the toss never went to the user");
	}

	/** Scripts the next balls of the user's match, in order. */
	public static void script(OutcomeType... outcomes) {
		for (OutcomeType outcome : outcomes) {
			CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(outcome));
		}
	}

	/** Scripts the user's innings as sixes off every ball and the reply as wickets off every ball. */
	public static void scriptAWin(MatchEngine match) {
		for (int i = 0; i < match.getFormat().getOvers() * 6; i++) {
			CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.SIX));
		}
		for (int i = 0; i < match.getTeamTwo().getMaxWickets(); i++) {
			CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.BOWLED));
		}
	}

	/** The fixture played to a win: the user bats first and hits sixes, then bowls the side out. */
	public static MatchEngine playToWin(BracketMatch fixture) {
		MatchEngine match = userBattingFirst(fixture);
		scriptAWin(match);
		new MatchAutoPlayer(match).autoPlay();
		return match;
	}

	/** Wins every bracket of the cup but one fixture short of the last; that fixture is returned played and won, not yet completed. */
	public static BracketMatch winAllButTheDecidingFixture(Tournament cup) {
		BracketMatch deciding = null;
		for (Object b : cup.getBrackets()) {
			Bracket bracket = (Bracket) b;
			for (int i = 0; i < bracket.getRequiredWins(); i++) {
				if (deciding != null) {
					deciding.completeMatch();
				}
				deciding = (BracketMatch) bracket.getMatches().get(i);
				playToWin(deciding);
			}
		}
		return deciding;
	}
}
