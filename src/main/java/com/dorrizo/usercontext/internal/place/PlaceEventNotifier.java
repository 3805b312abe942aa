/*
 * Acts both as a listener and as a list of listeners: it forwards each place event only while the
 * geofence permission is enabled. The permission is read on every event, so switching it off takes
 * effect from the next event without any rewiring.
 */
package com.dorrizo.usercontext.internal.place;

import com.dorrizo.usercontext.PlaceEventListener;
import com.dorrizo.usercontext.internal.GeofencePermissionProcessor;
import com.dorrizo.usercontext.privateapi.util.Notifier;

/**
 * Passes place events on to its listeners while Place Detection is enabled.
 */
public class PlaceEventNotifier extends Notifier<PlaceEventListener> implements PlaceEventListener {
	private final GeofencePermissionProcessor permissionProcessor;

	public PlaceEventNotifier(GeofencePermissionProcessor permissionProcessor) {
		this.permissionProcessor = permissionProcessor;
	}

	@Override
	public void placeEventReceived(String placeName, boolean arrived) {
		if (this.permissionProcessor.isEnabled()) {
			for (PlaceEventListener listener : getListeners()) {
				listener.placeEventReceived(placeName, arrived);
			}
		}
	}
}
