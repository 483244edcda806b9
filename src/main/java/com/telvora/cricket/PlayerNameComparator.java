/*
 * Orders players by a surname key taken from their space-separated names.
 */
package com.telvora.cricket;

import java.util.Comparator;

import com.telvora.cricket.match.Player;

class PlayerNameComparator
    implements Comparator
{

    final ViewSquadsActivity activity;

    PlayerNameComparator(ViewSquadsActivity viewsquadsactivity)
    {
        super();
        activity = viewsquadsactivity;
    }

    // Compares by the second word of each name, or the whole name if it has only one word
    public int compareByLastName(Player player, Player other)
    {
        // The names are split on single spaces: "Sam Lee" gives the key Lee, "Lee" alone gives
        // Lee, and "A B C" gives B, so a third word is never used.
        String words[] = player.name.split(" ");
        String otherWords[] = other.name.split(" ");
        String lastName = words[0];
        String otherLastName = otherWords[0];
        if(words.length > 1)
            lastName = words[1];
        if(otherWords.length > 1)
            otherLastName = otherWords[1];
        // String.compareTo is case-sensitive, so an upper-case key sorts before a lower-case one.
        return lastName.compareTo(otherLastName);
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareByLastName((Player)lhs, (Player)rhs);
    }
}
