/*
 * Holds a match event behind getters: the team and scope it targets, its mode limit, venue, tally,
 * outcome weights, an optional shot hint and a level threshold. Events are compared by sequence,
 * name, scope and team id alone, so two events that differ only in other fields are equal and hash
 * alike.
 */
package com.telvora.cricket.match;

import com.telvora.config.GameMode;
import com.telvora.config.ModeLimits;
import com.telvora.ui.scene.ShotHint;

public class MatchEvent {

	/**
	 * Sentinel that DeliveryLookup passes when it builds a default reward.
	 */
	public final static int NONE_VALUE = -1;
	
    private int sequence;
	private String name;
    private int teamId;
    private TeamScope scope;
    private GameMode limit;
    private int limitValue;
    private GameUnit venue;
    private int tally;
    private WeightedOutcomes outcomes;
    private ShotHint shotHint;
    private int threshold;

	public MatchEvent(int sequence, String name, int teamId, TeamScope scope,
			GameMode limit, int limitValue, GameUnit venue, int tally,
			WeightedOutcomes outcomes, ShotHint shotHint, int threshold) {
		this.name = name;
		this.sequence = sequence;
		this.teamId = teamId;
		this.scope = scope;
		this.limit = limit;
		this.limitValue = limitValue;
		this.venue = venue;
		this.tally = tally;
		this.outcomes = outcomes;
		// A null hint is replaced by NO_SHOT_HINT_SPECIFIED, so shotHint is never null and
		// hasShotHint can compare by reference.
		this.shotHint = shotHint != null ? shotHint : ShotHint.NO_SHOT_HINT_SPECIFIED;
		this.threshold = threshold;
	}

    public int getSequence() {
		return sequence;
	}

    /**
     * True while the profile's level count is below threshold; with threshold 3, counts 0, 1 and 2
     * apply and 3 does not.
     */
    public boolean appliesTo(ModeLimits profile) {
        return (profile.getLevelCount() < threshold);
    }

	public String getName() {
		return name;
	}

	public int getTeamId() {
		return teamId;
	}

	public TeamScope getScope() {
		return scope;
	}

	public GameMode getLimit() {
		return limit;
	}

	public int getLimitValue() {
		return limitValue;
	}

	public GameUnit getVenue() {
		return venue;
	}

	public int getTally() {
		return tally;
	}

	public WeightedOutcomes getOutcomes() {
		return outcomes;
	}

    public boolean hasShotHint() {
        return (shotHint != ShotHint.NO_SHOT_HINT_SPECIFIED);
    }

	public ShotHint getShotHint() {
		return shotHint;
	}

    public int getThreshold() {
        return threshold;
    }

	@Override
	public boolean equals(Object obj) {
		boolean retval = true;
		if (this == obj)
			retval = true;
		else if (obj == null)
			retval = false;
		else if (getClass() != obj.getClass())
			retval = false;
		else {
			// A name mismatch returns false at once; otherwise the scope and team id checks decide
			// retval.
			MatchEvent other = (MatchEvent) obj;
			if (sequence != other.sequence)
				retval = false;
			else {
				if (name == null) {
					if (other.name != null)
						return false;
				} else if (!name.equals(other.name))
					return false;
				if (scope != other.scope)
					retval = false;
				else if (teamId != other.teamId)
					retval = false;
			}
		}
		return retval;
	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals, so equal events get equal hash codes.
		final int prime = 31;
		int result = 1;
		result = prime * result + sequence;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((scope == null) ? 0 : scope.hashCode());
		result = prime * result + teamId;
		return result;
	}
}
