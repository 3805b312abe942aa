/*
 * Callback that carries the public profile model, the form RemoteProfileMapper produces.
 */
package com.dorrizo.usercontext;

import com.dorrizo.usercontext.protocol.profile.Profile;

/**
 * Hears the user's profile each time it changes.
 */
public interface InterestChangeListener {
	void interestChanged(Profile profile);
}
