/*
 * Lists every ball result with a selection weight, built by three constructors so exactly one of
 * scoresRuns, isDismissal and isExtra is true. Scoring weights are roughly 100 divided by the
 * runs, for example THREE 33.33 and SIX 16.66. Dismissals score 0 runs and extras count 1.
 * BallOutcome saves constants by ordinal, so reordering them changes the meaning of saved data.
 */
package com.telvora.cricket.match;

public enum OutcomeType implements com.telvora.cricket.match.OutcomeType2 {
	NORUN(0, 100),
	ONE(1, 100d),
	TWO(2, 50d),
	THREE(3, 33.33d),
	FOUR(4, 25d),
	LBW(DismissalType.LBW, 100d),
	HITWICKET(DismissalType.HITWICKET, 5d),
	RUNOUT(DismissalType.RUNOUT, 75d),
	BOWLED(DismissalType.BOWLED, 100d),
	SIX(6, 16.66d),
	CAUGHT(DismissalType.CAUGHT, 100d),
	STUMPED(DismissalType.STUMPED, 100d),
	WIDE(ExtraType.WIDE, 100d),
	NOBALL(ExtraType.NOBALL, 100d),
	LEGBYE(ExtraType.LEGBYE, 100d),
	BYE(ExtraType.BYE, 100d);
	
	public final double weight;
	/**
	 * Taken from BallOutcome.instanceCount as the constants initialize, giving each constant its
	 * own id in declaration order.
	 */
	public final int id = BallOutcome.instanceCount++;
	public final boolean scoresRuns;
	public final boolean isDismissal;
	public final DismissalType dismissalType;
	public final int runs;
	public final boolean isExtra;
	public final ExtraType extraType;
	
	OutcomeType(int runs, double weight) {
		scoresRuns = true;
		isDismissal = false;
		this.runs = runs;
		isExtra = false;
		dismissalType = null;
		extraType = null;
		this.weight = weight;
	}
	OutcomeType(DismissalType dismissal, double weight) {
		isDismissal = true;
		scoresRuns = false;
		this.dismissalType = dismissal;
		isExtra = false;
		this.extraType = null;
		this.runs = 0;
		this.weight = weight;
	}
	OutcomeType(ExtraType extraType, double weight) {
		this.isDismissal = false;
		this.scoresRuns = false;
		this.dismissalType = null;
		this.isExtra = true;
		this.extraType = extraType;
		this.runs = 1;
		this.weight = weight;
	}
	
	/*
	 * For scoring balls, randomly picks a secondary outcome that flavors the result.
	 * Returns null for dismissals, extras and when no secondary outcome is picked.
	 */
	final SecondaryOutcomeType randomSecondaryOutcome() {
		if (isDismissal || isExtra) return null;
		
		// Value from 0 to 19; the modulo tests below are checked in order, so a value divisible by
		// several numbers goes to the first test it passes.
		int rand = BallOutcome.random.nextInt(20);
		
		if (runs == 0) {
			// Never null for a dot ball: 0, 3, 6, 9, 12, 15 and 18 give ABORTEDRUN, 17 gives
			// LBWAPPEAL, 5 and 10 MISSEDCATCH, 7 and 14 MISSEDCAUGHTANDBOWLED, 11 MISSEDSTUMPING,
			// 13 SWINGANDMISS, and the other six NOTHINGHAPPENED.
			return rand % 3 == 0 ? SecondaryOutcomeType.ABORTEDRUN : rand % 17 == 0 ? SecondaryOutcomeType.LBWAPPEAL : rand % 5 == 0 ? 
					SecondaryOutcomeType.MISSEDCATCH : rand % 7 == 0 ? SecondaryOutcomeType.MISSEDCAUGHTANDBOWLED : 
						rand % 11 == 0 ? SecondaryOutcomeType.MISSEDSTUMPING  : rand % 13 == 0 ? 
								com.telvora.cricket.match.SecondaryOutcomeType.SWINGANDMISS : SecondaryOutcomeType.NOTHINGHAPPENED;
		} 
		else {
			// A multiple of 3 ends the checks here, giving LOFTEDSHOT when two or more runs were
			// scored and null for a single; 11 gives OUTSIDEEDGE.
			if (rand % 3 == 0) {
				if (runs >= 2) {
					return com.telvora.cricket.match.SecondaryOutcomeType.LOFTEDSHOT;
				}
			} else if (rand % 11 == 0) {
				return com.telvora.cricket.match.SecondaryOutcomeType.OUTSIDEEDGE;
			} else if (rand % 9 == 0) {
				return com.telvora.cricket.match.SecondaryOutcomeType.OVERTHROWS;
			}
		}
		
		return null;
	}
	
	public boolean endsAtOtherEnd() {
		return this == ONE || this == THREE || this == BYE || this == LEGBYE || this == STUMPED;
	}

	@Override
	public String getName() {
		return name();
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public double getWeight() {
		return weight;
	}

	@Override
	public String toString() {
		return name();
	}
}
