/*
 * Runs a coin toss and turns it into a batting order. doToss must run before resolveSides, since
 * tossWinner stays null until then. The call, the caller and the bat choice may be set beforehand;
 * the defaults are heads, the user and a random choice.
 */
package com.telvora.cricket.match;

import java.util.Random;

public class Toss {

    public final static int WINNER_BATS_FIRST = 0;

    public final static int WINNER_BOWLS_FIRST = 1;

    public final static int CALL_HEADS = 0;

    public final static int CALL_TAILS = 1;

    private int call = CALL_HEADS;

    private TeamSide tossWinner;

    private int coinResult = -1;

    private int batChoice = -1;

    private TeamSide caller = TeamSide.USER;

    private transient Random random = new Random(System.currentTimeMillis());

    public BattingOrder resolveSides() {
        BattingOrder batOrder = new BattingOrder();
        // With no choice set, the winner's decision is random, and that pick is kept for later
        // calls.
        if ( batChoice == -1 ) {
            batChoice = random.nextInt(2);
        }
        if ( batChoice == WINNER_BATS_FIRST ) {
            batOrder.batFirst = tossWinner;
            batOrder.batSecond = TeamSide.opposite(tossWinner);
        }
        else {
            batOrder.batFirst = TeamSide.opposite(tossWinner);
            batOrder.batSecond = tossWinner;
        }
        return batOrder;

    }

    public void setCall( int call ) {
        this.call = call;
    }

    public void setCaller( TeamSide caller ) {
        // NONE is rejected with IllegalStateException, since opposite(NONE) would leave NONE as
        // the winner whenever the caller loses.
        if( caller == TeamSide.NONE ) {
            throw new IllegalStateException("The team manager that will call the toss needs cannot be null.");
        }
        this.caller = caller;
    }

    public void setBatChoice( int batChoice ) {
        this.batChoice = batChoice;
    }

    public void doToss() {
        coinResult = random.nextInt(2);
        // The caller wins when the coin matches the call, for example a tails call (1) and a coin
        // result of 1; otherwise the other side wins.
        tossWinner = coinResult == call ? caller : TeamSide.opposite(caller);

    }
}
