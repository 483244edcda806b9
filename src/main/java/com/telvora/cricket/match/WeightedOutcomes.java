/*
 * Keeps a draw table with one entry per outcome id in two layers, base entries and current
 * entries, each with a running total. applyOutcome and addOverlays change both layers. setOverlays
 * changes only the current layer, and removeOverlays copies the base layer back into it.
 * getOutcomeAt maps an index below the current total to an outcome by walking cumulative counts.
 */
package com.telvora.cricket.match;

public class WeightedOutcomes {
	private WeightedOutcome[] baseOutcomes = null;
	private WeightedOutcome[] outcomes = null;	
	private final int size;
	
	private int baseTotal;
	private int total;

	///////////////////////////////////////////////////////////////////////////
	public WeightedOutcomes(OutcomeType2[] acceptableValues) {		
		size = acceptableValues.length;
		
		baseOutcomes = new WeightedOutcome[size];
		outcomes = new WeightedOutcome[size];
		
		for(OutcomeType2 ob2 : acceptableValues) {
			// Ids are used as array indexes, so they must run from 0 to length - 1 without
			// repeats; otherwise an index throws or a slot stays null.
			int i = ob2.getId();
			
			baseOutcomes[i] = new WeightedOutcome(ob2, 0);
			outcomes[i] = new WeightedOutcome(ob2, 0);
		}
		
		baseTotal = 0;
		total = 0;
	}

	///////////////////////////////////////////////////////////////////////////
	void applyOutcome(WeightedOutcome outcomeWithCounts) {
		if (outcomeWithCounts != null) {
			if (outcomeWithCounts.getOutcome() == null) {
				throw new IllegalStateException("Please check the outcome type versus the array of legal outcomes in the weighted outcome array");
			}

			// Add this one's count to the current tally
			int i = outcomeWithCounts.getOutcome().getId();

			// Totals are kept incrementally: the entry's old count is taken off, the merge is
			// applied, and the new count is added back, since a merge can also lower or replace a
			// count.
			baseTotal -= baseOutcomes[i].getCount();
			baseOutcomes[i].merge(outcomeWithCounts);
			baseTotal += baseOutcomes[i].getCount();
			
			total -= outcomes[i].getCount();
			outcomes[i].merge(outcomeWithCounts);
			total += outcomes[i].getCount();
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	public int getTotal() {
		return total;
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Returns the count for the given outcome type with its weight removed
	///////////////////////////////////////////////////////////////////////////
	public int countFor(OutcomeType2 outcomeType2) {
		int count = 0;

		int i = outcomeType2.getId();
		count = outcomes[i].getCount();

		// Apply the reverse weight to get the simple count
		count = (int)Math.ceil(count / outcomeType2.getWeight());

		// Undoes the weight: count 9 with weight 1.5 gives 6, and ceil rounds 7 / 2.0 up to 4.
		return count;
	}

	///////////////////////////////////////////////////////////////////////////
	/** 
	* Traverse the elements and return the one at the index place, using the
	* counts
	*/
	///////////////////////////////////////////////////////////////////////////
	public OutcomeType2 getOutcomeAt(int targetIndex) {
		OutcomeType2 outcome2 = null;

		// Counts 3, 0, 2 give a total of 5. Indexes 0 to 2 map to the first outcome, 3 and 4 map
		// to the third, and any index outside 0 to 4 returns null.
		if (targetIndex >= 0 && targetIndex < total) {
			int count = 0;
			for(int i = 0; i < size; i++) {
				int value = outcomes[i].getCount();

				if (value > 0) {
					count += value;

					if (targetIndex < count) {
						return outcomes[i].getOutcome();
					}
				}
			}
		}

		return outcome2;
	}

	///////////////////////////////////////////////////////////////////////////
	public void addOverlays(WeightedOutcomes weightedOutcomes) {
		// Merges each current entry of the other table into both layers here, so its values become
		// part of the base that removeOverlays restores. The other table must have at least this
		// table's size.
		if (weightedOutcomes != null) {	
			for(int i = 0; i < size; i++) {
				// Add the weighted outcome to the collection
				applyOutcome(weightedOutcomes.outcomes[i]);	
			}		
		}
	}

	///////////////////////////////////////////////////////////////////////////
	public void setOverlays(WeightedOutcomes weightedOutcomes) {
		if (weightedOutcomes != null) {
			// The total is summed again from every entry rather than adjusted.
			total = 0;
			
			for(int i = 0; i < size; i++) {
				// Add the weighted outcome to the collection
				outcomes[i].merge(weightedOutcomes.outcomes[i]);	
				
				total += outcomes[i].getCount();
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////
	public void clear() {
		for(int i = 0; i < size; i++) {
			baseOutcomes[i].clear();
			outcomes[i].clear();
		}

		baseTotal = 0;
		total = 0;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public void removeOverlays() {
		// Revert back to the base values
		for(int i = 0; i < size; i++) {
			// clear lifts the overlay lock first, so merging the base entry restores its count and
			// multiplier.
			outcomes[i].clear();
			outcomes[i].merge(baseOutcomes[i]);
		}	
		
		// Valid because the current layer now matches the base layer entry for entry.
		total = baseTotal;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public String toString() {
		String text = "WeightedOutcomes={";
		for(int i = 0; i < outcomes.length; i++) {
			WeightedOutcome outcome = outcomes[i];
			text += (i > 0) ? ", " + outcome.toString(): outcome.toString(); 
		}
		text += "}";
		
		return text;
	}
}
