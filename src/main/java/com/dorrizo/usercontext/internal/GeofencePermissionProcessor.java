/*
 * Adds a stored Background Mode flag to the geofence permission, kept in the same preferences file
 * under its own key.
 */
package com.dorrizo.usercontext.internal;

import android.content.Context;

/**
 * The Place Detection permission, with its Background Mode flag (off by default).
 */
public class GeofencePermissionProcessor extends PermissionProcessor {
	private static final String BACKGROUND_KEY = "geofence.background";

	public GeofencePermissionProcessor(Context context) {
		super(context, "geofence");
	}

	public boolean isBackgroundEnabled() {
		return this.preferences.getBoolean(BACKGROUND_KEY, false);
	}

	public void setBackgroundEnabled(boolean enabled) {
		// This writes directly rather than through store, so toggling it never notifies permission
		// listeners.
		this.preferences.edit().putBoolean(BACKGROUND_KEY, enabled).commit();
	}
}
