/*
 * Outcome of decoding a redeem code; only VALID codes are recorded in the history.
 */
package com.telvora.redeem;

public enum RedeemStatus {
    VALID, INVALID, DUPLICATE, EXPIRED
}
