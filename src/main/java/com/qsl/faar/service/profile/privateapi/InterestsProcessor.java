/*
 * Answers profile requests on the caller's thread by checking the permission state and then the
 * manifest's profile URL; only after both pass does it fetch over HTTP on a new thread and report
 * through the callback. A fetched body is mapped to the public profile type before listeners hear
 * of it. If mapping throws, the listeners are not told and the last profile stays as it was.
 * Listeners hear a profile only when it differs from the last one, and that comparison is made
 * under the object's lock. The permission state and the custom attributes are volatile because
 * they are set and read across threads.
 */
package com.qsl.faar.service.profile.privateapi;

import android.content.Context;

import com.dorrizo.usercontext.Callback;
import com.dorrizo.usercontext.connector.mapper.privateapi.RemoteProfileMapper;
import com.dorrizo.usercontext.internal.interest.privateapi.UserContextInterestChangeListener;
import com.dorrizo.usercontext.internal.interests.privateapi.InternalInterestsConnector;
import com.dorrizo.usercontext.privateapi.util.Notifier;
import com.dorrizo.usercontext.protocol.profile.CustomAttributes;
import com.qsl.faar.protocol.profile.Profile;
import com.qsl.faar.service.util.UserContextProperties;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the profile from the profile server while its permission state is on, tells its
 * listeners when the profile differs from the last one, and keeps the app's custom attributes.
 */
public class InterestsProcessor extends Notifier<UserContextInterestChangeListener>
		implements InternalInterestsConnector {
	/** Status of a request refused because the permission is off. */
	public static final int STATUS_NO_PERMISSION = 403;
	/** Status of a request that got no readable answer from the profile server. */
	public static final int STATUS_NO_RESPONSE = 0;
	private final Context context;
	private final RemoteProfileMapper profileMapper = new RemoteProfileMapper();
	/**
	 * Starts false, so every request fails with STATUS_NO_PERMISSION until
	 * setPermissionState(true) is called.
	 */
	private volatile boolean permissionState;
	private volatile CustomAttributes customAttributes;
	/**
	 * Null until the first successful fetch. It is read and written only inside the synchronized
	 * profileReceived.
	 */
	private Profile lastProfile;

	public InterestsProcessor(Context context) {
		this.context = context;
	}

	public void setPermissionState(boolean enabled) {
		this.permissionState = enabled;
	}

	@Override
	public void requestProfile(
			final Callback<com.dorrizo.usercontext.protocol.profile.Profile> callback) {
		if (!this.permissionState) {
			callback.failure(STATUS_NO_PERMISSION, "The interests permission is not enabled");
			return;
		}
		// The URL is read from the manifest on every request, so a change to the meta-data takes
		// effect on the next request.
		final String profileUrl = new UserContextProperties(this.context).getProfileUrl();
		if (profileUrl == null) {
			callback.failure(STATUS_NO_RESPONSE, "No profile URL is set");
			return;
		}
		// The network work runs on a fresh thread. The callback is therefore invoked from that
		// thread, not from the caller's.
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetchProfile(profileUrl, callback);
			}
		}).start();
	}

	private void fetchProfile(String profileUrl,
			Callback<com.dorrizo.usercontext.protocol.profile.Profile> callback) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(profileUrl).openConnection();
			try {
				// This call sends the request. Any status other than 200 is passed through
				// together with the server's message.
				int status = connection.getResponseCode();
				if (status != HttpURLConnection.HTTP_OK) {
					callback.failure(status, connection.getResponseMessage());
					return;
				}
				Profile profile;
				try (InputStream in = connection.getInputStream()) {
					profile = new Profile(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
				com.dorrizo.usercontext.protocol.profile.Profile publicProfile = this.profileMapper.map(profile);
				profileReceived(profile);
				callback.success(publicProfile);
			} finally {
				connection.disconnect();
			}
		} catch (IOException | IllegalArgumentException e) {
			// Covers connect and read failures and a malformed URL, all reported as
			// STATUS_NO_RESPONSE.
			callback.failure(STATUS_NO_RESPONSE, e.getMessage());
		}
	}

	/**
	 * Fetch threads from concurrent requests can finish together, hence the lock. On the first
	 * profile the equals check against null is false, so the first profile is always heard.
	 */
	private synchronized void profileReceived(Profile profile) {
		if (!profile.equals(this.lastProfile)) {
			this.lastProfile = profile;
			for (UserContextInterestChangeListener listener : getListeners()) {
				listener.notifyInterestChanged(profile);
			}
		}
	}

	@Override
	public void setCustomAttributes(CustomAttributes customAttributes) {
		this.customAttributes = customAttributes;
	}

	@Override
	public CustomAttributes getCustomAttributes() {
		return this.customAttributes;
	}
}
