/*
 * Declares the core-side profile request, answered asynchronously through Callback, plus a
 * synchronous getter and setter for the app's custom attributes.
 */
package com.dorrizo.usercontext.internal.interests.privateapi;

import com.dorrizo.usercontext.Callback;
import com.dorrizo.usercontext.protocol.profile.CustomAttributes;
import com.dorrizo.usercontext.protocol.profile.Profile;

/**
 * The core's side of the interests connector; permission is checked before it is called.
 */
public interface InternalInterestsConnector {
	void requestProfile(Callback<Profile> callback);

	void setCustomAttributes(CustomAttributes customAttributes);

	CustomAttributes getCustomAttributes();
}
