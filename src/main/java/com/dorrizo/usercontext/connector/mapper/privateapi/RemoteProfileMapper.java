/*
 * Converts the core's profile, whose body is JSON text, into the public Profile by walking each
 * attribute's array of categories. Any malformed or missing field aborts the whole mapping with
 * IllegalArgumentException, so callers never get a partial profile.
 */
package com.dorrizo.usercontext.connector.mapper.privateapi;

import com.dorrizo.usercontext.protocol.profile.AttributeCategory;
import com.dorrizo.usercontext.protocol.profile.Profile;
import com.dorrizo.usercontext.protocol.profile.ProfileAttribute;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the profile server's body, {"attributes": {"Interests": [{"key": .., "likelihood": ..}, ..], ..}},
 * to the public profile model, keeping the order of attributes and categories.
 */
public class RemoteProfileMapper {
	public Profile map(com.qsl.faar.protocol.profile.Profile internalProfile) {
		try {
			// A LinkedHashMap, so the profile lists attributes in the order the parser's keys()
			// yields them.
			Map<String, ProfileAttribute> attributes = new LinkedHashMap<String, ProfileAttribute>();
			JSONObject json = new JSONObject(internalProfile.getBody()).getJSONObject("attributes");
			Iterator<String> names = json.keys();
			while (names.hasNext()) {
				String name = names.next();
				JSONArray categories = json.getJSONArray(name);
				List<AttributeCategory> attributeCategories = new ArrayList<AttributeCategory>();
				for (int i = 0; i < categories.length(); i++) {
					JSONObject category = categories.getJSONObject(i);
					// getString and getDouble throw JSONException when a field is absent; the
					// catch below rewraps it.
					attributeCategories.add(new AttributeCategory(category.getString("key"),
							category.getDouble("likelihood")));
				}
				attributes.put(name, new ProfileAttribute(attributeCategories));
			}
			return new Profile(attributes);
		} catch (JSONException e) {
			// Wrapping keeps the checked JSONException out of map's signature while preserving it
			// as the cause.
			throw new IllegalArgumentException("Unreadable profile: " + e.getMessage(), e);
		}
	}
}
