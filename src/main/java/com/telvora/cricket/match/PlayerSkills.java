/*
 * Turns a player's rate figures and per-outcome counts into outcome weights for three batting
 * strategies. Each strategy has its own cached layer, built eagerly by the count constructor or
 * lazily by outcomesFor after a JSON load. weightOutcomes takes that shared layer, blends the
 * batsman's rates with the bowler's skills, adds adjustments when the bowler's focus is not
 * NORMAL, and sets the result as the layer's overlay. Transient fields remember the last bowler,
 * strategy and focus so the overlay is rebuilt only when one changes.
 */
package com.telvora.cricket.match;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class PlayerSkills implements JsonHolder {

    public final static int defaultBattingLimit = 10;

    /**
     * Defaults substituted by the first constructor for any statistic passed as exactly zero.
     */
    public final static double defaultEconomyRate = 36.0;
    public final static double defaultBowlingAverage = 300.0d;
    public final static double defaultRunRate = .1d;
    public final static double defaultBattingAverage = .1d;

    /**
     * Short keys for the per-outcome counts read by setJson and written by getJson.
     */
    private final static String sixKey = "6";
    private final static String outKey = "O";
    private final static String wideKey = "X";
    private final static String hitwicketKey = "HW";
	
	private final static String bowlEconKey = "bowlEcon";
	private final static String bowlAveKey = "bowlAve";
	private final static String batRRKey = "batRR";
	private final static String batAveKey = "batAve";

    private final static String bowlEconPKey = "bowlEconP";
    private final static String bowlAvePKey = "bowlAveP";
    private final static String batRRPKey = "batRRP";
    private final static String batAvePKey = "batAveP";

    private final static String noRunKey = "NR";
    private final static String oneKey = "1";
    private final static String twoKey = "2";
    private final static String threeKey = "3";
    private final static String fourKey = "4";
	
	public double bowlerEconomyRate;
    /**
     * Each percentile stays -1 until setJson finds its key.
     */
    public int bowlerEconomyPercentile = -1; 
	public double bowlerBowlingAverage;
    public int bowlerAveragePercentile = -1;
    public double batsmanRunRate;
    public int batsmanRunRatePercentile = -1;
    public double batsmanBattingAverage;
    public int batsmanAveragePercentile = -1;

    /**
     * Raw counts loaded by setJson; the first constructor leaves them at zero and builds every
     * layer straight from its arguments instead. outcomesFor uses them only to build a layer that
     * is still null.
     */
    private int noRunCount = 0;
    private int oneCount = 0;
    private int twoCount = 0;
    private int threeCount = 0;
    private int fourCount = 0;
    private int sixCount = 0;
    private int runOutCount = 0;
    private int wideCount = 0;
    private int hitWicketCount = 0;

    private WeightedOutcomes defensiveOutcomes = null;
    private WeightedOutcomes normalOutcomes = null;
    private WeightedOutcomes aggressiveOutcomes = null;

    /**
     * Cache keys for weightOutcomes: the bowler, focus flag and strategy used for the last overlay
     * it built.
     */
    private transient Player lastProfile = null;
    private transient boolean lastFocused = false;
    private transient Aggression lastStrategy = null;

    public PlayerSkills(double bowlEcon, double bowlAve, double batRR, double batAve,
                        int noRuns, int ones, int twos, int threes, int fours, int sixes, int outs, int wides, int hitWickets) {

        // A statistic of exactly 0 becomes its default; for example batRR 0 becomes 0.1, so
        // runWeight later divides by 0.1 instead of falling back to its 0 default.
        this.bowlerEconomyRate = (bowlEcon == 0) ? defaultEconomyRate : bowlEcon;
        this.bowlerBowlingAverage = (bowlAve == 0) ? defaultBowlingAverage : bowlAve;
        this.batsmanRunRate = (batRR == 0) ? defaultRunRate : batRR;
        this.batsmanBattingAverage = (batAve == 0) ? defaultBattingAverage : batAve;

        // All three layers are built here, so outcomesFor never rebuilds them for an object made
        // this way.
        buildAggressiveOutcomes(noRuns, ones, twos, threes, fours, sixes, outs, wides, hitWickets);
        buildNormalOutcomes(noRuns, ones, twos, threes, fours, sixes, outs, wides, hitWickets);
        buildDefensiveOutcomes(noRuns, ones, twos, threes, fours, sixes, outs, wides, hitWickets);
    }

    /**
     * Builds no layers; each is built from the loaded counts the first time outcomesFor asks for
     * it.
     */
    public PlayerSkills(JSONObject json) throws JSONException {
    	setJson(json);
    }

    /**
     * Weighted mean in which the smaller value gets weight smaller/larger and the larger gets the
     * rest, so close inputs lean toward the smaller and distant ones toward the larger. Example:
     * blend(10, 40) gives 0.25 * 10 + 0.75 * 40 = 32.5. Equal inputs return that value, and
     * blend(0, x) returns x for positive x.
     */
    private double blend(double a, double b) {
        double ba, bb;
        if (a > b) {
            ba = b / a;
            bb = 1.0 - ba;
        } else {
            bb = a / b;
            ba = 1.0 - bb;
        }
        return bb * a + ba * b;
    }

    /**
     * Returns numerator/denominator, or defaultValue when denominator is zero.
     */
    private double ratioOrDefault(double numerator, double denominator, double defaultValue) {
        return denominator != 0 ? numerator / denominator : defaultValue;
    }

    /**
     * Scales the raw counts and multiplies every entry by 4. Tracing one = 10: singleOverFour is
     * floor(3.9) = 3, halved and truncated to 1; extraOnes is ceil(4.1) = 5; extraTwos adds
     * floor(1.5) = 1 to two; extraThrees adds floor(0.5) = 0 to three. ONE receives only extraOnes
     * (5 * 4 = 20), not the original 10, and NORUN likewise receives only the scaled noRun count.
     */
    private void buildAggressiveOutcomes(int noRun, int one, int two, int three, int four, int six, int out, int extra, int hitWicket) {
        int singleOverFour = (int)(Math.floor((double)one * 0.39d) / 2.0);
        int extraOnes = (int)Math.ceil((double)one * 0.41d);
        int extraTwos = (int)(two + Math.floor(((double)one * 0.15)));
        int extraThrees = (int)(three + Math.floor(((double)one * 0.05)));
        // For out = 4, extraOuts is ceil(5.0) = 5, so each of LBW, RUNOUT, BOWLED, CAUGHT and
        // STUMPED gets (4 + 5) * 4 = 36, while HITWICKET gets hitWicket * 8.
        int extraOuts = (int)Math.ceil((double)out * 1.25d);
        int extraNoRuns = (int)Math.ceil((double)noRun * .41d);

        WeightedOutcomesBuilder wb = TypeListFactory.createWeightedOutcomesBuilder();

        wb.addCountTo(OutcomeType.NORUN, extraNoRuns * 4)
                .addCountTo(OutcomeType.ONE, extraOnes * 4)
                .addCountTo(OutcomeType.TWO, extraTwos * 4)
                .addCountTo(OutcomeType.THREE, extraThrees * 4)
                .addCountTo(OutcomeType.FOUR, (four + singleOverFour) * 4)
                .addCountTo(OutcomeType.SIX, (singleOverFour + six) * 4)
                .addCountTo(OutcomeType.LBW, (out + extraOuts) * 4)
                .addCountTo(OutcomeType.RUNOUT, (out + extraOuts) * 4)
                .addCountTo(OutcomeType.BOWLED, (out + extraOuts) * 4)
                .addCountTo(OutcomeType.CAUGHT, (out + extraOuts) * 4)
                .addCountTo(OutcomeType.STUMPED, (out + extraOuts) * 4)
                .addCountTo(OutcomeType.HITWICKET, (4 * hitWicket * 2))
                .addCountTo(OutcomeType.WIDE, extra * 4)
                .addCountTo(OutcomeType.NOBALL, extra * 4)
                .addCountTo(OutcomeType.LEGBYE, extra * 4)
                .addCountTo(OutcomeType.BYE, extra * 4);

        aggressiveOutcomes = wb.build();
    }

    /**
     * Copies the counts unchanged: out goes to each of the five dismissal types and extra to each
     * of the four extras types, which lets getJson read the raw counts back from this layer.
     */
    private void buildNormalOutcomes(int noRun, int one, int two, int three, int four, int six, int out, int extra, int hitWicket) {

        WeightedOutcomesBuilder wb = TypeListFactory.createWeightedOutcomesBuilder();

        wb.addCountTo(OutcomeType.NORUN, noRun)
                .addCountTo(OutcomeType.ONE, one)
                .addCountTo(OutcomeType.TWO, two)
                .addCountTo(OutcomeType.THREE, three)
                .addCountTo(OutcomeType.FOUR, four)
                .addCountTo(OutcomeType.SIX, six)
                .addCountTo(OutcomeType.LBW, out)
                .addCountTo(OutcomeType.RUNOUT, out)
                .addCountTo(OutcomeType.BOWLED, out)
                .addCountTo(OutcomeType.CAUGHT, out)
                .addCountTo(OutcomeType.STUMPED, out)
                .addCountTo(OutcomeType.HITWICKET, hitWicket)
                .addCountTo(OutcomeType.WIDE, extra)
                .addCountTo(OutcomeType.NOBALL, extra)
                .addCountTo(OutcomeType.LEGBYE, extra)
                .addCountTo(OutcomeType.BYE, extra);

        normalOutcomes = wb.build();
    }

    /**
     * Moves most six, four and three counts into ones and twos and turns most outs into dot balls.
     * With six = 2, four = 10 and three = 5, singleRuns is round(7.49) = 7, added to both ONE and
     * TWO, while SIX, FOUR and THREE drop to 0, 1 and 1.
     */
    private void buildDefensiveOutcomes(int noRun, int one, int two, int three, int four, int six, int out, int extra, int hitWicket) {
        WeightedOutcomesBuilder wb = TypeListFactory.createWeightedOutcomesBuilder();
        int singleRuns = (int)Math.round((((double)six * 0.99 + (double)four * 0.9 + (double)three * 0.8) / 2.0));
        int sixes = (int)Math.round((double)six * 0.01);
        int fours = (int)Math.round((double)four * 0.1);
        int threes = (int)Math.round((double)three * 0.2);
        // With out = 5: round(4.0) * 4 = 16 plus round(4.5) = 5 gives 21 extra dots; outs is
        // round(1.0) = 1 for LBW, BOWLED, CAUGHT and STUMPED, and runouts is round(0.5) = 1
        // because Math.round rounds halves up.
        int noRuns = (int)Math.round((Math.round((double)out * 0.8) * 4) + Math.round((double)out * 0.90));
        int outs = (int)Math.round((double)out * 0.2);
        int runouts = (int)Math.round((double)out * 0.1);

        wb.addCountTo(OutcomeType.NORUN, noRuns + noRun)
                .addCountTo(OutcomeType.ONE, one + singleRuns)
                .addCountTo(OutcomeType.TWO, singleRuns + two)
                .addCountTo(OutcomeType.THREE, threes)
                .addCountTo(OutcomeType.FOUR, fours)
                .addCountTo(OutcomeType.SIX, sixes)
                .addCountTo(OutcomeType.LBW, outs)
                .addCountTo(OutcomeType.RUNOUT, runouts)
                .addCountTo(OutcomeType.BOWLED, outs)
                .addCountTo(OutcomeType.CAUGHT, outs)
                .addCountTo(OutcomeType.STUMPED, outs)
                .addCountTo(OutcomeType.HITWICKET, hitWicket)
                .addCountTo(OutcomeType.WIDE, extra)
                .addCountTo(OutcomeType.NOBALL, extra)
                .addCountTo(OutcomeType.LEGBYE, extra)
                .addCountTo(OutcomeType.BYE, extra);

        defensiveOutcomes = wb.build();
    }

    /**
     * Returns the cached layer for the strategy, building it from the loaded counts if still null.
     * A null strategy throws from the switch. The object returned is the shared cached layer, so
     * an overlay set on it by weightOutcomes stays attached for later callers.
     */
    public WeightedOutcomes outcomesFor(Aggression strategy) {
        WeightedOutcomes list = normalOutcomes; //default
        switch (strategy) {
            case AGGRESSIVE:
                if (aggressiveOutcomes == null)
                    buildAggressiveOutcomes(noRunCount, oneCount, twoCount, threeCount, fourCount, sixCount,
                                            runOutCount, wideCount, hitWicketCount);
                list = aggressiveOutcomes;
                break;
            case NORMAL:
                if (normalOutcomes == null)
                    buildNormalOutcomes(noRunCount, oneCount, twoCount, threeCount, fourCount, sixCount,
                                        runOutCount, wideCount, hitWicketCount);
                list = normalOutcomes;
                break;
            case DEFENSIVE:
                if (defensiveOutcomes == null)
                    buildDefensiveOutcomes(noRunCount, oneCount, twoCount, threeCount, fourCount, sixCount,
                                           runOutCount, wideCount, hitWicketCount);
                list = defensiveOutcomes;
                break;
        }
        return list;
    }

    //Overlays the strategy's outcomes with weights from this batsman's and the bowler's skills.
    public WeightedOutcomes weightOutcomes(Aggression strategy, PlayerStats stats, Player bowler) {
        //Default weightedoutcomes.

        WeightedOutcomes defaultOutcomes = this.outcomesFor(strategy);

        // bowler must be non-null; stats is read only in the focused branch.
        boolean focused = (bowler.bowlingType != BowlingFocus.NORMAL);
        // The overlay is rebuilt when the bowler object, the strategy or the focus state changes,
        // and on every call while the bowler is focused; otherwise the layer comes back with its
        // previous overlay. Reference identity, not equals, decides whether it is the same bowler.
        if (bowler != lastProfile || strategy != lastStrategy || focused || focused != lastFocused) {
            lastProfile = bowler;
            lastStrategy = strategy;
            lastFocused = focused;

            // Example: run rate 6 against economy 8 gives blend 6.5, so runWeight is about 1.08. A run
            // rate of 0 makes runWeight 0.
            double blendedRunRate = blend(batsmanRunRate, bowler.skills.bowlerEconomyRate);
            double runWeight = ratioOrDefault(blendedRunRate, batsmanRunRate, 0);

            // Because blend lies between its inputs, wicketWeight is above 1 when the batting average
            // exceeds the bowler's average. For example, 30 against 25 gives wicketWeight of about 1.16.
            double blendedAverage = blend(batsmanBattingAverage, bowler.skills.bowlerBowlingAverage);
            double wicketWeight = ratioOrDefault(batsmanBattingAverage, blendedAverage, 0);

            // Extras get weight 2 - wicketWeight, which lies between 1 and 2, only for a bowler whose
            // average is at least 35 and when wicketWeight is below 1. Otherwise they get 0. For example, wicketWeight
            // 0.8 gives 1.2.
            double extrasWeight = (bowler.skills.bowlerBowlingAverage >= 35 && wicketWeight < 1) ? 1 - wicketWeight + 1.0 : 0;
            WeightedOutcomesBuilder wb = TypeListFactory.createWeightedOutcomesBuilder();

            // RUNOUT gets no weight here, and HITWICKET only in the focused branch.
            wb.addWeight(OutcomeType.ONE, runWeight)
                    .addWeight(OutcomeType.TWO, runWeight)
                    .addWeight(OutcomeType.THREE, runWeight)
                    .addWeight(OutcomeType.FOUR, runWeight)
                    .addWeight(OutcomeType.SIX, runWeight)
                    .addWeight(OutcomeType.LBW, wicketWeight)
                    .addWeight(OutcomeType.BOWLED, wicketWeight)
                    .addWeight(OutcomeType.CAUGHT, wicketWeight)
                    .addWeight(OutcomeType.STUMPED, wicketWeight)
                    .addWeight(OutcomeType.WIDE, extrasWeight)
                    .addWeight(OutcomeType.NOBALL, extrasWeight)
                    .addWeight(OutcomeType.LEGBYE, extrasWeight)
                    .addWeight(OutcomeType.BYE, extrasWeight);

            if (focused) {  // adjust weights for a bowler who is focusing his bowling

                // Adding 1 keeps the divisor nonzero on the first ball. Inside this branch the
                // focused term is always 1, so the rate is (1 + variantBallsFaced) / (ballsFaced +
                // 1); for example 2 variant balls in 5 faced gives 3 / 6 = 0.5.
                int contactBalls = stats.ballsFaced + 1;
                float contactStrikeRate = (float)((focused ? 1 : 0) + stats.variantBallsFaced) / contactBalls;
                // Above 0.339 the batsman is in the danger zone; threatlevel is positive there and
                // negative below, e.g. a rate of 0.5 gives 1.33 * 0.161 ≈ 0.214 and 0.1 gives
                // about -0.318.
                boolean dangerzone = (contactStrikeRate > .339f);
                float threatlevel = 1.33f * (contactStrikeRate - 0.339f);
                double modRuns = 1.0, modOuts = 1.0, modDots = 1;
                // Traced for AGGRESSIVE: at threatlevel 0.214, runs get 1.514 and outs 0.086; at
                // -0.318, runs get 0.382 and outs 2.018. Dots stay at 0.75 either way.
                switch (strategy) {
                    case AGGRESSIVE:
                        modRuns = threatlevel + (dangerzone ? 1.3 : 0.7);
                        modOuts = (dangerzone ? 0.3 : 1.7) - threatlevel;
                        modDots = 0.75;
                        break;
                    case NORMAL:
                        modRuns = threatlevel + (dangerzone ? 1.2 : 0.8);
                        modOuts = (dangerzone ? 0.5 : 1.5) - threatlevel;
                        modDots = 0.85;
                        break;
                    // DEFENSIVE keeps modRuns at 1.0, so the run group below is skipped for it.
                    case DEFENSIVE:
                        modRuns = 1.0;
                        modOuts = dangerzone ? (0.9 - threatlevel) : 1.05;
                        modDots = dangerzone ? 0.95 : (1.1 - threatlevel);
                        break;
                }
                if (modRuns != 1)
                    wb.addWeight(OutcomeType.ONE, modRuns)
                            .addWeight(OutcomeType.TWO, modRuns)
                            .addWeight(OutcomeType.THREE, modRuns)
                            .addWeight(OutcomeType.FOUR, modRuns)
                            .addWeight(OutcomeType.SIX, modRuns);
                if (modOuts != 1)
                    wb.addWeight(OutcomeType.LBW, modOuts)
                            .addWeight(OutcomeType.BOWLED, modOuts)
                            .addWeight(OutcomeType.STUMPED, modOuts)
                            .addWeight(OutcomeType.HITWICKET, modOuts)
                            .addWeight(OutcomeType.CAUGHT, modOuts);
                // This group reaches NORUN, WIDE and NOBALL but not LEGBYE or BYE.
                if (modDots != 1)
                    wb.addWeight(OutcomeType.NORUN, modDots)
                            .addWeight(OutcomeType.WIDE, modDots)
                            .addWeight(OutcomeType.NOBALL, modDots);
            }

            WeightedOutcomes newLayerOutcomes = wb.build();
            // Because outcomesFor hands out this same layer object, this replaces the overlay
            // every caller for that strategy sees.
            defaultOutcomes.removeOverlays();
            defaultOutcomes.setOverlays(newLayerOutcomes);
        }
        return defaultOutcomes;
    }



	
	/**
	 * The four rate keys and nine count keys are required, and getDouble or getInt throws
	 * JSONException when one is missing; percentile keys are optional and otherwise keep their
	 * current values. Zero rates are stored as they are, unlike in the first constructor, and
	 * layers already built are not rebuilt from the new counts.
	 */
	@Override
	public void setJson(JSONObject in) throws JSONException {
		
		bowlerEconomyRate = in.getDouble(bowlEconKey);
		bowlerBowlingAverage = in.getDouble(bowlAveKey);
		batsmanRunRate = in.getDouble(batRRKey);
		batsmanBattingAverage = in.getDouble(batAveKey);
        bowlerEconomyPercentile = (in.has(bowlEconPKey))? in.getInt(bowlEconPKey) : bowlerEconomyPercentile;
        bowlerAveragePercentile = (in.has(bowlAvePKey))? in.getInt(bowlAvePKey) : bowlerAveragePercentile;
        batsmanRunRatePercentile = (in.has(batRRPKey))? in.getInt(batRRPKey) : batsmanRunRatePercentile;
        batsmanAveragePercentile = (in.has(batAvePKey))? in.getInt(batAvePKey) : batsmanAveragePercentile;

        noRunCount = in.getInt(noRunKey);
        oneCount = in.getInt(oneKey);
        twoCount = in.getInt(twoKey);
        threeCount = in.getInt(threeKey);
        fourCount = in.getInt(fourKey);
        sixCount = in.getInt(sixKey);
        runOutCount = in.getInt(outKey);
        wideCount = in.getInt(wideKey);
        hitWicketCount = in.getInt(hitwicketKey);
	}

	/**
	 * Counts are read from the NORMAL layer, building it first if needed, rather than from the
	 * count fields, which stay zero for an object made by the first constructor. Percentiles are
	 * always written, -1 included.
	 */
	@Override
	public JSONObject getJson() throws JSONException {
		
		JSONObject json = new JSONObject();

        json.put(bowlEconKey, bowlerEconomyRate);
        json.put(bowlAveKey, bowlerBowlingAverage);
        json.put(batRRKey, batsmanRunRate);
        json.put(batAveKey, batsmanBattingAverage);

        json.put(bowlEconPKey, bowlerEconomyPercentile);
        json.put(bowlAvePKey, bowlerAveragePercentile);
        json.put(batRRPKey, batsmanRunRatePercentile);
        json.put(batAvePKey, batsmanAveragePercentile);

        WeightedOutcomes counts = this.outcomesFor(Aggression.NORMAL);

        json.put(noRunKey, counts.countFor(OutcomeType.NORUN));
        json.put(oneKey, counts.countFor(OutcomeType.ONE));
        json.put(twoKey, counts.countFor(OutcomeType.TWO));
        json.put(threeKey, counts.countFor(OutcomeType.THREE));
        json.put(fourKey, counts.countFor(OutcomeType.FOUR));
        json.put(sixKey, counts.countFor(OutcomeType.SIX));
        // RUNOUT and WIDE stand in for out and extra here, since the normal layer gives those
        // values to every dismissal and extras type.
        json.put(outKey, counts.countFor(OutcomeType.RUNOUT));
        json.put(wideKey, counts.countFor(OutcomeType.WIDE));
        json.put(hitwicketKey, counts.countFor(OutcomeType.HITWICKET));

		return json;
	}
	
	@Override
	public String toString() {
		return "PlayerSkills [bowlerEconomyRate=" + bowlerEconomyRate
				+ ", bowlerEconomyRatePercentile=" + bowlerEconomyPercentile
				+ ", bowlerBowlingAverage=" + bowlerBowlingAverage
				+ ", bowlerBowlingAveragePercentile=" + bowlerAveragePercentile
				+ ", batsmanRunRate=" + batsmanRunRate
				+ ", batsmanRunRatePercentile=" + batsmanRunRatePercentile
				+ ", batsmanBattingAverage=" + batsmanBattingAverage
				+ ", batsmanBattingAveragePercentile=" + batsmanAveragePercentile
		        + ", batsmanDefensiveWeightedOutcomes=" + defensiveOutcomes
		        + ", batsmanBalancedWeightedOutcomes=" + normalOutcomes
		        + ", batsmanAggressiveWeightedOutcomes=" + aggressiveOutcomes + "]";
	}

}
