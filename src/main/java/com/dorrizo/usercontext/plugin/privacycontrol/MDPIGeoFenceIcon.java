/*
 * Loads the mdpi geofence icon PNG from this class's package resources.
 */
package com.dorrizo.usercontext.plugin.privacycontrol;

import com.dorrizo.usercontext.privateapi.util.ResourceImageSource;

public class MDPIGeoFenceIcon extends ResourceImageSource {
	public MDPIGeoFenceIcon() {
		super("geofence_mdpi.png");
	}
}
