/*
 * Mutable request holder with two empty Bundles and a repost delay that defaults to 3 days.
 */
package com.telvora.socialsdk;

import android.os.Bundle;

public class SocialRequest {
    public int rewardBalls;
    public boolean oneTime;
    public Bundle params;
    public Bundle extras;
    public int repostDelayDays;

    public SocialRequest() {

        params = new Bundle();
        extras = new Bundle();
        this.repostDelayDays = 3;
    }
}
