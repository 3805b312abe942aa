/*
 * Holds one place notifier and one place event notifier with no permission filter, so whoever
 * holds the instance can register listeners or read them for delivery. The getters return the live
 * notifiers, not copies.
 */
package com.dorrizo.usercontext.privateapi;

import com.dorrizo.usercontext.PlaceEventListener;
import com.dorrizo.usercontext.PlaceListener;
import com.dorrizo.usercontext.privateapi.util.Notifier;

/**
 * Where the core's place engine delivers places and place events: it calls each listener of these
 * notifiers.
 */
public class BackwardCompatibleProcessorFactory {
	private final Notifier<PlaceListener> placeNotifier = new Notifier<PlaceListener>();
	private final Notifier<PlaceEventListener> placeEventNotifier = new Notifier<PlaceEventListener>();

	public Notifier<PlaceListener> getPlaceNotifier() {
		return this.placeNotifier;
	}

	public Notifier<PlaceEventListener> getPlaceEventNotifier() {
		return this.placeEventNotifier;
	}
}
