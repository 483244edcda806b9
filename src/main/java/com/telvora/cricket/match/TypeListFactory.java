/*
 * Builds weighted outcome holders and builders covering every OutcomeType value, in the enum's
 * declared order.
 */
package com.telvora.cricket.match;

public class TypeListFactory {

	public static WeightedOutcomes createWeightedOutcomes() {
		return new WeightedOutcomes(OutcomeType.values());
	}

	public static WeightedOutcomesBuilder createWeightedOutcomesBuilder() {
		return new WeightedOutcomesBuilder(OutcomeType.values());
	}
}
