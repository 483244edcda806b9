/*
 * Which side a role belongs to: none, the user or the opponent.
 */
package com.telvora.cricket.match;

public enum TeamSide {

    NONE, USER, OPPONENT;

    /**
     * Swaps USER and OPPONENT; NONE and null both give NONE.
     */
    public static final TeamSide opposite(TeamSide side) {
        TeamSide oppositeSide = NONE;
        if(side != null) {
            switch(side){
                case USER: oppositeSide = OPPONENT; break;
                case OPPONENT: oppositeSide = USER; break;
                case NONE: oppositeSide = NONE; break;
            }
        }
        return oppositeSide;
    }

}
