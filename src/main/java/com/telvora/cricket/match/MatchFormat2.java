/*
 * Abstract match format supplying a name, outcome weights, over limits, power plays and a copy.
 * create builds a subclass by class name through its no-argument constructor. It returns T20Rules
 * on any failure, including an unknown name or a class that is not a MatchFormat2.
 */
package com.telvora.cricket.match;

import java.util.LinkedList;

public abstract class MatchFormat2 {
	
	public abstract String getName();
	public abstract WeightedOutcomes getOutcomeWeights();
	/**
	 * Ten wickets unless a format overrides this.
	 */
	public int getMaxWickets() { return 10; }
	public abstract int getMaxOversPerBowler();
	public abstract int getOvers();
	public abstract LinkedList getPowerPlays();
	public abstract MatchFormat2 copy();
	
	public static MatchFormat2 create(String className) {
		try {
			Class formatClass = Class.forName(className);
			return (MatchFormat2) formatClass.newInstance();
		} catch (Exception e) {
			return new T20Rules();
		}
	}
}
