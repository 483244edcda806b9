/*
 * Accumulates outcome weights into one working table through chained add calls. build then copies
 * that table's current counts into a new table as its base layer. Each build returns a separate
 * table, and the builder can keep adding afterwards.
 */
package com.telvora.cricket.match;

public class WeightedOutcomesBuilder {
	private WeightedOutcomes table;
	private OutcomeType2[] outcomes;

	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcomesBuilder(OutcomeType2[] allOutcomes) {
		outcomes = allOutcomes;
		table = new WeightedOutcomes(outcomes);
	}
	
	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcomes build() {
		WeightedOutcomes weightedOutcomes = new WeightedOutcomes(outcomes);
		weightedOutcomes.addOverlays(table);
		
		return weightedOutcomes;
	}

	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcomesBuilder addWeighted(double probability, OutcomeType2... outcomes) {
		for(OutcomeType2 outcome : outcomes) {
			this.addOutcome(new WeightedOutcome(outcome, probability));
		}

		return this;
	}

	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcomesBuilder addOverlay(int value, boolean overlay, OutcomeType2... outcomes) {
		for(OutcomeType2 outcome : outcomes) {
			this.addOutcome(new WeightedOutcome(outcome, value, overlay));
		}

		return this;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcomesBuilder addCount(int value, OutcomeType2... outcomes) {
		for(OutcomeType2 outcome : outcomes) {
			// Same as addOverlay with overlay false: counts add after scaling by weight, so weight
			// 2.0 with value 5 adds 10.
			this.addOutcome(new WeightedOutcome(outcome, value, false));
		}

		return this;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcomesBuilder addOutcome(WeightedOutcome weightedOutcome) {
		table.applyOutcome(weightedOutcome);

		return this;
	}

	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcomesBuilder addWeight(OutcomeType2 outcome2, double probability) {
		return this.addOutcome(new WeightedOutcome(outcome2, probability));
	}

	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcomesBuilder addCountTo(OutcomeType2 outcome2, int value) {
		return this.addOutcome(new WeightedOutcome(outcome2, value, false));
	}
	
	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcomesBuilder addCountOverlay(OutcomeType2 outcome2, int value, boolean overlay) {
		return this.addOutcome(new WeightedOutcome(outcome2, value, overlay));
	}
}
