/*
 * Per-match batting and bowling counters for one player, saved to and loaded from JSON under fixed
 * keys and used to derive strike rate, economy and bowling average. PlayerSkills.weightOutcomes
 * reads ballsFaced and variantBallsFaced from it to rate a batsman against a focused bowler.
 */
package com.telvora.cricket.match;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

/*
 * Stats recorded for a player during a match.
 */
public class PlayerStats implements JsonHolder {

    /********* batting stats ********/
    private final static String battingScoreKey = "battingScore";
    private final static String ballsFacedKey = "ballsFaced";
    private final static String variantBallsFacedKey = "variantBallsFaced";
    private final static String runRateKey = "runRate";
    private final static String foursKey = "fours";
    private final static String sixesKey = "sixes";
    private final static String isOutKey = "isOut";
    private final static String typeOfOutKey = "typeOfOut";

    /********* bowling stats ********/
    private final static String ballsBowledKey = "ballsBowled";
    private final static String runsConcededKey = "runsConceded";
    private final static String wicketsTakenKey = "wicketsTaken";
    private final static String extrasConcededKey = "extrasConceded";

    /********* batting stats ********/
	public int battingScore; 
	public int ballsFaced;
	/**
	 * Read together with ballsFaced by PlayerSkills.weightOutcomes.
	 */
	public int variantBallsFaced;
	public double runRate; 
	public int fours; 
	public int sixes;
    public boolean isOut = false;
    /**
     * Null means no dismissal type; getJson then omits the key.
     */
    public OutcomeType typeOfOut = null;

    /********* bowling stats ********/
	public int ballsBowled;
	public int runsConceded;
	public int wicketsTaken;
	public int extrasConceded;

	public PlayerStats() {
	}

	public PlayerStats(JSONObject in) throws JSONException {
    	setJson(in);
    }
	
	@Override
	public void setJson(JSONObject in) throws JSONException {

        battingScore = in.getInt(battingScoreKey);
        ballsFaced = in.getInt(ballsFacedKey);
        // Optional on read and defaulting to 0; every other key except typeOfOut is required, and
        // a missing one throws JSONException.
        variantBallsFaced = in.has(variantBallsFacedKey) ? in.getInt(variantBallsFacedKey) : 0;
        runRate = in.getDouble(runRateKey);
        fours = in.getInt(foursKey);
        sixes = in.getInt(sixesKey);
        isOut = in.getBoolean(isOutKey);
        // Restored by ordinal, so reordering or inserting OutcomeType constants changes what saved
        // data means, and an ordinal outside the enum throws ArrayIndexOutOfBoundsException.
        typeOfOut = in.has(typeOfOutKey) ? OutcomeType.values()[in.getInt(typeOfOutKey)] : null;
        ballsBowled = in.getInt(ballsBowledKey);
        runsConceded = in.getInt(runsConcededKey);
        wicketsTaken = in.getInt(wicketsTakenKey);
        extrasConceded = in.getInt(extrasConcededKey);
	}

	/**
	 * True once the player has faced or bowled at least one ball.
	 */
	public boolean isActive() {
        return ballsFaced > 0 || ballsBowled > 0;
    }

    public double strikeRate() {
        // Runs per six balls, not per hundred: 12 runs off 18 balls gives 4.0; zero balls gives 0.
        return (ballsFaced != 0) ? (double) battingScore / ballsFaced * 6 : 0;
    }

	@Override
	public JSONObject getJson() throws JSONException {
		
		JSONObject json = new JSONObject();

        json.put(battingScoreKey, battingScore);
        json.put(ballsFacedKey, ballsFaced);
        json.put(variantBallsFacedKey, variantBallsFaced);
        json.put(runRateKey, runRate);
        json.put(foursKey, fours);
        json.put(sixesKey, sixes);
        json.put(isOutKey, isOut);
        if (typeOfOut != null) json.put(typeOfOutKey, typeOfOut.ordinal());
        json.put(ballsBowledKey, ballsBowled);
        json.put(runsConcededKey, runsConceded);
        json.put(wicketsTakenKey, wicketsTaken);
        json.put(extrasConcededKey, extrasConceded);

		return json;
	}

    public double bowlingEconomy() {
        // Runs per six balls bowled: 24 off 30 gives 4.8; zero balls gives 0.
        return (ballsBowled != 0) ? (double) runsConceded / ballsBowled * 6 : 0;
    }

    public double bowlingAverage() {
        // With no wickets it returns runsConceded itself, so 40 runs for 0 wickets gives 40.0
        // rather than dividing by zero.
        return wicketsTaken != 0 ? ((double) runsConceded / wicketsTaken) : runsConceded;
    }

    @Override
    public String toString() {
        // Leaves out variantBallsFaced, fours, sixes and typeOfOut.
        return "PlayerStats [battingScore=" + battingScore
                + ", ballsFaced=" + ballsFaced
                + ", runRate=" + runRate
                + ", isOut=" + isOut
                + ", ballsBowled=" + ballsBowled
                + ", runsConceded=" + runsConceded
                + ", wicketsTaken=" + wicketsTaken
                + ", extrasConceded=" + extrasConceded + "]";
    }
}
