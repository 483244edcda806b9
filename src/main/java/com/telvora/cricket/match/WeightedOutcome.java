/*
 * Holds one outcome's share of the draw table: a base count, a probability multiplier, the count
 * derived from them, and an overlay flag. Each constructor and each merge ends in recalculate,
 * which keeps count in step with baseCount and probability. merge folds another entry in by adding
 * counts and probability offsets. For an overlay it instead replaces the entry and locks it
 * against further merges until clear.
 */
package com.telvora.cricket.match;

public class WeightedOutcome {
	/**
	 * Floor for the multiplier, applied whenever it is set or combined.
	 */
	private static final double MIN_PROBABILITY = 0.1;
	
	private OutcomeType2 outcome;
	private int baseCount;
	private int count;
	private double probability;
	private boolean overlay;
	
	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcome(OutcomeType2 outcomeType2) {
		this.baseCount = 0;
		this.count = 0;
		this.probability = 1.0;
		this.overlay = false;
		
		if (outcomeType2 == null) {
			throw new IllegalStateException("Please check the outcome type versus the array of legal outcomes in the weighted outcome array");
		}
		
		this.outcome = outcomeType2;
		
		// baseCount is 0 here, so the count starts at 0.
		recalculate();
	}
	
	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcome(OutcomeType2 outcomeType2, double probability) {
		this.baseCount = 0;
		this.count = 0;
		this.probability = 1.0;
		this.overlay = false;
		
		if (outcomeType2 == null) {
			throw new IllegalStateException("Please check the outcome type versus the array of legal outcomes in the weighted outcome array");
		}
		
		this.outcome = outcomeType2;
		// A probability-only entry has a count of 0; merged into another entry it only shifts that
		// entry's multiplier. A value of 0.05 is raised to 0.1.
		this.probability = clampProbability(probability);
		
		recalculate();
	}
	
	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcome(OutcomeType2 outcomeType2, int number) {
		this.baseCount = 0;
		this.count = 0;
		this.probability = 1.0;
		this.overlay = false;
		
		if (outcomeType2 == null) {
			throw new IllegalStateException("Please check the outcome type versus the array of legal outcomes in the weighted outcome array");
		}
		
		this.outcome = outcomeType2;
		
		// The count is scaled by the outcome's weight and truncated: weight 1.5 with 4 gives 6,
		// and weight 0.5 with 3 gives 1.
		this.baseCount = (int)(this.outcome.getWeight() * number);
		
		recalculate();
	}
	
	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcome(OutcomeType2 outcomeType2, int number, boolean overlay) {
		this.baseCount = 0;
		this.count = 0;
		this.probability = 1.0;
		this.overlay = false;
		
		if (outcomeType2 == null) {
			throw new IllegalStateException("Please check the outcome type versus the array of legal outcomes in the weighted outcome array");
		}
		
		this.outcome = outcomeType2;
		
		this.baseCount = (int)(this.outcome.getWeight() * number);
		this.overlay = overlay;
		
		recalculate();
	}	
	
	///////////////////////////////////////////////////////////////////////////
	private double clampProbability(double probability) {
		// Probability has a floor
		return (probability < MIN_PROBABILITY) ? MIN_PROBABILITY: probability;
	}
	
	///////////////////////////////////////////////////////////////////////////
	private double combineProbability(double basis, double value) {
		double p = 0;
		
		if (value != 0.0) {
			// Probabilities combine by adding their offsets from 1: basis 1.2 with value 1.5 gives
			// 1.7, and basis 1.0 with value 0.5 gives 0.5. A value of 0 leaves the basis
			// unchanged, and the sum is floored at 0.1.
			p = value - 1.0;
		}
		
		return clampProbability(basis + p);
	}
	
	///////////////////////////////////////////////////////////////////////////
	private void recalculate() {
		if (baseCount < 0) {
			// For a negative base the multiplier moves the count toward zero: base -4 with
			// probability 1.5 gives -4 + 2 = -2. A positive base is simply scaled, so 6 with 1.5
			// gives 9.
			count = (int)(Math.round(baseCount - (baseCount * (probability - 1.0))));
		}
		else {
			count = (int)(Math.round(baseCount * (probability)));
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	public OutcomeType2 getOutcome() {
		return outcome;
	}

	///////////////////////////////////////////////////////////////////////////
	public void merge(WeightedOutcome weightedOutcome) {
		// Cannot merge with an overlay
		if (overlay == false) {
			// An incoming overlay replaces the base count and resets the multiplier, and the entry
			// then ignores every later merge. Otherwise counts add, so base 6 merged with base 4
			// gives 10.
			if (weightedOutcome.overlay == true) {
				baseCount = weightedOutcome.baseCount;
				probability = 1.0;
				overlay = true;
			}
			else {
				baseCount += weightedOutcome.baseCount;
				probability = combineProbability(probability, weightedOutcome.probability);
				overlay = false;
			}

			recalculate();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	public int getCount() {
		// Guard against negative count(s)
		return count > 0 ? count : 0;
	}

	///////////////////////////////////////////////////////////////////////////
	public boolean isOverlay() {
		return overlay;
	}

	///////////////////////////////////////////////////////////////////////////
	public void clear() {
		// Also drops the overlay lock, which lets removeOverlays in WeightedOutcomes merge into
		// the entry again.
		baseCount = 0;
		count = 0;
		probability = 1.0;
		overlay = false;
	}

	///////////////////////////////////////////////////////////////////////////
	public String toString() {
		return "[" + outcome.getName() + "=" + getCount() + "]";
	}
}
