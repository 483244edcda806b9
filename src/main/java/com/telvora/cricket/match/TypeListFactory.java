package com.telvora.cricket.match;

public class TypeListFactory {

	/**
	 * Built over every OutcomeType in declaration order, so adding a constant changes the list.
	 */
	public static WeightedOutcomes createWeightedOutcomes() {
		OutcomeType[] types = OutcomeType.values();
		return new WeightedOutcomes(types);
	}

	public static WeightedOutcomesBuilder createWeightedOutcomesBuilder() {
		OutcomeType[] types = OutcomeType.values();
		return new WeightedOutcomesBuilder(types);
	}
}
