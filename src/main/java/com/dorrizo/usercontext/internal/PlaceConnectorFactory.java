/*
 * Builds place notifiers gated by the application's one geofence permission processor, so both
 * kinds share its state. Each call returns a fresh notifier with no listeners.
 */
package com.dorrizo.usercontext.internal;

import android.content.Context;

import com.dorrizo.usercontext.internal.place.PlaceEventNotifier;
import com.dorrizo.usercontext.internal.place.PlaceNotifier;
import com.dorrizo.usercontext.plugin.GeoFencePluginFactory;

public class PlaceConnectorFactory {
	public static PlaceNotifier buildPlaceNotifier(Context context) {
		return new PlaceNotifier(GeoFencePluginFactory.getGeofencePermissionProcessor(context));
	}

	public static PlaceEventNotifier buildPlaceEventNotifier(Context context) {
		return new PlaceEventNotifier(GeoFencePluginFactory.getGeofencePermissionProcessor(context));
	}
}
