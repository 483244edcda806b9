package com.telvora.cricket.match;

import com.telvora.cricket.CricketApplication;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * The data manager is a process-wide singleton; each test starts it afresh on its own application.
 */
final class GameData {

	static ChallengeManager fresh() throws Exception {
		Field instance = ChallengeManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ChallengeManager manager = ChallengeManager.getInstance(RuntimeEnvironment.getApplication());
		Field gameData = CricketApplication.class.getDeclaredField("gameData");
		gameData.setAccessible(true);
		gameData.set(null, manager);
		return manager;
	}

	static Team team(League league, int index) {
		return (Team) league.getTeams().get(index);
	}
}
