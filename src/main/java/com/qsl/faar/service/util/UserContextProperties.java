/*
 * Loads the host app's manifest meta-data once per instance and answers each setting from it. When
 * the package or its meta-data is missing, the defaults apply instead.
 */
package com.qsl.faar.service.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The host app's settings, from the meta-data of its manifest's application element.
 */
public class UserContextProperties {
	private static final String BACKGROUND_GEOFENCING_DISABLED = "com.dorrizo.usercontext.BACKGROUND_GEOFENCING_DISABLED";
	private static final String PROFILE_URL = "com.dorrizo.usercontext.PROFILE_URL";
	private final Bundle metaData;

	public UserContextProperties(Context context) {
		Bundle metaData = null;
		try {
			metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// no settings: the defaults hold
		}
		// An empty bundle stands in for missing meta-data, so the getters never see null: the
		// geofencing flag reads false and the URL reads null.
		this.metaData = metaData != null ? metaData : new Bundle();
	}

	public boolean isBackgroundGeofencingDisabled() {
		return this.metaData.getBoolean(BACKGROUND_GEOFENCING_DISABLED, false);
	}

	/**
	 * The profile server's address, or null when the app sets none.
	 */
	public String getProfileUrl() {
		return this.metaData.getString(PROFILE_URL);
	}
}
