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
    public int compareByLastName(Player player, Player player1)
    {
        // split(" ") on "A B C" sorts by "B". A double space, as in "A  B", makes the second word
        // "".
        String as[] = player.name.split(" ");
        String as1[] = player1.name.split(" ");
        String s = as[0];
        String s1 = as1[0];
        if(as.length > 1)
            s = as[1];
        if(as1.length > 1)
            s1 = as1[1];
        // The compare is case-sensitive, and first names never break a tie.
        return s.compareTo(s1);
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByLastName((Player)obj, (Player)obj1);
    }
}
