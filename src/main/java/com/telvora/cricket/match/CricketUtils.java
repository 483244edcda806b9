/*
 * Static helpers for cricket figures and labels: over-style ratios and their text, hash-tagging
 * the word cricket, and short team labels on small screens.
 */
package com.telvora.cricket.match;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.TextView;

import com.telvora.ui.util.DensityUtils;

public class CricketUtils {

	/**
	 * Balls per wicket times six; for example, 30 balls and 5 wickets give 36.0, and zero or
	 * negative input gives 0.0.
	 */
	public static double ratioToOvers(int balls, int wickets) {
		double overs = 0.0;
		if (wickets > 0 && balls > 0) {
			overs = ((double) balls / (double) wickets) * 6.0;
		}
		return overs;
	}

	public static String formatOvers(double overs) {
		// Whole non-zero values lose the decimal, so 20.0 gives "20", while 0.0 gives "0.0" and
		// 12.5 gives "12.5"; the default locale picks the decimal separator.
		String inningsOvers = (Math.floor(overs) == overs && overs != 0.0) ? String.format("%.0f", overs) : String.format("%.1f", overs);
		return inningsOvers;
	}

	public static String formatBalls(int balls) {
		StringBuilder sb = new StringBuilder();
		sb.append(balls / 6);
		// For example, 38 balls give "6.2", 36 give "6" and 0 gives "0.0".
		if ((balls % 6 != 0) || (balls == 0)) {
			sb.append(".");
			sb.append(balls % 6);
		}
		return sb.toString();
	}

	public static String highlightCricket(String text) {
		// Only one casing is tagged, lowercase first and otherwise capitalised, so all-caps text
		// is left as it is.
		if (text.toUpperCase().contains("CRICKET") && !text.contains("#CRICKET")) {
			if (text.contains("cricket")) {
				text = text.replace("cricket", "#cricket");
			} else if (text.contains("Cricket")) {
				text = text.replace("Cricket", "#Cricket");
			}
		}
		return text;
	}

	public static void showTournamentLabel(TextView labelView) {
		Context context = labelView.getContext();
		// The label changes only on small screens when the profile is in a league, showing the
		// team name plus the first word of the league name; otherwise the text is untouched.
		if (DensityUtils.isScreenSize(context, Configuration.SCREENLAYOUT_SIZE_SMALL)) {
			ChallengeManager challengeManager = ChallengeManager.getInstance(context);
			if (challengeManager.getProfile().isInLeague()) {
				String displayTitle = challengeManager.getProfile().getPlayerTeam().getName() + " " + challengeManager.getProfile().getLeague().getName().split(" ")[0];
				labelView.setText(displayTitle);
			}
		}
	}

	public static void showTeamLabel(TextView labelView, Team team, League league) {
		if (DensityUtils.isScreenSize(labelView.getContext(), Configuration.SCREENLAYOUT_SIZE_SMALL)) {
			String teamNameText = team.getName() + " " + league.getName().split(" ")[0];
			labelView.setText(teamNameText);
		}
	}

	public static double ratioToOversRounded(int balls, int teamSize) {
		double overs = 0.0;
		// Same formula as ratioToOvers with teamSize as the divisor; for example, 45 balls and a
		// team size of 10 give 27.0.
		if (teamSize > 0 && balls > 0) {
			overs = ((double) balls / (double) teamSize) * 6.0;
		}
		return overs;
	}
}
