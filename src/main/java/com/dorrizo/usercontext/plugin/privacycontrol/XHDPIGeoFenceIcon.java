/*
 * Loads the xhdpi geofence icon PNG from this class's package resources.
 */
package com.dorrizo.usercontext.plugin.privacycontrol;

import com.dorrizo.usercontext.privateapi.util.ResourceImageSource;

public class XHDPIGeoFenceIcon extends ResourceImageSource {
	public XHDPIGeoFenceIcon() {
		super("geofence_xhdpi.png");
	}
}
