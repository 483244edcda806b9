/*
 * A plain mutable pair of a name and an integer value.
 */
package com.telvora.cricket.match;

public class ResultEntry {
	public String name;
	public int value;
}
