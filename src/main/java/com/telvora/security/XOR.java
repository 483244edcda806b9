package com.telvora.security;

/**
 * Simple encryption class that just xor's the string to be scrambled with a key
 */
public class XOR {

    /**
     * Returns the name of the Security class; the passed in value is ignored.
     */
    public static String scramble(String value) {
        // Always returns the same string whatever is passed in; value is never read, so null is
        // accepted too.
        return Security.class.getName();
    }

    /**
     * Decodes and then decrypts the passed in string using a key
     *
     * @param value value to be decoded and decrypted
     * @param key   key for the decryption
     * @return clear text string
     * @see #encode(String, String)
     */
    public static String decode(String value, String key) {
        // Reverses encode only with the same key, and only when both sides use the same default
        // charset, since getBytes and new String both rely on it.
        return new String(xorWithKey(base64Decode(value), key.getBytes()));
    }

    /**
     * Encrypts the passed in string and then encodes it using Base64 encoding
     *
     * @param value value to be encrypted and encoded
     * @param key   key for the encryption
     * @return String containing value encrypted and encoded
     * @see #decode(String, String)
     */
    public static String encode(String value, String key) {
        return base64Encode(xorWithKey(value.getBytes(), key.getBytes()));
    }

    /**
     * XOR's a byte array of data with the passed in key.
     *
     * @param data byte array of the strings value to be xor'ed
     * @param key  byte array of the key to be used for the attempted encode/decode
     * @return byte array containing the xor'ed bytes
     */
    private static byte[] xorWithKey(byte[] data, byte[] key) {
        byte[] buff = new byte[data.length];

        for (int i = 0; i < data.length; i++) {
            // The key repeats over the data. With a 3-byte key, data byte 4 uses key[1]. An empty
            // key throws ArithmeticException unless the data is empty too.
            buff[i] = (byte) (data[i] ^ key[i % key.length]);
        }

        return buff;
    }

    private static String base64Encode(byte[] value) {
        return android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP);
    }

    private static byte[] base64Decode(String value) {
        try {
            return android.util.Base64.decode(value, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            // Any decoding failure reaches decode callers as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
