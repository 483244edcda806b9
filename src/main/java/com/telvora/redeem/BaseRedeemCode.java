package com.telvora.redeem;

import com.telvora.serialization.Base36;

public abstract class BaseRedeemCode {

    private static int BIT_MASK = 0x01, // single bit mask
            MAX_BIT_INDEX = 30;
    private String code = null;
    private int value = 0;
    private boolean valid = true;

    protected int bitMask(int bitCount) {
        return (int) (Math.pow(2, bitCount) - 1);
    }

    protected int maskBits(int nm, int a, int b) {
        return (b & a) ^ nm;
    }

    // Gathers the bits at the given positions of the value into consecutive low bits
    protected int readBits(int... indices) {
        int result = 0;
        for (int i = 0; i < indices.length; i++) {
            if (indices[i] > MAX_BIT_INDEX) {
                throw new IllegalArgumentException("One of the location values is out of range.");
            }
            int bit = value >> indices[i] & BIT_MASK;
            result |= bit << i;
        }
        return result;
    }

    public BaseRedeemCode() {
    }

    /**
     * Create instance and parse a redeem code.
     *
     * @param code 6-character string representation of a redeem code.
     */
    public BaseRedeemCode(String code) {
        if (code == null)
            throw new IllegalArgumentException("One of the values is out of range.");
        this.code = code;
        String s = this.code;
        if (s.length() != 6) {
            value = 0;
            valid = false;
        } else {
            try {
                value = (int) Base36.parseBase36(s);
            } catch (Exception ex) {
                value = 0;
                valid = false;
            }
        }
    }

    /**
     * Get 6-character string representation of this instance.
     *
     * @return 6-character string.
     */
    public String getCode() {
        if (code == null) {
            code = Base36.toBase36(value).
                    toUpperCase();
            if (code.length() < 6) {
                code = "000000" + code;
                code = code.substring(code.length() - 6);
            }
        }
        return code;
    }

    protected void writeMaskedBits(int nm, int a, int... indices) {
        writeBits(maskBits(nm, a, bitMask(indices.length)), indices);
    }

    // Scatters the low bits of the given bits onto the given positions of the value
    protected void writeBits(int bits, int... indices) {
        code = null;
        for (int i = 0; i < indices.length; i++) {
            if (indices[i] > MAX_BIT_INDEX) {
                throw new IllegalArgumentException("One of the location values is out of range.");
            }
            int bit = (bits >> i & BIT_MASK) << indices[i];
            value |= bit;
        }
    }

    protected int unmaskBits(int bits, int nm, int a) {
        return (a & nm) ^ bits;
    }

    protected int readMaskedBits(int a, int... indices) {
        return unmaskBits(readBits(indices), a, bitMask(indices.length));
    }

    protected boolean isValid() {
        return valid;
    }

}
