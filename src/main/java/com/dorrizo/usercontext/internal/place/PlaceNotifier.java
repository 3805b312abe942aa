/*
 * Forwards place changes to its own listeners, consulting the geofence permission on each call;
 * while it is off, changes are dropped, not queued.
 */
package com.dorrizo.usercontext.internal.place;

import com.dorrizo.usercontext.PlaceListener;
import com.dorrizo.usercontext.internal.GeofencePermissionProcessor;
import com.dorrizo.usercontext.privateapi.util.Notifier;

/**
 * Passes places on to its listeners while Place Detection is enabled.
 */
public class PlaceNotifier extends Notifier<PlaceListener> implements PlaceListener {
	private final GeofencePermissionProcessor permissionProcessor;

	public PlaceNotifier(GeofencePermissionProcessor permissionProcessor) {
		this.permissionProcessor = permissionProcessor;
	}

	@Override
	public void placeChanged(String placeName) {
		// isEnabled needs both the user's switch and the app flag, so a deleted user also silences
		// this.
		if (this.permissionProcessor.isEnabled()) {
			for (PlaceListener listener : getListeners()) {
				listener.placeChanged(placeName);
			}
		}
	}
}
