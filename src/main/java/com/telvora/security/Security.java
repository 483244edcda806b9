package com.telvora.security;

/**
 * The class whose name XOR.scramble returns.
 */
public class Security {
}
