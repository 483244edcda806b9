/*
 * Comparator that orders players by batting average, highest first, for the batting-order sort in
 * TeamLineup.selectBatsmen.
 */
package com.telvora.cricket.match;

import java.util.Comparator;

class BatsmanComparator implements Comparator {
    final TeamLineup owner;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareBatsmen((Player) lhs, (Player) rhs);
    }

    BatsmanComparator(TeamLineup owner) {
        this.owner = owner;
    }

    public int compareBatsmen(Player lhs, Player rhs) {
        // Example: averages 42.5 and 30.0 give -1, so the 42.5 player sorts first; equal averages
        // give 0.
        return lhs.skills.batsmanBattingAverage > rhs.skills.batsmanBattingAverage ? -1
                : (lhs.skills.batsmanBattingAverage < rhs.skills.batsmanBattingAverage ? 1 : 0);
    }
}
