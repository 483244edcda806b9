/*
 * Three aggression levels, each with a display label; next() steps DEFENSIVE to NORMAL to
 * AGGRESSIVE and back to DEFENSIVE, so repeated calls cycle through all three.
 */
package com.telvora.cricket.match;

public enum Aggression {
    AGGRESSIVE("offense"), NORMAL("normal"), DEFENSIVE("defense");
    public final String label;
    Aggression(String label) {
        this.label = label;
    }
    public Aggression next() {
        Aggression strategy = Aggression.DEFENSIVE;
        switch (this) {
            case DEFENSIVE:
                strategy = Aggression.NORMAL;
                break;
            case NORMAL:
                strategy = Aggression.AGGRESSIVE;
                break;
            case AGGRESSIVE:
                strategy = Aggression.DEFENSIVE;
                break;
            default:
                break;
        }
        return strategy;
    }
}
