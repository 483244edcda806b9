/*
 * Encrypts strings with AES in CBC mode using a key and IV set in the class, and converts byte
 * arrays to and from lowercase hex. The cipher does no padding, so encrypt first pads the text
 * with spaces to a 16-byte multiple. decrypt takes hex text, turns it into bytes with fromHex, and
 * returns the raw plaintext bytes with those trailing spaces still included.
 */
package com.telvora.serialization;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private String ivText = "d0e9a3d0b2e0e1f2";
    private String keyText = "YOUR_AES_KEY_16B";

    /**
     * The IV and key are the strings' default-charset bytes; CBC needs a 16-byte IV and AES a 16,
     * 24 or 32-byte key, or init fails.
     */
    private IvParameterSpec ivSpec = new IvParameterSpec(ivText.getBytes());
    private SecretKeySpec keySpec = new SecretKeySpec(keyText.getBytes(), "AES");

    /**
     * encrypt and decrypt share this one Cipher, and each re-initialises it with its own mode
     * before use.
     */
    private Cipher cipher;

    public AesCipher() {

        try {
            
            cipher = Cipher.getInstance("AES/CBC/NoPadding");

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
            
        } catch (NoSuchPaddingException e) {

            e.printStackTrace();
        }
    }
    
    public static String toHex(byte[] buf) {

        if (buf == null)
            return null;

        String result = "";

        for (int i = 0, l = buf.length; i < l; ++i) {

            // Values below 0x10 get a leading zero so every byte takes two digits, e.g. 0x0a gives
            // "0a" and 255 gives "ff".
            if ((buf[i] & 0xff) < 0x10)
                result += "0";

            result += Integer.toHexString(buf[i] & 0xff);
        }

        return result;
    }

    public static byte[] fromHex(String hex) {

        byte[] b;

        if (hex == null || hex.length() < 2) {

            return null;

        } else {

            // Each pair of characters becomes one byte, and a trailing odd character is ignored:
            // "abc" yields one byte from "ab". The cast wraps values above 127, so "ff" becomes
            // -1.
            int l = hex.length() / 2;

            b = new byte[l];

            for (int i = 0; i < l; ++i) {

                int startIndex = i * 2;
                int endIndex = i * 2 + 2;

                b[i] = (byte) Integer.parseInt(hex.substring(startIndex, endIndex), 16);
            }
        }

        return b;
    }

    private static String padWithSpaces(String input) {

        String output = input;

        /*
         * pad the byte array to a multiple of our block size.
         * This avoids having to use a fancy padding scheme.
         */
        int blockSize = 16;

        // Counted in bytes rather than chars, to match what encrypt hands the cipher: "hello" has
        // 5 bytes and gets 11 spaces to reach 16, while a 16-byte input gets a full 16 more.
        int leftOver = output.getBytes().length % blockSize;
        int spacesLeft = (blockSize - leftOver);

        for (int i = 0; i < spacesLeft; i++) {

            output += " ";
        }

        return output;
    }

    public byte[] encrypt(String message) throws Exception {

        byte[] bytesToBeEncrypted;
        byte[] encryptedBytes;

        if (message == null || message.length() == 0)
            throw new Exception("Empty string");

        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage());
        }

        try {
            
            bytesToBeEncrypted = padWithSpaces(message).getBytes();
            encryptedBytes = cipher.doFinal(bytesToBeEncrypted);
            
        } catch (Exception e) {
            
            throw new Exception("[encrypt] " + e.getMessage());
        }

        return encryptedBytes;
    }

    public byte[] decrypt(String message) throws Exception {

        byte[] encryptedBytes;
        byte[] unencryptedBytes;

        if (message == null || message.length() == 0)
            throw new Exception("Empty string");

        try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }

        try {

            encryptedBytes = fromHex(message);
            unencryptedBytes = cipher.doFinal(encryptedBytes);

        } catch (Exception e) {

            throw new Exception("[decrypt] " + e.getMessage());
        }

        return unencryptedBytes;
    }
}
