/*
 * Keeps the attribute map passed in without copying it, so its order is whatever the caller built,
 * such as RemoteProfileMapper's insertion order.
 */
package com.dorrizo.usercontext.protocol.profile;

import java.util.Map;

/**
 * The user's profile: attributes such as "Interests" or "Age" by name.
 */
public class Profile {
	private final Map<String, ProfileAttribute> attributes;

	public Profile(Map<String, ProfileAttribute> attributes) {
		this.attributes = attributes;
	}

	public Map<String, ProfileAttribute> getAttributes() {
		return this.attributes;
	}
}
