/*
 * Comparator used by TeamLineup.pickBowlers: after an ascending sort, non-bowler roles come first
 * and bowler roles last, and within each group higher economy rates precede lower ones, so the end
 * of the list holds the lowest-economy bowlers.
 */
package com.telvora.cricket.match;

import java.util.Comparator;

class BowlerComparator implements Comparator {
    final TeamLineup owner;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareBowlers((Player) lhs, (Player) rhs);
    }

    BowlerComparator(TeamLineup owner) {
        this.owner = owner;
    }

    /**
     * Returns 0 for players with the same role flag and equal economy rate.
     */
    public int compareBowlers(Player lhs, Player rhs) {
        int scoreDifference;
        if (lhs.role.isBowler != rhs.role.isBowler) {
            scoreDifference = lhs.role.isBowler ? 1 : -1;
        }
        else {
            // Example: economies 4.2 and 6.0 give 1, placing the 4.2 player after the 6.0 one.
            scoreDifference = lhs.skills.bowlerEconomyRate < rhs.skills.bowlerEconomyRate ? 1
                    : (lhs.skills.bowlerEconomyRate > rhs.skills.bowlerEconomyRate ? -1 : 0);
        }
        return scoreDifference;
    }
}
