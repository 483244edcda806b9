/*
 * Holds the settings that describe one tournament and converts them to and from JSON through the
 * JsonHolder methods. setJson reads fourteen keys and turns the enum fields from their stored
 * strings into enum values, while getJson writes the same fourteen keys from each enum's value,
 * code or label field, so the two must change together. Tournament's config constructor reads the
 * id, name, type, award settings and format rules from here.
 */
package com.telvora.cricket.match;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class TournamentConfig implements JsonHolder {

    /**
     * These key names are the persisted format: renaming one means setJson no longer finds the key
     * in stored JSON and throws.
     */
    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    private static final String TYPE_KEY = "type";
    private static final String MATCH_FORMAT_KEY = "matchFormat";
    private static final String BRACKET_STRATEGY_KEY = "bracketStrategy";
    private static final String PREFERRED_BRACKET_COUNT_KEY = "preferredBracketCount";
    private static final String BRONZE_PERCENT_KEY = "bronzePercent";
    private static final String SILVER_PERCENT_KEY = "silverPercent";
    private static final String GOLD_PERCENT_KEY = "goldPercent";
    private static final String DOMINANT_PERCENT_KEY = "dominantPercent";
    private static final String AWARD_SIZE_KEY = "awardSize";
    private static final String AWARD_TYPE_KEY = "awardType";
    private static final String BRACKET_AWARD_TYPE_KEY = "bracketAwardType";
    private static final String BRACKET_MATCH_AWARD_TYPE_KEY = "bracketMatchAwardType";

    /** Unique tournament id */
    private int id;

    /** Tournament name. */
    private String name;

    /** Tournament type */
    private TournamentType type;

    /** Match format */
    private MatchFormat matchFormat;

    /** Bracket strategy */
    private AwardMode bracketStrategy;
    /** Preferred number of brackets */
    private int preferredBracketCount;
    /** Percent threshold to get a bronze */
    private int bronzePercent;
    /** Percent threshold to get a silver */
    private int silverPercent;
    /** Percent threshold to get a gold */
    private int goldPercent;
    /** Percent threshold to consider the winner dominant */
    private int dominantPercent;

    /** Award size for the tournament. */
    private TeamSize awardSize;

    /** Award type for the tournament. */
    private AwardType awardType;
    /** Award type for individual brackets. */
    private AwardType bracketAwardType;
    /** Award type for individual bracket matches. */
    private AwardType bracketMatchAwardType;

    /**
     * Creates a new tournament config object with the given attributes.
     */
    public TournamentConfig(int id, String name, TournamentType tournamentType,
            MatchFormat matchFormat, AwardMode bracketStrategy, int preferredBracketCount,
            int bronzePercent, int silverPercent, int goldPercent, int dominantPercent,
            TeamSize awardSize, AwardType tournamentAwardType, AwardType bracketAwardType, AwardType bracketMatchAwardType) {
        super();
        this.id = id;
        this.name = name;
        type = tournamentType;
        this.matchFormat = matchFormat;
        this.bracketStrategy = bracketStrategy;
        this.preferredBracketCount = preferredBracketCount;
        this.bronzePercent = bronzePercent;
        this.silverPercent = silverPercent;
        this.goldPercent = goldPercent;
        this.dominantPercent = dominantPercent;
        this.awardSize = awardSize;
        // The tournamentAwardType parameter fills awardType, the field that getAwardType and
        // getJson use.
        this.awardType = tournamentAwardType;
        this.bracketAwardType = bracketAwardType;
        this.bracketMatchAwardType = bracketMatchAwardType;
    }

    /**
     * Creates a tournament config with the given attributes.
     */
    public TournamentConfig(int id, String name, TournamentType tournamentType,
            MatchFormat matchFormat, AwardMode bracketStrategy, int bronzePercent,
            int silverPercent, int goldPercent, int dominantPercent, TeamSize awardSize,
            AwardType tournamentAwardType, AwardType bracketAwardType, AwardType bracketMatchAwardType) {
        // Leaves preferredBracketCount at 0.
        this(id, name, tournamentType, matchFormat, bracketStrategy, 0, bronzePercent,
                silverPercent, goldPercent, dominantPercent, awardSize, tournamentAwardType,
                bracketAwardType, bracketMatchAwardType);
    }

    /**
     * Creates a new tournament config from the given JSON object.
     */
    public TournamentConfig(JSONObject json) throws JSONException {
        // Every field comes from setJson, so a missing key or a value that can't be read as the
        // needed type throws JSONException and no object is built.
        setJson(json);
    }

    public int getId() {
        return id;
    }

    /**
     * Sets this tournament config based on the properties within the given
     * JSON object.
     */
    @Override
    public void setJson(JSONObject json) throws JSONException {
        id = json.getInt(ID_KEY);
        name = json.getString(NAME_KEY);
        // TournamentType.fromValue matches case-insensitively and returns null for an unknown
        // string, so type can end up null here without an exception.
        type = TournamentType.fromValue(json.getString(TYPE_KEY));
        matchFormat = MatchFormat.fromCode(json.getString(MATCH_FORMAT_KEY));
        bracketStrategy = AwardMode.fromString(json.getString(BRACKET_STRATEGY_KEY));
        // preferredBracketCount must be present in the JSON even though the shorter constructor
        // sets it to 0.
        preferredBracketCount = json.getInt(PREFERRED_BRACKET_COUNT_KEY);
        bronzePercent = json.getInt(BRONZE_PERCENT_KEY);
        silverPercent = json.getInt(SILVER_PERCENT_KEY);
        goldPercent = json.getInt(GOLD_PERCENT_KEY);
        dominantPercent = json.getInt(DOMINANT_PERCENT_KEY);
        // Award size and types are read by label, the same strings getJson writes from each enum's
        // label field.
        awardSize = TeamSize.fromLabel(json.getString(AWARD_SIZE_KEY));
        awardType = AwardType.fromLabel(json.getString(AWARD_TYPE_KEY));
        bracketAwardType = AwardType.fromLabel(json.getString(BRACKET_AWARD_TYPE_KEY));
        bracketMatchAwardType = AwardType.fromLabel(json.getString(BRACKET_MATCH_AWARD_TYPE_KEY));
    }

    public String getName() {
        return name;
    }

    /**
     * Writes the same fourteen keys that setJson reads, storing enums as their value, code or
     * label strings.
     */
    @Override
    public JSONObject getJson() throws JSONException {
        final JSONObject result = new JSONObject();
        result.put(ID_KEY, id);
        result.put(NAME_KEY, name);
        result.put(TYPE_KEY, type.value);
        result.put(MATCH_FORMAT_KEY, matchFormat.code);
        result.put(BRACKET_STRATEGY_KEY, bracketStrategy.value);
        result.put(PREFERRED_BRACKET_COUNT_KEY, preferredBracketCount);
        result.put(BRONZE_PERCENT_KEY, bronzePercent);
        result.put(SILVER_PERCENT_KEY, silverPercent);
        result.put(GOLD_PERCENT_KEY, goldPercent);
        result.put(DOMINANT_PERCENT_KEY, dominantPercent);
        result.put(AWARD_SIZE_KEY, awardSize.label);
        result.put(AWARD_TYPE_KEY, awardType.label);
        result.put(BRACKET_AWARD_TYPE_KEY, bracketAwardType.label);
        result.put(BRACKET_MATCH_AWARD_TYPE_KEY, bracketMatchAwardType.label);
        return result;
    }

    public TournamentType getType() {
        return type;
    }

    public MatchFormat getMatchFormat() {
        return matchFormat;
    }

    public MatchFormat2 getFormatRules() {
        // Asks the match format for a rules object on each call; Tournament takes the result as
        // its format.
        return matchFormat.createRules();
    }

    public AwardMode getBracketStrategy() {
        return bracketStrategy;
    }

    public int getPreferredBracketCount() {
        return preferredBracketCount;
    }

    public int getBronzePercent() {
        return bronzePercent;
    }

    public int getSilverPercent() {
        return silverPercent;
    }

    public int getGoldPercent() {
        return goldPercent;
    }

    public int getDominantPercent() {
        return dominantPercent;
    }

    public TeamSize getAwardSize() {
        return awardSize;
    }

    public AwardType getAwardType() {
        return awardType;
    }

    public AwardType getBracketAwardType() {
        return bracketAwardType;
    }

    public AwardType getBracketMatchAwardType() {
        return bracketMatchAwardType;
    }

    @Override
    public String toString() {
        // The labels here differ from the JSON keys, such as tournamentType for type and
        // tournamentAwardSize for awardSize, so this text is meant for display and is not readable
        // by setJson.
        return "TournamentConfig [id=" + id + ", name=" + name + ", tournamentType=" + type
                + ", matchFormat=" + matchFormat + ", bracketStrategy=" + bracketStrategy
                + ", preferredBracketCount=" + preferredBracketCount + ", bronzePercent="
                + bronzePercent + ", silverPercent=" + silverPercent + ", goldPercent="
                + goldPercent + ", dominantPercent=" + dominantPercent + ", tournamentAwardSize="
                + awardSize + ", tournamentAwardType=" + awardType + ", bracketAwardType="
                + bracketAwardType + ", bracketMatchAwardType=" + bracketMatchAwardType + "]";
    }
}
