/*
 * Indexes one team's rewards by type and hands back a default reward for any type the team lacks.
 */
package com.telvora.cricket.match;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.telvora.config.GameMode;

public class DeliveryLookup {
	private int teamId;
    private Map<RewardType, Reward> deliveries = new HashMap<>();

	public DeliveryLookup(int teamId, List<Reward> deliveries) {
		this.teamId = teamId;
		// Rewards whose count matches the team id or -2 are kept; a later reward of the same type
		// replaces an earlier one in the map.
		for (Reward reward : deliveries) {
			// a team id of -2 applies to every team
			if (reward.getCount() == teamId || reward.getCount() == -2) {
				this.deliveries.put(reward.getType(), reward);
			}
		}
	}

    private Reward createDefault(RewardType type) {
	    return new Reward(MatchEvent.NONE_VALUE, teamId, type, GameMode.NONE, 0);
    }

	public int getTeamId() {
		return teamId;
	}

    public Reward getDelivery(RewardType type) {
        Reward m = deliveries.get(type);
        return (m != null) ? m : createDefault(type);
	}
}
