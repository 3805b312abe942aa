/*
 * Keeps listeners in a synchronized LinkedHashMap keyed by listener. Adding the same listener
 * again replaces its delivery target without changing its position.
 */
package com.dorrizo.usercontext.privateapi.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners in the order they were added, each with the object that events are delivered to.
 */
public class Notifier<T> {
	private final Map<T, T> listeners = new LinkedHashMap<T, T>();

	public void addListener(T listener) {
		addListener(listener, listener);
	}

	/**
	 * Removal goes by the listener key, so a wrapper registered as deliverTo is removed by passing
	 * the original listener.
	 */
	public void addListener(T listener, T deliverTo) {
		synchronized (this.listeners) {
			this.listeners.put(listener, deliverTo);
		}
	}

	public void removeListener(T listener) {
		synchronized (this.listeners) {
			this.listeners.remove(listener);
		}
	}

	/**
	 * A copy of the delivery targets, safe to iterate while listeners are added or removed.
	 */
	public List<T> getListeners() {
		synchronized (this.listeners) {
			return new ArrayList<T>(this.listeners.values());
		}
	}
}
