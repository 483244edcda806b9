/*
 * Converts longs to and from radix-36 text using digits 0-9 then a-z.
 */
package com.telvora.serialization;

public class Base36 {

    public static long parseBase36(String base36) {
        return Long.parseLong(base36, 36);
    }

    public static String toBase36(long l) {
        return Long.toString(l, 36);
    }
}
