/*
 * One EventBus registration holding the owning bus, target, method name and optional filter.
 * equals and hashCode compare all four with null checks, so the HashSet in EventBus keeps only one
 * of identical registrations.
 */
package com.telvora.cricket.match;

class Subscription {
	final EventBus bus;
	/**
	 * These fields feed hashCode, so they must be set before the object is added to a set;
	 * EventBus.subscribe does that.
	 */
	Object target;
	String methodName;
	Object filter;
	
	Subscription(EventBus bus) {
		this.bus = bus;
	}
	private EventBus getBus() {
		return bus;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Subscription))
			return false;
		Subscription other = (Subscription) obj;
		// EventBus does not override equals, so this is an identity check on the bus.
		if (!getBus().equals(other.getBus()))
			return false;
		if (methodName == null) {
			if (other.methodName != null)
				return false;
		} else if (!methodName.equals(other.methodName))
			return false;
		if (target == null) {
			if (other.target != null)
				return false;
		} else if (!target.equals(other.target))
			return false;
		if (filter == null) {
			if (other.filter != null)
				return false;
		} else if (!filter.equals(other.filter))
			return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + getBus().hashCode();
		result = prime
				* result
				+ ((methodName == null) ? 0 : methodName.hashCode());
		result = prime * result + ((target == null) ? 0 : target.hashCode());
		result = prime * result + ((filter == null) ? 0 : filter.hashCode());
		return result;
	}
}
