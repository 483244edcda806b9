/*
 * Holds one award as a tier, a type, a team size and level-up info, and gives awards a total order
 * plus a JSON round trip. maxOf and minOf compare type first, then size, then tier, each by enum
 * ordinal, so the declaration order of those enums sets the ranking. setJson and getJson store the
 * three enums as ordinals and nest the level-up as its own JSON object, so reordering any of those
 * enums changes how stored awards read back. equals and hashCode both cover all four fields.
 */
package com.telvora.cricket.match;

import com.telvora.serialization.JsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class Award implements JsonHolder {

    private static final String LEVEL_KEY = "level";
    private static final String TYPE_KEY = "type";
    private static final String SIZE_KEY = "size";
    private static final String LEVEL_UP_KEY = "levelUp";

    private AwardTier level;

    private AwardType type;

    private TeamSize size;

    private LevelInfo levelUp;

    public Award( AwardTier awardLevel, AwardType awardType, TeamSize size, LevelInfo levelUp ) {
        this.level = awardLevel;
        this.type = awardType;
        this.size = size;
        this.levelUp = levelUp;
    }

    public Award( AwardTier awardLevel, AwardType awardType, TeamSize size ) {
        this.level = awardLevel;
        this.type = awardType;
        this.size = size;
        // Callers without level-up info get LevelInfo.NO_LEVEL rather than null, so getJson can
        // always serialize levelUp.
        this.levelUp = LevelInfo.NO_LEVEL;
    }

    public Award( AwardType awardType, TeamSize size ) {
        // An award built without a tier uses AwardTier.NONE, which hasLevel reports as false.
        this.level = AwardTier.NONE;
        this.type = awardType;
        this.size = size;
        this.levelUp = LevelInfo.NO_LEVEL;
    }

    public Award( JSONObject json ) throws JSONException {
        setJson(json);
    }

    /**
     * Returns the higher of two awards, treating null as absent: if a1 is null, a2 is returned
     * even when it is also null. Size is only consulted when the types match, and tier only when
     * the sizes also match; on a full tie a1 is returned. Example: a1 with type ordinal 2 and tier
     * NONE against a2 with type ordinal 1 and any tier gives a1.
     */
    public static Award maxOf( Award a1, Award a2 ) {
        Award maxAward = a1;
        if (a1 == null) {
        	maxAward = a2;
        }
        else if ( a2 != null ) {
        	if (a1.type != a2.type) {
        		if (a1.type.ordinal() < a2.type.ordinal()) {
        			maxAward = a2;
        		}
        	}
        	else if (a1.size != a2.size) {
        		if (a1.size.ordinal() < a2.size.ordinal()) {
        			maxAward = a2;
        		}
        	}
        	else {
        		if (a1.level.ordinal() < a2.level.ordinal()) {
        			maxAward = a2;
        		}
        	}
        }
        return maxAward;
    }

    /**
     * Mirror of maxOf with the same null handling and the same type, size, tier order, but it
     * keeps the lower ordinal; a full tie also returns a1.
     */
    public static Award minOf( Award a1, Award a2 ) {
        Award minAward = a1;
        if ( a1 == null ) {
        	minAward = a2;
        }
        else if ( a2 != null ) {
        	if ( a1.type != a2.type ) {
        		if ( a1.type.ordinal() > a2.type.ordinal() ) {
        			minAward = a2;
        		}
        	}
        	else if ( a1.size != a2.size ) {
        		if ( a1.size.ordinal() > a2.size.ordinal() ) {
        			minAward = a2;
        		}
        	}
        	else {
        		if ( a1.level.ordinal() > a2.level.ordinal() ) {
        			minAward = a2;
        		}
        	}
        }
        return minAward;
    }

    @Override
    public void setJson( JSONObject json ) throws JSONException {
        // Each enum is read by its ordinal index, so a stored number outside the enum's range
        // throws ArrayIndexOutOfBoundsException, and the level-up key must hold a nested object.
        level = AwardTier.values()[json.getInt(LEVEL_KEY)];
        type = AwardType.values()[json.getInt(TYPE_KEY)];
        size = TeamSize.values()[json.getInt(SIZE_KEY)];
        levelUp = new LevelInfo(json.getJSONObject(LEVEL_UP_KEY));
    }

    public boolean hasLevel() {
        // A null tier and AwardTier.NONE both count as having no level.
        return level != null && level != AwardTier.NONE;
    }

    public AwardTier getLevel() {
        return level;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(LEVEL_KEY, level.ordinal());
        json.put(TYPE_KEY, type.ordinal());
        json.put(SIZE_KEY, size.ordinal());
        json.put(LEVEL_UP_KEY, levelUp.getJson());
        return json;
    }

    public AwardType getType() {
        return type;
    }

    public TeamSize getSize() {
        return size;
    }

    public boolean hasLevelUp() {
        // True only when level-up info is present and reports itself active.
        return levelUp != null && levelUp.isActive();
    }

    public LevelInfo getLevelUp() {
        return levelUp;
    }

    @Override
    public boolean equals( Object obj ) {
        if ( this == obj )
            return true;
        if ( obj == null )
            return false;
        if ( getClass() != obj.getClass() )
            return false;
        Award other = (Award)obj;
        if ( level != other.level )
            return false;
        if ( size != other.size )
            return false;
        if ( type != other.type )
            return false;
        if ( levelUp == null ) {
            if ( other.levelUp != null )
                return false;
        }
        else if ( !levelUp.equals(other.levelUp) )
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((level == null) ? 0 : level.hashCode());
        result = prime * result + ((size == null) ? 0 : size.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((levelUp == null) ? 0 : levelUp.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Inactive or missing level-up info prints as N/A.
        String levelUpString = hasLevelUp() ? levelUp.toString() : "N/A";
        return "Award={" + "awardLevel=" + level + ", awardType=" + type + ", awardSize=" + size + ", levelUp="
                + levelUpString + "}";
    }

}
