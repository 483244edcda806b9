/*
 * Declares one method through which an implementation supplies an encoded RSA key string.
 */
package com.telvora.security;

public interface EncodedRsaKeySource {
	String getEncodedRSAKey();
}
