/*
 * Immutable pair that RemoteProfileMapper builds from each entry's key and likelihood fields, for
 * example key "Sports" with 0.8.
 */
package com.dorrizo.usercontext.protocol.profile;

/**
 * One value of an attribute, such as "Sports", with the likelihood that it fits the user.
 */
public class AttributeCategory {
	private final String key;
	private final double likelihood;

	public AttributeCategory(String key, double likelihood) {
		this.key = key;
		this.likelihood = likelihood;
	}

	public String getKey() {
		return this.key;
	}

	public double getLikelihood() {
		return this.likelihood;
	}
}
