/*
 * Loads the hdpi geofence icon PNG from this class's package resources.
 */
package com.dorrizo.usercontext.plugin.privacycontrol;

import com.dorrizo.usercontext.privateapi.util.ResourceImageSource;

public class HDPIGeoFenceIcon extends ResourceImageSource {
	public HDPIGeoFenceIcon() {
		super("geofence_hdpi.png");
	}
}
