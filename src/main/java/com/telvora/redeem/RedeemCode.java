package com.telvora.redeem;

import com.telvora.config.ModeLimits;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class RedeemCode extends BaseRedeemCode {

    private static final int BASE_YEAR = 2012;
    public static int MAX_UNITS = 255;
    private static int CHECK_MASK = (1 << 7) - 1;
    private static final int[] TYPE_BIT_POSITIONS = new int[]{0, 9, 21};
    private static final int[] UNITS_BIT_POSITIONS = new int[]{5, 10, 19, 22, 17, 1, 26, 15};
    private static final int[] DAY_BIT_POSITIONS = new int[]{13, 2, 18, 30, 23, 11, 27, 6, 14};
    private static final int[] YEAR_BIT_POSITIONS = new int[]{7, 25, 3, 29};
    private static final int[] CHECK_BIT_POSITIONS = new int[]{4, 8, 12, 16, 20, 24, 28};
    private int appId = 0;
    private RedeemType type = null;
    private int units = 0;
    private long expirationMillis = 0;
    private int dayOfYear = 0;
    private int yearOffset = 0;
    private RedeemStatus status = RedeemStatus.VALID;

    /**
     * Create an instance for encoding.
     *
     * @param appId      a 3rd party application unique ID, must be greater than zero
     * @param type       an already defined Types enum
     * @param units      a value greater than zero
     * @param expiration a datetime in UTC time derived from System.currentTimeMillis().
     */
    public RedeemCode(int appId, RedeemType type, int units, long expiration) {

        if (appId <= 0 ||
                !isValidType(type) ||
                !isValidUnits(type, units) ||
                !isWithinWindow(type, expiration, System.currentTimeMillis()))
            throw new IllegalArgumentException("One of the values is out of range.");
        this.appId = appId;
        this.type = type;
        this.units = units;
        this.expirationMillis = expiration;

        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        cal.setTimeInMillis(expiration);
        this.dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        this.yearOffset = cal.get(Calendar.YEAR) - BASE_YEAR;

        // Each field is masked with earlier fields and spread over its own bit positions
        writeMaskedBits(this.type.id, appId, TYPE_BIT_POSITIONS);
        writeBits(computeCheck(), CHECK_BIT_POSITIONS);
        writeMaskedBits(this.units, this.type.id + appId, UNITS_BIT_POSITIONS);
        writeMaskedBits(dayOfYear, this.units, DAY_BIT_POSITIONS);
        writeMaskedBits(this.yearOffset, dayOfYear + this.units, YEAR_BIT_POSITIONS);
    }

    /**
     * Create an instance for decoding.
     *
     * @param appId a 3rd party application unique ID, must be greater than zero.
     * @param code    an 6-character string.
     */
    public RedeemCode(int appId, String code) {
        super(code);
        if (appId <= 0) {
            throw new IllegalArgumentException("One of the values is out of range.");
        }
        this.appId = appId;
        this.status = RedeemStatus.INVALID;
        if (this.isValid()) {
            this.type = RedeemType.fromId(readMaskedBits(appId, TYPE_BIT_POSITIONS));
            if (this.hasValidType()) {
                this.units = readMaskedBits(this.type.id + appId, UNITS_BIT_POSITIONS);
                if (this.hasValidUnits()) {
                    this.dayOfYear = readMaskedBits(this.units, DAY_BIT_POSITIONS);
                    this.yearOffset = readMaskedBits(dayOfYear + this.units, YEAR_BIT_POSITIONS);
                    int check = readBits(CHECK_BIT_POSITIONS);
                    boolean match = check == computeCheck();
                    if (match && this.hasValidDay()) {
                        Calendar cal = new GregorianCalendar();
                        cal.set(Calendar.DAY_OF_YEAR, this.dayOfYear);
                        cal.set(Calendar.YEAR, this.yearOffset + BASE_YEAR);
                        cal.set(Calendar.HOUR_OF_DAY, 23);
                        cal.set(Calendar.MINUTE, 59);
                        cal.set(Calendar.SECOND, 59);
                        this.expirationMillis = cal.getTimeInMillis();
                        this.status = this.isValidAt(new GregorianCalendar().getTimeInMillis()) ? RedeemStatus.VALID : RedeemStatus.EXPIRED;
                    }
                }
            }
        }
        if (this.status != RedeemStatus.VALID) {
            this.type = null;
            this.units = 0;
            this.expirationMillis = 0;
            this.dayOfYear = 0;
            this.yearOffset = 0;
        }
    }

    private boolean isValidAt(long current) {
        return isWithinWindow(type, expirationMillis, current);
    }

    private boolean isValidType(RedeemType type) {
        return (type != null && !type.singleDevice);
    }

    private boolean isValidUnits(RedeemType type, int units) {
        int typeMaxUnits = (type != null) ? type.maxUnits : 0;
        return (units > 0 && units <= typeMaxUnits && units <= RedeemCode.MAX_UNITS);
    }

    private boolean isWithinWindow(RedeemType type, long millis, long current) {
        long duration = (type != null) ? type.durationMillis : 0;
        return millis <= (current + duration) && millis >= (millis - duration);
    }

    private int computeCheck() {
        return (appId ^ type.id ^ units ^ dayOfYear ^ yearOffset) & CHECK_MASK;
    }

    private boolean hasValidType() {
        return isValidType(type);
    }

    private boolean hasValidUnits() {
        return isValidUnits(type, units);
    }

    private boolean hasValidDay() {
        return (dayOfYear > 0 && dayOfYear <= 365);
    }

    public void applyTo(ModeLimits limits) {
        if (limits != null && this.isRedeemable())
            limits.applyValue(type.category, units);
    }

    /**
     * Get the 3rd party application unique ID with which this instance was created
     *
     * @return the application ID as an integer
     */
    public int getAppId() {
        return appId;
    }

    /**
     * Get the type of this instance.
     *
     * @return an already defined Types enum or null if the instance was created using an invalid code.
     */
    public RedeemType getType() {
        return type;
    }

    /**
     * Get the units of this instance.
     *
     * @return units as an integer or zero if the instance was created using an invalid code.
     */
    public int getUnits() {
        return units;
    }

    /**
     * Get the status (validity) of this instance.
     *
     * @return one of the members of Status
     */
    public RedeemStatus getStatus() {
        return status;
    }

    /**
     * Get the expiration date/time of this instance
     *
     * @return the expiration datetime in UTC time derived from System.currentTimeMillis() as a long integer
     */
    public long getExpirationMillis() {
        return expirationMillis;
    }

    /**
     * Determine whether this instance is redeemable
     *
     * @return true if VALID, otherwise false
     */
    public boolean isRedeemable() {
        return (status == RedeemStatus.VALID) && (type != null) && (type.category != null);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RedeemCode other = (RedeemCode) obj;
        if (appId != other.appId)
            result = false;
        else if (type != other.type)
            result = false;
        else if (units != other.units)
            result = false;
        else if (dayOfYear != other.dayOfYear)
            result = false;
        else if (yearOffset != other.yearOffset)
            result = false;
        return result;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + appId;
        result = 31 * result + (type == null ? 0 : type.id);
        result = 31 * result + units;
        result = 31 * result + dayOfYear;
        result = 31 * result + yearOffset;
        return result;
    }

    @Override
    public String toString() {
        return "RedeemCode [appId=" + appId + ", redeemType=" + type + ", redeemUnits=" + units + ", redeemCodeExpiration=" + new Date(expirationMillis) + ", redeemCode=" + this.getCode() + ", redeemStatus=" + this.getStatus() + "]";
    }

}
