/*
 * Receives internal profile updates as a UserContextInterestChangeListener and passes them on to
 * the registered public InterestChangeListeners, but only while the permission processor reports
 * enabled. Each internal Profile is mapped to the public Profile before delivery. Every added
 * listener is given to the base Notifier together with a HandlerInterestChangeListener. That
 * wrapper posts the public profile as a Message and hands it to the real listener on the Handler's
 * thread, holding that listener only weakly.
 */
package com.dorrizo.usercontext.internal.interests;

import android.os.Handler;
import android.os.Message;

import com.qsl.faar.protocol.profile.Profile;
import com.dorrizo.usercontext.InterestChangeListener;
import com.dorrizo.usercontext.connector.mapper.privateapi.RemoteProfileMapper;
import com.dorrizo.usercontext.internal.InterestsPermissionProcessor;
import com.dorrizo.usercontext.internal.interest.privateapi.UserContextInterestChangeListener;
import com.dorrizo.usercontext.privateapi.util.Notifier;

import java.lang.ref.WeakReference;

public class InterestChangeNotifier extends Notifier<InterestChangeListener>
		implements UserContextInterestChangeListener {

	private InterestsPermissionProcessor permissionProcessor;
	private RemoteProfileMapper profileMapper;

	public InterestChangeNotifier(
			InterestsPermissionProcessor permissionProcessor,
			RemoteProfileMapper profileMapper) {
		this.permissionProcessor = permissionProcessor;
		this.profileMapper = profileMapper;
	}

	@Override
	public void addListener(InterestChangeListener listener) {
		super.addListener(listener, new HandlerInterestChangeListener(listener));
	}

	/**
	 * While permission is disabled the update is discarded, not queued for later. When it is
	 * enabled, map is called once for each listener.
	 */
	public void notifyInterestChanged(Profile internalProfile) {
		if (permissionProcessor.isEnabled()) {

			for (InterestChangeListener listener : getListeners()) {
				// maps the internal profile to the public model
				listener.interestChanged(profileMapper.map(internalProfile));
			}
		}
	}

	/**
	 * Created with Handler's no-argument constructor, so it binds to the Looper of the thread that
	 * calls addListener, and that thread must have a Looper.
	 */
	class HandlerInterestChangeListener extends Handler implements
			InterestChangeListener {

		private static final int INTEREST_CHANGED_EVENT = 1;
		/**
		 * A weak reference, so registering a listener here does not by itself keep the listener
		 * alive.
		 */
		private final WeakReference<InterestChangeListener> listenerWeakReference;

		public HandlerInterestChangeListener(InterestChangeListener listener) {
			this.listenerWeakReference = new WeakReference<InterestChangeListener>(
					listener);
		}

		public void interestChanged(
				com.dorrizo.usercontext.protocol.profile.Profile publicProfile) {
			// Message.obtain takes a Message from Android's shared pool instead of allocating a
			// new one each time.
			Message message = Message.obtain();
			message.what = INTEREST_CHANGED_EVENT;
			message.obj = publicProfile;
			sendMessage(message);
		}
		
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == INTEREST_CHANGED_EVENT) {
			    com.dorrizo.usercontext.protocol.profile.Profile publicProfile = (com.dorrizo.usercontext.protocol.profile.Profile) msg.obj;
				InterestChangeListener interestChangeListener = listenerWeakReference
						.get();
				// If the listener was collected after the message was posted, the event is dropped
				// without error.
				if (interestChangeListener != null) {
					interestChangeListener.interestChanged(publicProfile);
				}
			}
		}
	}
}
