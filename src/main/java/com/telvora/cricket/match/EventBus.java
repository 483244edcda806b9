/*
 * Process-wide publish/subscribe hub, created lazily by getInstance, that maps an event noun to a
 * set of Subscription records. subscribe adds a record naming a target object, a method name and
 * an optional filter. notify looks up the noun and calls that method by reflection on each
 * matching target. unsubscribe removes a target from every noun, and clearAll empties the whole
 * table.
 */
package com.telvora.cricket.match;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class EventBus {

	private static EventBus instance = null;

	/**
	 * Maps each event noun to a HashSet of Subscription; Subscription.equals makes a repeated
	 * identical subscribe a no-op.
	 */
	private HashMap subscriptions = new HashMap();
	
	private EventBus() {
		
	}
	
	public static EventBus getInstance(){
		if(instance == null)
			instance = new EventBus();
		
		return instance;
	}
	
	/**
	 * Unsubscribe this target object from all notifications
	 */
	public void unsubscribe(Object target){
		ArrayList toRemove = new ArrayList();
		
		for(Iterator keys = subscriptions.keySet().iterator(); keys.hasNext(); ) {
			String key = (String)keys.next();
			HashSet set = (HashSet) subscriptions.get(key);
			
			//find all subscriptions to remove
			for(Iterator i = set.iterator(); i.hasNext(); ) {
				Subscription sub = (Subscription) i.next();
				// Matches by equals under every noun, so one call drops all of the target's
				// subscriptions whatever their method name or filter.
				if (sub.target.equals(target))
					toRemove.add(sub);
			}
			
			//Remove them all
			set.removeAll(toRemove);
			toRemove.clear();
		}
	}

	public void subscribe(Object target, String methodName, String eventNoun, Object filter) {
		
		//Create the Subscription
		Subscription sub = new Subscription(this);
		sub.target = target;
		sub.methodName = methodName;
		sub.filter = filter;
		
		//Register it in the table
		HashSet set = (HashSet) subscriptions.get(eventNoun);
		if (set == null) {
			set = new HashSet();
			subscriptions.put(eventNoun, set);
		}
		
		set.add(sub);
	}
	
	public void notify(String eventNoun, Object target) {
		HashSet subscribers = (HashSet) subscriptions.get(eventNoun);
		if (subscribers == null)
			return;
		
		for(Iterator i = subscribers.iterator(); i.hasNext(); ) {
			Subscription sub = (Subscription) i.next();
			// A null filter accepts every notify for the noun; otherwise the filter must equal the
			// passed object.
			if ((sub.filter == null && target == null) 
					||
					(sub.filter == null || sub.filter.equals(target))) {
				try {
					//invoke the subscriber's no-argument method by name
					Method m = sub.target.getClass().getMethod(sub.methodName, new Class[]{});
					m.invoke(sub.target, new Object[]{});
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		}
	}
	
	public void clearAll() {
		for(Iterator keys = subscriptions.keySet().iterator(); keys.hasNext(); ) {
			String nextKey = (String) keys.next();
			HashSet values = (HashSet) subscriptions.get(nextKey);
			values.clear();
		}
		
		subscriptions.clear();
	}
}
