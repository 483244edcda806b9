/*
 * Pairs a Player with a bowling flag; copyOf builds a new holder that shares the same Player
 * reference and throws on null.
 */
package com.telvora.cricket;

import com.telvora.cricket.match.Player;

class LineupSnapshot {
	Player player;
	boolean willBowl = false;
	
	static LineupSnapshot copyOf(LineupSnapshot src) {
		if (src == null)
			throw new IllegalStateException("Cannot make something from nothing.");
		LineupSnapshot copy = new LineupSnapshot();
		copy.player = src.player;
		copy.willBowl = src.willBowl;
		return copy;
	}
}
