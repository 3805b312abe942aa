/*
 * Caches the geofence permission processor per running application. PlaceConnectorFactory's
 * notifiers and any other caller therefore share one listener list and one view of its
 * preferences.
 */
package com.dorrizo.usercontext.plugin;

import android.content.Context;

import com.dorrizo.usercontext.internal.GeofencePermissionProcessor;
import com.dorrizo.usercontext.privateapi.util.ApplicationSingleton;

/**
 * Gives the application's one geofence permission processor.
 */
public class GeoFencePluginFactory {
	private static final ApplicationSingleton<GeofencePermissionProcessor> permissionProcessors = new ApplicationSingleton<GeofencePermissionProcessor>() {
		@Override
		protected GeofencePermissionProcessor create(Context application) {
			return new GeofencePermissionProcessor(application);
		}
	};

	public static GeofencePermissionProcessor getGeofencePermissionProcessor(Context context) {
		return permissionProcessors.get(context);
	}
}
