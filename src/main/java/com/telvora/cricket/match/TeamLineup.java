/*
 * Builds a team's match lineup, either by picking from the squad or from caller-chosen lists, or
 * restores one from JSON, and then hands out players during play. Picking sorts the squad with
 * BowlerComparator and BatsmanComparator, takes bowlers before batsmen, and forces every chosen
 * bowler into the batting order. nextBatsman and nextBowlerForOver advance cursors that getJson
 * saves, so a restored lineup resumes where it stopped. reset rewinds the cursors, and copy shares
 * the player arrays with fresh cursors.
 */
package com.telvora.cricket.match;

import com.telvora.cricket.CricketApplication;
import com.telvora.serialization.JsonHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Batting order plus separate fast and spin bowler rotations, each with its own cursor. Only ids
 * and cursors go to JSON. bowlers is rebuilt as fast bowlers then spin bowlers.
 */
public class TeamLineup implements JsonHolder {
    private static final String LEAGUE_ID_KEY = "leagueId";
    private static final String BATTING_IDS_KEY = "battingIds";
    private static final String BATTING_INDEX_KEY = "battingIndex";
    private static final String FAST_BOWLING_IDS_KEY = "fastBowlingIds";
    private static final String FAST_BOWLING_INDEX_KEY = "fastBowlingIndex";
    private static final String SPIN_BOWLING_IDS_KEY = "spinBowlingIds";
    private static final String SPIN_BOWLING_INDEX_KEY = "spinBowlingIndex";

    /**
     * With 5 bowlers, round(5 * 0.4) gives 2 fast and 3 spin.
     */
    public static final int BOWLER_COUNT = 5;
    public static final int BATSMAN_COUNT = 11;
    /**
     * Stays -1 when the JSON has no league id; player lookups pass it on unchanged.
     */
    private int leagueId = -1;

    private Player[] batsmen;
    private Player[] fastBowlers;
    private Player[] spinBowlers;
    /**
     * The Player[] constructor keeps the caller's array here in its given order instead of the
     * fast-then-spin concatenation.
     */
    private transient Player[] bowlers;
    /**
     * Counts batsmen handed out; unlike the two bowling cursors it never wraps.
     */
    private int battingIndex = 0;
    private int fastBowlingIndex = 0;
    private int spinBowlingIndex = 0;

    private TeamLineup() {
    }

    public TeamLineup(Team team) {
        this(team, BOWLER_COUNT, BATSMAN_COUNT);
    }

    /**
     * Bowlers must be selected first, because selectBatsmen reads bowlers to make sure every bowler
     * gets a batting slot.
     */
    public TeamLineup(Team team, int bowlerCount, int batsmanCount) {
        this.leagueId = team.getLeagueId();
        selectBowlers(team, bowlerCount);
        selectBatsmen(team, batsmanCount);
    }

    /**
     * The lists are converted with toArray into Player arrays, so a non-Player element fails with
     * ArrayStoreException.
     */
    public TeamLineup(Team team, List bowlers, List batsmen) {
        this(team, (Player[]) bowlers.toArray(new Player[bowlers.size()]), (Player[]) batsmen.toArray(new Player[batsmen.size()]));
    }

    /**
     * bowlers is the caller's bowlers array itself, not a copy. The two lists always add up to
     * bowlers.length, so the rebalancing loops never run a list empty. Example: 5 bowlers, 4 of
     * them fast, gives fastCount 2. The front two fast bowlers move over to spin, leaving 2 fast
     * and 3 spin.
     */
    public TeamLineup(Team team, Player[] bowlers, Player[] batsmen) {
        this.leagueId = team.getLeagueId();
        this.batsmen = batsmen;
        this.bowlers = bowlers;

        ArrayList fastBowlerList = new ArrayList();
        ArrayList spinBowlerList = new ArrayList();
        for (Player bowler : bowlers) {
            if (isFastBowler(bowler)) {
                fastBowlerList.add(bowler);
            }
            else {
                spinBowlerList.add(bowler);
            }
        }
        // 40% of the bowlers are used as fast bowlers, the rest as spinners
        int fastCount = Math.round(bowlers.length * 0.4f);
        int spinCount = bowlers.length - fastCount;
        // Example: 5 bowlers with only 1 fast gives fastCount 2, so the first spin bowler moves to
        // the fast list, leaving 2 fast and 3 spin.
        while (fastBowlerList.size() < fastCount) {
            fastBowlerList.add(spinBowlerList.remove(0));
        }
        while (spinBowlerList.size() < spinCount) {
            spinBowlerList.add(fastBowlerList.remove(0));
        }
        this.fastBowlers = (Player[]) fastBowlerList.toArray(new Player[fastBowlerList.size()]);
        this.spinBowlers = (Player[]) spinBowlerList.toArray(new Player[spinBowlerList.size()]);
    }

    public TeamLineup(JSONObject json) throws JSONException {
        setJson(json);
    }

    /**
     * Hook that does nothing here; pickBowlers and selectBatsmen call it with each finished group,
     * labelled "Fast Bowlers", "Spin Bowlers" or "Batsmen", before the field is assigned. It runs
     * during construction, so an override runs before a subclass's own field initializers.
     */
    protected void onLineupSet(String playerType, Player[] players) {
    }

    /**
     * MEDIUM_FAST and MEDIUM count as medium, the fallback pickBowlers uses when too few bowlers
     * of the wanted speed exist.
     */
    private boolean isMediumBowler(Player bowler) {
        switch (bowler.bowlingStyle) {
            case MEDIUM_FAST:
            case MEDIUM:
                return true;
            default:
                return false;
        }
    }

    /**
     * Example: ids 7, 12 and 3 give "7,12,3"; an empty array gives an empty string, which
     * parsePlayers reads back as an empty array.
     */
    private String joinIds(Player[] players) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < players.length; i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(players[i].id);
        }
        return builder.toString();
    }

    /**
     * Fills count slots in three passes over the sorted list, each walking from the end so the
     * lowest-economy bowler roles come first: matching speed with a bowler role, then medium style
     * with a bowler role, then any player left. Chosen players are removed from bowlingList, so
     * the later spin call cannot pick them again. Example: 2 fast slots with one FAST bowler and
     * several MEDIUM bowlers take the FAST one, then the lowest-economy MEDIUM one.
     */
    private Player[] pickBowlers(Team team, boolean fast, int count, List bowlingList) {
        Collections.sort(bowlingList, new BowlerComparator(this));
        int found = 0;
        Player[] bowlers = new Player[count];
        // Walking downward keeps remove(i) from disturbing the entries still to visit, since it
        // only shifts entries above i.
        for (int i = bowlingList.size() - 1; found < count && i >= 0; i--) {
            Player player = (Player) bowlingList.get(i);
            if (isFastBowler(player) == fast && player.role.isBowler) {
                bowlers[found++] = player;
                bowlingList.remove(i);
            }
        }
        if (found < count) {
            for (int i = bowlingList.size() - 1; found < count && i >= 0; i--) {
                Player player = (Player) bowlingList.get(i);
                if (isMediumBowler(player) && player.role.isBowler) {
                    bowlers[found++] = player;
                    bowlingList.remove(i);
                }
            }
        }
        if (found < count) {
            for (int i = bowlingList.size() - 1; found < count && i >= 0; i--) {
                Player player = (Player) bowlingList.get(i);
                bowlers[found++] = player;
                bowlingList.remove(i);
            }
        }
        if (found < count) {
            throw new IllegalStateException("Team " + team.getName() + " does not have enough " + (fast ? "Fast" : "Spin") + " bowlers. Expecting " + count + " but found " + found);
        }
        // Arrays.asList is backed by the array, so this shuffles bowlers in place and the
        // economy-based pick order is not kept.
        Collections.shuffle(Arrays.asList(bowlers));
        onLineupSet(fast ? "Fast Bowlers" : "Spin Bowlers", bowlers);
        return bowlers;
    }

    private boolean isFastBowler(Player player) {
        switch (player.bowlingStyle) {
            case FAST_MEDIUM:
            case FAST:
                return true;
            default:
                return false;
        }
    }

    private void selectBowlers(Team team, int count) {
        // Fast bowlers are picked first from the shared copy, so they get first claim on the
        // squad; removals only touch this copy.
        int fastCount = Math.round(count * 0.4f);
        ArrayList players = new ArrayList(team.getPlayers());
        this.fastBowlers = pickBowlers(team, true, fastCount, players);
        this.spinBowlers = pickBowlers(team, false, count - fastCount, players);
        this.bowlers = concat(this.fastBowlers, this.spinBowlers);
    }

    private Player[] concat(Player[] array1, Player[] array2) {

        Player[] result = new Player[array1.length + array2.length];

        int outIndex = 0;
        for (Player player : array1) {
            result[outIndex++] = player;
        }
        for (Player player: array2) {
            result[outIndex++] = player;
        }

        return result;
    }

    /**
     * Takes the count best batting averages, shuffles the top openerCount of them among themselves
     * and keeps the rest in descending order, then makes sure each bowler bats.
     */
    private void selectBatsmen(Team team, int count) {
        ArrayList players = new ArrayList(team.getPlayers());
        // Throws before sorting when the squad is smaller than the batting order.
        if (count > players.size()) {
            throw new IllegalStateException("Team " + team.getName() + " does not have enough batsman. Expecting " + count + " but found " + players.size());
        }
        Collections.sort(players, new BatsmanComparator(this));
        // count / 2 is integer division before ceil, so 11 gives 5 openers and 6 others.
        int openerCount = (int) Math.ceil(count / 2);
        Player[] openers = new Player[openerCount];
        Player[] others = new Player[count - openerCount];

        for (int i = 0; i < count; i++) {
            if (i < openerCount) {
                openers[i] = (Player) players.get(i);
            }
            else {
                others[i-openerCount] = (Player) players.get(i);
            }
        }
        Collections.shuffle(Arrays.asList(openers));
        Player[] batsmen = new Player[count];
        for (int i = 0; i < count; i++) {
            batsmen[i] = (i < openerCount) ? openers[i] : others[i-openerCount];
        }
        // Every bowler must be in the batting order: missing ones replace non-bowlers from the bottom up
        int p = count - 1;
        // p only moves down and skips slots already held by a bowler, so no slot is replaced
        // twice. Once p drops below 0, any bowlers still missing are left out.
        for (Player squadMember : bowlers) {
            // Checks the current batting order, including bowlers placed by earlier iterations.
            boolean found = false;
            for (Player batsman : batsmen) {
                if (squadMember.equals(batsman)) {
                    found = true;
                    break;
                }
            }
            boolean changed = false;
            while (!found && !changed && p >= 0) {
                boolean replaceable = true;
                for (Player squadPlayer : bowlers) {
                    if (squadPlayer.equals(batsmen[p])) {
                        replaceable = false;
                        break;
                    }
                }
                if (replaceable) {
                    // Example: count 11, a missing bowler and a non-bowler in slot 10: the bowler
                    // takes slot 10 and p moves to 9 for the next missing one.
                    batsmen[p] = squadMember;
                    changed = true;
                }
                p--;
            }
        }
        onLineupSet("Batsmen",batsmen);
        this.batsmen = batsmen;
    }

    /**
     * Splits a comma-separated id string and looks each id up in leagueId's league, so leagueId
     * must be set first; null or empty input gives an empty array.
     */
    private Player[] parsePlayers(String ids) {
        String[] idList;
        if (ids != null && ids.length() > 0) {
            idList = ids.split(",");
        }
        else {
            idList = new String[0];
        }
        LeagueCollection leagues = CricketApplication.getGameData().getLeagues();
        Player[] players = new Player[idList.length];
        for (int i = 0; i < idList.length; i++) {
            // A non-numeric entry throws NumberFormatException.
            int id = Integer.parseInt(idList[i]);
            players[i] = leagues.getPlayer(leagueId,id);
        }
        return players;
    }

    /**
     * Returns the stored array itself, so writes into it change this lineup and any copy of it.
     */
    public Player[] getBatsmen() {
        return this.batsmen;
    }

    /**
     * Example with 2 fast bowlers: cursor 0 gives [0], cursor 1 gives [1], cursor 2 wraps to [0]
     * and sets the cursor to 1. An empty array gives null; nextSpinBowler rotates the same way.
     */
    private Player nextFastBowler() {
        int index = fastBowlingIndex;
        fastBowlingIndex++;
        if (index >= fastBowlers.length) {
            fastBowlingIndex = 1;
            index = 0;
        }
        return (index < fastBowlers.length) ? fastBowlers[index] : null;
    }

    private Player nextSpinBowler() {
        int index = spinBowlingIndex;
        spinBowlingIndex++;
        if (index >= spinBowlers.length) {
            spinBowlingIndex = 1;
            index = 0;
        }
        return (index < spinBowlers.length) ? spinBowlers[index] : null;
    }

    /**
     * Returns null once every batsman has been handed out; the cursor keeps climbing past the
     * array length.
     */
    public Player nextBatsman() {
        int index = battingIndex;
        battingIndex++;
        return (index < batsmen.length) ? batsmen[index] : null;
    }

    /**
     * Each call advances one rotation's cursor, so call it once per over; the over number picks
     * the rotation, not the bowler. Example: overs 19 and 80 take fast bowlers, over 20 a spinner.
     */
    public Player nextBowlerForOver(int over) {
        Player bowler = null;
        boolean spinner = false;
        // Spinners bowl from 20 up to but not including 80, fast bowlers otherwise
        if (over >= 20 && over < 80) {
            spinner = true;
        }
        if (spinner) {
            bowler = nextSpinBowler();
        }
        else {
            bowler = nextFastBowler();
        }
        return bowler;
    }

    /**
     * Every key except the league id is required, so a missing one throws JSONException; the
     * league id is read first because parsePlayers looks players up in it.
     */
    @Override
    public void setJson(JSONObject json) throws JSONException {
        this.leagueId = json.has(LEAGUE_ID_KEY) ? json.getInt(LEAGUE_ID_KEY) : -1;
        this.batsmen = parsePlayers(json.getString(BATTING_IDS_KEY));
        this.battingIndex = json.getInt(BATTING_INDEX_KEY);
        this.fastBowlers = parsePlayers(json.getString(FAST_BOWLING_IDS_KEY));
        this.fastBowlingIndex = json.getInt(FAST_BOWLING_INDEX_KEY);
        this.spinBowlers = parsePlayers(json.getString(SPIN_BOWLING_IDS_KEY));
        this.spinBowlingIndex = json.getInt(SPIN_BOWLING_INDEX_KEY);
        this.bowlers = concat(this.fastBowlers,this.spinBowlers);
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(LEAGUE_ID_KEY, leagueId);
        json.put(BATTING_IDS_KEY, joinIds(batsmen));
        json.put(BATTING_INDEX_KEY, battingIndex);
        json.put(FAST_BOWLING_IDS_KEY, joinIds(fastBowlers));
        json.put(FAST_BOWLING_INDEX_KEY, fastBowlingIndex);
        json.put(SPIN_BOWLING_IDS_KEY, joinIds(spinBowlers));
        json.put(SPIN_BOWLING_INDEX_KEY, spinBowlingIndex);
        return json;
    }

    public Player[] getBowlers() {
        return this.bowlers;
    }

    public Player[] getFastBowlers() {
        return this.fastBowlers;
    }

    public Player[] getSpinBowlers() {
        return this.spinBowlers;
    }


    /**
     * The copy shares all four arrays with this lineup but starts its cursors at 0, since the
     * private constructor leaves them at their initial values.
     */
    public TeamLineup copy() {
        TeamLineup lineup = new TeamLineup();
        lineup.leagueId = leagueId;
        lineup.batsmen = batsmen;
        lineup.bowlers = bowlers;
        lineup.fastBowlers = fastBowlers;
        lineup.spinBowlers = spinBowlers;
        return lineup;
    }
    /**
     * Rewinds all three cursors so the same lineup replays from the first batsman and the first
     * bowler of each rotation; the arrays are untouched.
     */
    public void reset() {
        battingIndex = 0;
        fastBowlingIndex = 0;
        spinBowlingIndex = 0;
    }
}
