/*
 * Names four units of play, from a single ball up to a whole game.
 */
package com.telvora.cricket.match;

public enum GameUnit {
    BALL, OVER, INNING, GAME
}
