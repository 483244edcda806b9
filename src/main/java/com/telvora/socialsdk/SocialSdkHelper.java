/*
 * Declares an empty final class with no declared members.
 */
package com.telvora.socialsdk;

public final class SocialSdkHelper {
}
