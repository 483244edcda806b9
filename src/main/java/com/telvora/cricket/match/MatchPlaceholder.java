/*
 * Declares an empty public class with no fields or methods.
 */
package com.telvora.cricket.match;

public class MatchPlaceholder {
}
