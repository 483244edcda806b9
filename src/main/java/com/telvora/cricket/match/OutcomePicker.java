/*
 * Chooses each ball's outcome by weighted random draw. On first use it builds one outcome table
 * per team from the format's outcome weights. On every ball the batting team's table is reset to
 * those base counts, then the batsman's skill weights and the engine's collected weights are laid
 * on top. A random index is then mapped to an outcome.
 */
package com.telvora.cricket.match;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class OutcomePicker implements OutcomeStrategy {
	private MatchEngine context;
	private Map outcomeCache = null;
	/**
	 * Seeded from the clock, so draws differ between runs.
	 */
	private Random random = new Random(System.currentTimeMillis());
	
	///////////////////////////////////////////////////////////////////////////
	public OutcomePicker(MatchEngine ctx) {
		context = ctx;
	}
	
	///////////////////////////////////////////////////////////////////////////
	private WeightedOutcomes buildOutcomes(PositionOutcome positionOutcome) 
	{
		// Built once per picker, so later changes to the format's weights are not picked up.
		// Tables are keyed by team name, so the two teams need distinct names to keep separate
		// tables.
		if (outcomeCache == null) {
			outcomeCache = new HashMap();

			// Team 1
			Team team = context.getState().getUserTeam();

			WeightedOutcomes buffer = TypeListFactory.createWeightedOutcomes();
			buffer.addOverlays(context.getFormat().getOutcomeWeights());

			outcomeCache.put(team.getName(), buffer);

			// Team 2
			team = context.getState().getOpponentTeam();

			buffer = TypeListFactory.createWeightedOutcomes();
			buffer.addOverlays(context.getFormat().getOutcomeWeights());

			outcomeCache.put(team.getName(), buffer);
		}

		// Reset the outcomes
		WeightedOutcomes outcomes = (WeightedOutcomes) outcomeCache.get(context.getBattingTeam().getName());

		// Clear any overlays that may remain and revert to the base overlays
		outcomes.removeOverlays();

		// Add in the scoring probabilities (#1)
		outcomes.setOverlays(positionOutcome.positionChart.batsman.skills.weightOutcomes
				(positionOutcome.positionChart.batsman.aggression, 
				 context.getPlayerStats(positionOutcome.positionChart.batsman),
				 positionOutcome.positionChart.bowler));		

		// Add in the scoring probabilities (#2)
		outcomes.setOverlays(context.collectWeightedOutcomes());

		// The order of the two layers matters for overlay entries: once the skill layer marks a
		// slot as overlay, the engine's layer can no longer change it.
		return outcomes;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public BallOutcome determineOutcome(PositionOutcome positionOutcome) 
	{
		WeightedOutcomes outcomes = buildOutcomes(positionOutcome);

		// Pick a random index into the weighted outcomes
		int index = 0;

		if (outcomes.getTotal() != 0) {
			// Draws in [0, total), so each outcome is chosen in proportion to its count; with a
			// total of 0 the index stays 0.
			index = random.nextInt(outcomes.getTotal());
		}
		
		return BallOutcome.of((OutcomeType) outcomes.getOutcomeAt(index));
	}
}
