/*
 * Loads the mdpi interests icon PNG from this class's package resources.
 */
package com.dorrizo.usercontext.plugin.privacycontrol;

import com.dorrizo.usercontext.privateapi.util.ResourceImageSource;

public class MDPIInterestsIcon extends ResourceImageSource {
	public MDPIInterestsIcon() {
		super("interests_mdpi.png");
	}
}
