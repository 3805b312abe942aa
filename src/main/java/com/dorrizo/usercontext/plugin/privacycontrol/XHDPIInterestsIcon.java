/*
 * Loads the xhdpi interests icon PNG from this class's package resources.
 */
package com.dorrizo.usercontext.plugin.privacycontrol;

import com.dorrizo.usercontext.privateapi.util.ResourceImageSource;

public class XHDPIInterestsIcon extends ResourceImageSource {
	public XHDPIInterestsIcon() {
		super("interests_xhdpi.png");
	}
}
