/*
 * Holds thirty-two string constants, token0 through token31, each a freshly generated random UUID
 * in text form. Interface fields are implicitly public, static and final, and these are assigned
 * when the interface is initialized. Each value therefore stays fixed while the program runs but
 * differs from one JVM run to the next. Because they are not compile-time constants, other classes
 * read them at run time instead of having them inlined. Any class implementing the interface can
 * use the names unqualified.
 */
package com.telvora.cricket.match;

import java.util.UUID;

public interface RandomTokens {
    
    /**
     * UUID.randomUUID draws a version 4 UUID from a cryptographically strong generator, and
     * toString gives the 36-character hyphenated form.
     */
    public static final String token0 = UUID.randomUUID().toString();
    public static final String token1 = UUID.randomUUID().toString();
    public static final String token2 = UUID.randomUUID().toString();
    public static final String token3 = UUID.randomUUID().toString();
    public static final String token4 = UUID.randomUUID().toString();
    public static final String token5 = UUID.randomUUID().toString();
    public static final String token6 = UUID.randomUUID().toString();
    public static final String token7 = UUID.randomUUID().toString();
    public static final String token8 = UUID.randomUUID().toString();
    public static final String token9 = UUID.randomUUID().toString();
    public static final String token10 = UUID.randomUUID().toString();
    public static final String token11 = UUID.randomUUID().toString();
    public static final String token12 = UUID.randomUUID().toString();
    public static final String token13 = UUID.randomUUID().toString();
    public static final String token14 = UUID.randomUUID().toString();
    public static final String token15 = UUID.randomUUID().toString();
    public static final String token16 = UUID.randomUUID().toString();
    public static final String token17 = UUID.randomUUID().toString();
    public static final String token18 = UUID.randomUUID().toString();
    public static final String token19 = UUID.randomUUID().toString();
    public static final String token20 = UUID.randomUUID().toString();
    public static final String token21 = UUID.randomUUID().toString();
    public static final String token22 = UUID.randomUUID().toString();
    public static final String token23 = UUID.randomUUID().toString();
    public static final String token24 = UUID.randomUUID().toString();
    public static final String token25 = UUID.randomUUID().toString();
    public static final String token26 = UUID.randomUUID().toString();
    public static final String token27 = UUID.randomUUID().toString();
    public static final String token28 = UUID.randomUUID().toString();
    public static final String token29 = UUID.randomUUID().toString();
    public static final String token30 = UUID.randomUUID().toString();
    public static final String token31 = UUID.randomUUID().toString();

}
