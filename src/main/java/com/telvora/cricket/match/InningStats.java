/*
 * Accumulates one team's batting figures for an innings, either live within a single game or
 * summed over many games. The five-argument constructor takes the ball, wicket and bowler-over
 * limits from a MatchFormat2 and counts itself as one game. After that, the increment and add
 * methods raise the totals ball by ball, while recordGame and merge fold in whole further games.
 * The averaging getters divide the totals by gamesPlayed, optionally dropping the highest and
 * lowest game. getJson writes the fields and setJson reads them back under the key constants.
 */
package com.telvora.cricket.match;

import com.telvora.serialization.JsonHolder;
import org.json.JSONException;
import org.json.JSONObject;

public class InningStats implements JsonHolder {

    /**
     * getJson and setJson both use these key names, so changing one changes the stored JSON layout
     * in both directions at once.
     */
    private static final String inningKey = "inning";
    private static final String teamKey = "team";
    private static final String managerKey = "manager";
    private static final String lineupsKey = "lineups";
    private static final String maxBallsKey = "maxBalls";
    private static final String maxBowlerOversKey = "maxBowlerOvers";
    private static final String maxWicketsKey = "maxWickets";
    private static final String gamesPlayedKey = "gamesPlayed";
    private static final String ballsFacedKey = "ballsFaced";
    private static final String runsKey = "runs";
    private static final String runsHighKey = "runsHigh";
    private static final String runsLowKey = "runsLow";
    private static final String wicketsDownKey = "wicketsDown";
    private static final String wicketsDownHighKey = "wicketsDownHigh";
    private static final String wicketsDownLowKey = "wicketsDownLow";
    private static final String lastBallEventKey = "lastBallEvent";

    /**
     * Totals add up across all recorded games. Each high and low holds the best and worst single
     * game, and 0 stands for "not yet set", as recordGame and the high/low getters show.
     */
    private int gamesPlayed = 0;
    private int ballsFaced = 0;
    private int runs = 0;
    private int runsHigh = 0;
    private int runsLow = 0;
    private int wicketsDown = 0;
    private int wicketsDownHigh = 0;
    private int wicketsDownLow = 0;
    /**
     * Public, and also set through setLastBallEvent. getJson writes it only when it is non-null,
     * and setJson leaves it untouched when the key is absent.
     */
    public PositionOutcome lastBallEvent = null;

    private Innings inning;
    private Team team;
    private TeamSide manager;
    private TeamLineup lineups;
    /**
     * maxBalls is overs times 6, so a 5-over format gives 30.
     */
    private int maxBalls;
    private int maxWickets;
    private int maxBowlerOvers;

    /**
     * Leaves the identity fields null and the limits 0, which merge treats as unset and fills from
     * the other object. lineups stays null and gamesPlayed stays 0.
     */
    public InningStats() {
        this.inning = null;
        this.team = null;
        this.manager = null;
        this.maxBalls = 0;
        this.maxWickets = 0;
        this.maxBowlerOvers = 0;
    }

    public InningStats(MatchFormat2 format, Innings inning, Team team, TeamSide manager, TeamLineup lineups) {
        this.inning = inning;
        // buildLineups reads maxBalls, maxWickets, maxBowlerOvers and team, so all of these must
        // be assigned before the lineups line below.
        this.maxBalls = format.getOvers() * 6;
        this.maxWickets = format.getMaxWickets();
        this.maxBowlerOvers = format.getMaxOversPerBowler();
        this.team = team;
        this.manager = manager;
        this.lineups = (lineups == null) ? buildLineups() : lineups;
        // The new object counts as one game from the moment it is created.
        this.gamesPlayed = 1;
    }

    /**
     * Field initializers run before setJson, so lastBallEvent stays null unless the JSON holds its
     * key.
     */
    public InningStats(JSONObject obj) throws JSONException {
        this.setJson(obj);
    }

    private TeamLineup buildLineups() {
        int numNeededBatsmen;
        int numNeededBowlers;
        // Bowlers needed is the total overs divided by the per-bowler limit, rounded up. 30 balls
        // with a 1-over limit gives ceil(5/1) = 5, and 120 balls with a 4-over limit gives
        // ceil(20/4) = 5.
        numNeededBowlers = (int) Math.ceil(((float) this.maxBalls / 6.0f) / (float) this.maxBowlerOvers);
        numNeededBatsmen = this.maxWickets + 1;
        // When fewer than 11 batsmen are needed, the count is replaced by the squad size capped at
        // 11. So 4 wickets with a 15-player squad gives 11, and with a 9-player squad gives 9.
        // With 10 or more wickets, the count stays at maxWickets + 1.
        numNeededBatsmen = numNeededBatsmen < 11 ? (
            this.team.getPlayers().size() < 11 ?
                this.team.getPlayers().size() : 11)
            : numNeededBatsmen;
        return new TeamLineup(this.team, numNeededBowlers, numNeededBatsmen);
    }

    public int getMaxBalls() {
        return this.maxBalls;
    }

    public int getAverageRuns(final boolean useHL) {
        int value;
        if (useHL && (this.gamesPlayed > 2)) {
            // Drops the single highest and lowest game and averages the rest with integer
            // division: games of 10, 20 and 30 runs give (60 - 30 - 10) / 1 = 20. With useHL false
            // or two games or fewer, the plain total over games is used instead, and zero games
            // gives 0.
            value = (this.runs - this.runsHigh - this.runsLow) / (this.gamesPlayed - 2);
        } else {
            value = (this.gamesPlayed != 0) ? (this.runs / this.gamesPlayed) : 0;
        }
        return value;
    }

    /**
     * Changes only the total; high and low move only in recordGame and merge.
     */
    public void addRuns(int runs) {
        this.runs += runs;
    }

    /**
     * Folds in one finished game: balls, runs and wickets are added to the totals, and runs and
     * wickets each update their own high and low.
     */
    public void recordGame(int balls, int runs, int wickets) {
        ++this.gamesPlayed;
        this.ballsFaced += balls;

        this.runs += runs;
        this.runsHigh = (runs > this.runsHigh) ? runs : this.runsHigh;
        // A stored low of 0 counts as unset, so the next game replaces it. Games of 12 and then 8
        // runs leave lows of 12 and then 8, and after a 0-run game the following game's runs take
        // its place.
        this.runsLow = ((this.runsLow == 0) || (runs < this.runsLow))
            ? runs : this.runsLow;
  
        this.wicketsDown += wickets;
        this.wicketsDownHigh = (wickets > this.wicketsDownHigh)
            ? wickets : this.wicketsDownHigh;
        this.wicketsDownLow = ((this.wicketsDownLow == 0)
                               || (wickets < this.wicketsDownLow))
            ? wickets : this.wicketsDownLow;

    }

    /**
     * Identity and limit fields keep this object's value when it is set (non-null or above 0), and
     * otherwise take other's. Counters are summed, and high and low are compared against other's totals,
     * not other's own high and low.
     */
    public void merge(InningStats other) {
        this.inning = (this.inning != null) ? this.inning : other.inning;
        this.team = (this.team != null) ? this.team : other.team;
        this.manager = (this.manager != null) ? this.manager : other.manager;
        this.maxBalls = (this.maxBalls > 0) ? this.maxBalls : other.maxBalls;
        this.maxWickets = (this.maxWickets > 0) ? this.maxWickets : other.maxWickets;
        this.maxBowlerOvers = (this.maxBowlerOvers > 0) ? this.maxBowlerOvers : other.maxBowlerOvers;
        // gamesPlayed adds up, so merging two single-game objects built by the format constructor
        // gives 2.
        this.gamesPlayed += other.gamesPlayed;
        this.ballsFaced += other.ballsFaced;
        this.runs += other.runs;
        this.runsHigh = (other.runs > this.runsHigh) ? other.runs : this.runsHigh;
        this.runsLow = ((this.runsLow == 0) || (other.runs < this.runsLow))
            ? other.runs : this.runsLow;
        this.wicketsDown += other.wicketsDown;
        this.wicketsDownHigh = (other.wicketsDown > this.wicketsDownHigh)
            ? other.wicketsDown : this.wicketsDownHigh;
        this.wicketsDownLow = ((this.wicketsDownLow == 0)
                               || (other.wicketsDown < this.wicketsDownLow))
            ? other.wicketsDown : this.wicketsDownLow;
    }

    public void setLastBallEvent(PositionOutcome o) {
        this.lastBallEvent = o;
    }

    @Override
    public void setJson(JSONObject obj) throws JSONException {
        // Enums are restored by ordinal, matching getJson, so reordering the Innings or TeamSide
        // constants changes what stored numbers mean. An out-of-range number throws
        // ArrayIndexOutOfBoundsException, and a missing key makes getInt throw JSONException.
        this.inning = Innings.values()[obj.getInt(this.inningKey)];
        this.team = Team.fromJson(obj.getJSONObject(this.teamKey));
        this.manager = TeamSide.values()[obj.getInt(this.managerKey)];
        this.lineups = new TeamLineup(obj.getJSONObject(this.lineupsKey));
        this.maxBalls = obj.getInt(this.maxBallsKey);
        this.maxWickets = obj.getInt(this.maxWicketsKey);
        this.maxBowlerOvers = obj.getInt(this.maxBowlerOversKey);
        this.gamesPlayed = obj.getInt(this.gamesPlayedKey);
        this.ballsFaced = obj.getInt(this.ballsFacedKey);
        this.runs = obj.getInt(this.runsKey);
        this.runsHigh = obj.getInt(this.runsHighKey);
        this.runsLow = obj.getInt(this.runsLowKey);
        this.wicketsDown = obj.getInt(this.wicketsDownKey);
        this.wicketsDownHigh = obj.getInt(this.wicketsDownHighKey);
        this.wicketsDownLow = obj.getInt(this.wicketsDownLowKey);
        // An absent key keeps any existing lastBallEvent rather than clearing it.
        if (obj.has(this.lastBallEventKey)) {
            this.lastBallEvent = new PositionOutcome(obj.getJSONObject(this.lastBallEventKey));
        }
        return;
    }

    public int getOvers() {
        // Integer division recovers the overs from maxBalls, so 30 gives 5.
        return this.maxBalls / 6;
    }

    public int getAverageWickets(boolean useHL) {
        int value;
        if (useHL && (this.gamesPlayed > 2)) {
            // Uses the same high/low trimming as getAverageRuns, applied to wickets lost.
            value = (this.wicketsDown - this.wicketsDownHigh - this.wicketsDownLow) / (this.gamesPlayed - 2);
        } else {
            value = (this.gamesPlayed != 0) ? (this.wicketsDown / this.gamesPlayed) : 0;
        }
        return value;
    }

    public void addWicketsDown(final int wickets) {
        this.wicketsDown += wickets;
    }

    public int getAverageWicketsLeft(boolean useHL) {
        int value;
        if (useHL && (this.gamesPlayed > 2)) {
            // Trims using the wickets-left forms of high and low, each being maxWickets minus the
            // matching wickets-down getter.
            value = (this.getWicketsLeft() - this.getWicketsLeftLow() - this.getWicketsLeftHigh()) / (this.gamesPlayed - 2);
        } else {
            value = (this.gamesPlayed != 0) ? (this.getWicketsLeft() / this.gamesPlayed) : 0;
        }
        return value;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // Needs inning, team, manager and lineups to be set. The no-argument constructor leaves
        // them null, so calling this before setJson or the format constructor throws
        // NullPointerException.
        obj.put(this.inningKey, this.inning.ordinal());
        obj.put(this.teamKey, this.team.toMinimalJson());
        obj.put(this.managerKey, this.manager.ordinal());
        obj.put(this.lineupsKey, this.lineups.getJson());
        obj.put(this.maxBallsKey, this.maxBalls);
        obj.put(this.maxWicketsKey, this.maxWickets);
        obj.put(this.maxBowlerOversKey, this.maxBowlerOvers);
        obj.put(this.gamesPlayedKey, this.gamesPlayed);
        obj.put(this.ballsFacedKey, this.ballsFaced);
        obj.put(this.runsKey, this.runs);
        obj.put(this.runsHighKey, this.runsHigh);
        obj.put(this.runsLowKey, this.runsLow);
        obj.put(this.wicketsDownKey, this.wicketsDown);
        obj.put(this.wicketsDownHighKey, this.wicketsDownHigh);
        obj.put(this.wicketsDownLowKey, this.wicketsDownLow);
        if (this.lastBallEvent != null) {
            obj.put(this.lastBallEventKey, this.lastBallEvent.getJson());
        }
        return obj;
    }

    public int getMaxWickets() {
        return this.maxWickets;
    }

    public Team getTeam() {
        return this.team;
    }

    public TeamSide getManager() {
        return this.manager;
    }

    public TeamLineup getLineups() {
        return this.lineups;
    }

    public int getGamesPlayed() {
        return this.gamesPlayed;
    }

    public int getBallsFaced() {
        return this.ballsFaced;
    }

    public void incrementBallsFaced() {
        ++this.ballsFaced;
    }

    public void incrementWicketsDown() {
        ++this.wicketsDown;
    }

    public int getAverageBallsFaced() {
        // Integer division truncates, so 25 balls over 2 games gives 12.
        return (this.gamesPlayed != 0) ? (this.ballsFaced / this.gamesPlayed) : 0;

    }

    public int getBallsRemaining() {
        return this.maxBalls - this.ballsFaced;

    }

    public int getAverageBallsRemaining() {
        return (this.gamesPlayed != 0) ? (this.getBallsRemaining() / this.gamesPlayed) : 0;
    }

    public int getOversFaced() {
        // Counts completed overs only, so 17 balls gives 2.
        return this.ballsFaced / 6;
    }

    public int getAverageOvers() {
        // Works from completed overs of the summed balls, so 17 balls over 2 games gives 2 / 2 =
        // 1.
        return (this.gamesPlayed != 0) ? (this.getOversFaced() / this.gamesPlayed) : 0;
    }

    public int getRuns() {
        return this.runs;
    }

    public int getRunsHigh() {
        // A high of 0 means no game has set it, so the running total stands in. The other three
        // high/low getters use the same fallback.
        return (this.runsHigh != 0) ? this.runsHigh : this.runs;
    }

    public int getRunsLow() {
        return (this.runsLow != 0) ? this.runsLow : this.runs;
    }

    public int getWicketsDown() {
        return this.wicketsDown;
    }

    public int getWicketsDownHigh() {
        return (this.wicketsDownHigh != 0) ? this.wicketsDownHigh : this.wicketsDown;
    }

    public int getWicketsDownLow() {
        return (this.wicketsDownLow != 0) ? this.wicketsDownLow : this.wicketsDown;
    }

    @Override
    public String toString() {
        // Calls team.getName(), so team must be non-null here.
        return "InningStats={"
            + "inning="          + this.inning
            + ", team="          + this.team.getName()
            + ", teamManager="   + this.manager
            + ", maxBalls="      + this.maxBalls
            + ", maxWickets="    + this.maxWickets
            + ", gamesPlayed="   + this.gamesPlayed
            + ", ballsFaced="    + this.ballsFaced
            + ", runs="          + this.runs
            + ", runsHigh="      + this.runsHigh
            + ", runsLow="       + this.runsLow
            + ", wicketsDown="   + this.wicketsDown
            + ", wicketsDownHigh="   + this.wicketsDownHigh
            + ", wicketsDownLow="   + this.wicketsDownLow
            + "}";
    }

    public int getWicketsLeft() {
        // With gamesPlayed at 1, maxWickets 4 and 1 wicket down give 3 left.
        return this.maxWickets - this.wicketsDown;
    }

    public int getWicketsLeftLow() {
        // Takes the fallback from getWicketsDownLow: maxWickets 4 with a low of 1 wicket down
        // gives 3 left.
        return this.maxWickets - this.getWicketsDownLow();
    }

    public int getWicketsLeftHigh() {
        return this.maxWickets - this.getWicketsDownHigh();
    }

    public boolean hasLastBallEvent() {
        return this.lastBallEvent != null;
    }

    public PositionOutcome getLastBallEvent() {
        return this.lastBallEvent;
    }

    public boolean isLastBallNoBall() {
        // The null check comes first, so no PositionOutcome is dereferenced when none was
        // recorded.
        return this.lastBallEvent != null
            && this.lastBallEvent.outcomeEvent.type == OutcomeType.NOBALL;
    }

}
