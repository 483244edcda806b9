/*
 * Catalogue of redeem code kinds, each with a numeric id, the game mode it credits, a unit cap, a
 * validity window and whether it is tied to one device.
 */
package com.telvora.redeem;

import com.telvora.config.GameMode;

public enum RedeemType {

    CURRENCY_BALLS_ALL_DEVICES(1, GameMode.BALLS, 255, 31l, false),
    CURRENCY_BALLS_SINGLE_DEVICE(2, GameMode.BALLS, 255, 31l, true),
    LEVEL_UP_ALL_DEVICES(6, GameMode.LEVELS, 35, 10l, false),
    LEVEL_UP_SINGLE_DEVICE(7, GameMode.LEVELS, 35, 10l, true);

    public final int id;
    public final GameMode category;
    public final int maxUnits;
    public final long durationMillis;
    public final boolean singleDevice;

    /**
     * The durationDays argument is converted to milliseconds: 31 days gives 86400000 × 31 =
     * 2678400000 ms.
     */
    RedeemType(int id, GameMode category, int maxUnits, long durationDays, boolean singleDevice) {
        this.id = id;
        this.category = category;
        this.maxUnits = maxUnits;
        // milliseconds per day
        this.durationMillis = 86400000L * durationDays;
        this.singleDevice = singleDevice;
    }

    /**
     * Linear search over the constants; an unknown id returns null.
     */
    public static RedeemType fromId(int id) {
        RedeemType result = null;
        for (RedeemType type : RedeemType.values()) {
            if (type.id == id) {
                result = type;
                break;
            }
        }
        return result;
    }

}
