/*
 * Mutable holder whose map is null until set; the map is stored as given, so later changes to it
 * show through.
 */
package com.dorrizo.usercontext.protocol.profile;

import java.util.Map;

/**
 * The app's own key/value pairs about the user.
 */
public class CustomAttributes {
	private Map<String, String> attributes;

	public Map<String, String> getAttributes() {
		return this.attributes;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}
}
