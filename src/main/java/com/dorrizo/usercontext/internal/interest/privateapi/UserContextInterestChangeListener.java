/*
 * Takes the core's internal profile, whose JSON body RemoteProfileMapper turns into the public
 * Profile.
 */
package com.dorrizo.usercontext.internal.interest.privateapi;

import com.qsl.faar.protocol.profile.Profile;

/**
 * Hears the core's profile each time a request brings one that differs from the last.
 */
public interface UserContextInterestChangeListener {
	void notifyInterestChanged(Profile internalProfile);
}
