/*
 * Read-only record of one stored redeem code as read from or written to RedeemCodeDatabase: the
 * code text, its type, its units, and expiry and applied times in epoch milliseconds.
 */
package com.telvora.redeem;

public class RedeemCodeHistory {

    private String code;
    /**
     * May be null when the stored type id matches no RedeemType.
     */
    private RedeemType type;
    private int units;
    private long expirationDate;
    private long appliedDate;

    public RedeemCodeHistory(String code, RedeemType type, int units, long expirationDate, long appliedDate) {
        this.code = code;
        this.type = type;
        this.units = units;
        this.expirationDate = expirationDate;
        this.appliedDate = appliedDate;
    }

    public String getCode() {
        return code;
    }

    public RedeemType getType() {
        return type;
    }

    public int getUnits() {
        return units;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public long getAppliedDate() {
        return appliedDate;
    }

    @Override
    public String toString() {

        // Prints both dates as raw millisecond numbers, not formatted dates.
        return "RedeemCodeHistory [redeemCode=" + code + ", redeemCodeType=" + type + ", redeemCodeUnits=" + units + ", expirationDate=" + expirationDate + ", appliedDate=" + appliedDate + "]";
    }

}
