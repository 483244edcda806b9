package com.telvora.cricket.match;

public class DistributionCalculator {
	private static final String TAG = DistributionCalculator.class.getSimpleName();
	private static final int MAX_PER_ROUND = 4;

	//////////////////////////////////////////////////////////////////////////
	private static String join(int[] array) {
		StringBuffer s = new StringBuffer();

		int length = array.length;
		for(int i = 0; i < length; i++) {
			s.append(i != 0 ? ", " + array[i] : array[i]);
		}

		return s.toString();
	}

	/**	
	 * Sizes the rounds so the last one holds the championship.
	 */
	//////////////////////////////////////////////////////////////////////////
	private static int[] progressionSizes(int teamCount) {
		// For example, 8 teams: preferred is 6 and rounds is ceil(14 / 4) = 4, giving sizes [3, 2,
		// 2, 1]. With 3 teams: preferred is 3, rounds is 2, giving [2, 1].
		int preferredBracketCount = (teamCount >= 4) ? 
				(int) (1.5 * MAX_PER_ROUND) :
				(int)(0.75 * MAX_PER_ROUND);

		// Calculate how many rounds are needed
		int rounds = (int)Math.ceil((preferredBracketCount + teamCount) / (double)MAX_PER_ROUND);
		int[] sizes = new int[rounds];

		int remaining = teamCount;
		int roundsLeft = rounds;

		// Add in the round for the championship (always 1)
		sizes[rounds - 1] = 1;
		rounds -= 1;
		remaining -= 1;

		// Add in a round of 2 before the championship if there are more than 2 rounds and more than 4 teams
		int r = (rounds > 1 && teamCount > 4) ? rounds - 1 : rounds;

		if (r != rounds) {
			sizes[r] = 2;
			remaining -= 2;
		}

		roundsLeft = r;

		for(int i = 0; i < r; i++) {
			double exactValue = remaining * 1.0 / (roundsLeft);
			int value = (int) Math.round(exactValue);

			// An exact share of 3 or more is bumped by one, then capped at 4.
			value = exactValue >= 3 ? value + 1 : value;
			// The last round left takes whatever remains.
			value = roundsLeft <= 1 ? remaining : value;

			// Guard against a bumper round result
			value = value > MAX_PER_ROUND ? MAX_PER_ROUND : value;

			// Guard against empty rounds
			value = value > remaining ? remaining : value;

			sizes[i] = value;
			remaining -= value;
			roundsLeft--;
		}

		return sizes;
	}

	/**
	 *  Try (approximately) to give each bracket less than the preferred
	 *  cap.
	 */
	//////////////////////////////////////////////////////////////////////////
	private static int[] distributionSizes(int configValue, int teamCount) {
		int rounds = configValue;

		// Ensure a valid number of rounds
		if (rounds <= 0 || teamCount < rounds || rounds * MAX_PER_ROUND <= teamCount) {
			// Falls back to ceil(teams / 4) rounds. For example, config 2 with 10 teams gives 3,
			// since 2 rounds of 4 cannot hold 10.
			rounds = (int)Math.ceil(teamCount * 1.0 / MAX_PER_ROUND);
		}

		int[] sizes = new int[rounds];

		// Start walking backwards so we don't have 4 teams in the Finals
		for(int i = rounds - 1; i >= 0; i--) {
			double exactValue = teamCount * 1.0 / (i + 1);

			// Assume no bumper rounds
			int value = i > 0 ? (int) Math.floor(exactValue) : teamCount;

			// Guard against a bumper round result
			value = value > MAX_PER_ROUND ? MAX_PER_ROUND : value;

			// Guard against empty rounds
			value = value > teamCount ? teamCount : value;

			sizes[i] = value;
			teamCount -= value;
		}

		return sizes;
	}

	//////////////////////////////////////////////////////////////////////////
	public static int[] sizes(TournamentConfig config, int teamCount) {
		return sizesFor(config.getBracketStrategy(), config.getPreferredBracketCount(), teamCount);
	}
	
	//////////////////////////////////////////////////////////////////////////
	public static int[] sizesFor(AwardMode strategy, int preferredBracketCount, int teamCount) {
		int[] sizes = null;
		
		switch(strategy) {
		case DISTRIBUTION:
			sizes = distributionSizes(preferredBracketCount, teamCount);
			break;

		case PROGRESSION:
			sizes = progressionSizes(teamCount);
			break;
			
		// Any other strategy uses progression. A null strategy throws on the switch.
		default:
			sizes = progressionSizes(teamCount);
		}
		
		return sizes;
	}
}
