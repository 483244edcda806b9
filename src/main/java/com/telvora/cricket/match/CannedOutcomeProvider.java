/*
 * Feeds scripted ball outcomes to a match in the order they were added, then defers to an
 * OutcomePicker once the script runs out. The script and read position are static, so every
 * instance shares them.
 */
package com.telvora.cricket.match;

import java.util.ArrayList;
import java.util.List;

public class CannedOutcomeProvider implements OutcomeStrategy {

	private static int position = -1;
	private static List cannedOutcomes = new ArrayList();

	private final OutcomePicker fallback;

	public CannedOutcomeProvider(MatchEngine match) {
		fallback = new OutcomePicker(match);
	}

	/**
	 * Once any outcome has been read, adding or querying first wipes the script, so a new script
	 * never continues an old one.
	 */
	public static void addCannedOutcome(BallOutcome ballOutcome) {
		if (position != -1) {
			resetCannedOutcomeEvents();
		}
		cannedOutcomes.add(ballOutcome);
	}

	public static void addAllCannedOutcomes(List newOutcomes) {
		if (position != -1) {
			resetCannedOutcomeEvents();
		}
		cannedOutcomes.addAll(newOutcomes);
	}

	public static boolean hasCannedOutcomes() {
		if (position != -1) {
			resetCannedOutcomeEvents();
		}
		return cannedOutcomes.size() > 0;
	}

	public static void resetCannedOutcomeEvents() {
		position = -1;
		cannedOutcomes.clear();
	}

	@Override
	public BallOutcome determineOutcome(PositionOutcome positionOutcome) {
		BallOutcome outcome = null;
		// For example, with two outcomes queued, calls return them at positions 0 and 1, and the
		// third call uses the fallback.
		position++;
		if (cannedOutcomes.size() > position) {
			outcome = (BallOutcome) cannedOutcomes.get(position);
		} else {
			outcome = fallback.determineOutcome(positionOutcome);
		}
		return outcome;
	}
}
