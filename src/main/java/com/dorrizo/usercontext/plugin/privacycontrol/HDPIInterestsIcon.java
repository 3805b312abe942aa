/*
 * Loads the hdpi interests icon PNG from this class's package resources.
 */
package com.dorrizo.usercontext.plugin.privacycontrol;

import com.dorrizo.usercontext.privateapi.util.ResourceImageSource;

public class HDPIInterestsIcon extends ResourceImageSource {
	public HDPIInterestsIcon() {
		super("interests_hdpi.png");
	}
}
