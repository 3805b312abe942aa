/*
 * Wraps the list of categories for one attribute and holds the list exactly as it was passed, in
 * the caller's order.
 */
package com.dorrizo.usercontext.protocol.profile;

import java.util.List;

public class ProfileAttribute {
	private final List<AttributeCategory> attributeCategories;

	public ProfileAttribute(List<AttributeCategory> attributeCategories) {
		this.attributeCategories = attributeCategories;
	}

	public List<AttributeCategory> getAttributeCategories() {
		return this.attributeCategories;
	}
}
