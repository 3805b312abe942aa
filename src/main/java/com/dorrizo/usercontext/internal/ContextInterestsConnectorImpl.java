/*
 * Puts the public connector in front of three collaborators, each handed in through the
 * constructor. Profile requests and custom attribute storage go to the InternalInterestsConnector.
 * Permission listeners and the enabled flag go to the InterestsPermissionProcessor. Interest
 * listeners go to the InterestChangeNotifier. Only the two custom attribute methods check
 * permission; the profile request and the listener methods delegate without a check.
 */
package com.dorrizo.usercontext.internal;

import com.dorrizo.usercontext.Callback;
import com.dorrizo.usercontext.ConnectorPermissionChangeListener;
import com.dorrizo.usercontext.ContextInterestsConnector;
import com.dorrizo.usercontext.InterestChangeListener;
import com.dorrizo.usercontext.internal.interests.InterestChangeNotifier;
import com.dorrizo.usercontext.internal.interests.privateapi.InternalInterestsConnector;
import com.dorrizo.usercontext.privateapi.util.MessageCallbackHandler;
import com.dorrizo.usercontext.protocol.AppNotEnabledException;
import com.dorrizo.usercontext.protocol.NoPermissionException;
import com.dorrizo.usercontext.protocol.profile.CustomAttributes;
import com.dorrizo.usercontext.protocol.profile.Profile;

public class ContextInterestsConnectorImpl implements ContextInterestsConnector {
	private final InternalInterestsConnector internalInterestsConnector;
	private InterestsPermissionProcessor interestsPermissionProcessor;
	private InterestChangeNotifier interestsChangeNotifier;

	public ContextInterestsConnectorImpl(
			InternalInterestsConnector internalInterestsConnector,
			InterestsPermissionProcessor interestsPermissionProcessor,
			InterestChangeNotifier interestsChangeNotifier) {
		this.internalInterestsConnector = internalInterestsConnector;
		this.interestsPermissionProcessor = interestsPermissionProcessor;
		this.interestsChangeNotifier = interestsChangeNotifier;
	}

	/**
	 * Success or failure reaches the caller only through the wrapped callback, and no permission
	 * check is made before the request is passed on.
	 */
	public void requestProfile(Callback<Profile> serviceCallback) {
		// The caller's callback is wrapped in a MessageCallbackHandler before being handed on.
		internalInterestsConnector
				.requestProfile(new MessageCallbackHandler<Profile>(
						serviceCallback));
	}

	public void addConnectorPermissionChangeListener(
			ConnectorPermissionChangeListener permissionChangeListener) {
		interestsPermissionProcessor
				.addPermissionChangeListener(permissionChangeListener);
	}

	public void removeConnectorPermissionChangeListener(
			ConnectorPermissionChangeListener permissionChangeListener) {
		interestsPermissionProcessor
				.removePermissionChangeListener(permissionChangeListener);
	}

	/**
	 * The notifier pairs each listener with a Handler-backed wrapper, so a listener registered
	 * here is called through a posted Message rather than directly.
	 */
	public void addInterestChangeListener(
			InterestChangeListener interestChangeListener) {
		interestsChangeNotifier.addListener(interestChangeListener);
	}

	public void removeInterestChangeListener(
			InterestChangeListener interestChangeListener) {
		interestsChangeNotifier.removeListener(interestChangeListener);
	}

	/**
	 * Reads the processor's current state and declares no checked exception, so callers can test
	 * it before calling the two methods below that may throw.
	 */
	public boolean isPermissionEnabled()
	{
		return interestsPermissionProcessor.isEnabled();
	}

	@Override
	public void setCustomAttributes(CustomAttributes customAttributes) throws AppNotEnabledException, NoPermissionException
	{
		interestsPermissionProcessor.checkPermission();
		internalInterestsConnector.setCustomAttributes(customAttributes);
	}
	
	@Override
	public CustomAttributes getCustomAttributes() throws AppNotEnabledException, NoPermissionException
	{
		// The getter follows the same order as the setter: if checkPermission throws
		// AppNotEnabledException or NoPermissionException, the internal connector is never queried
		// and nothing is returned.
		interestsPermissionProcessor.checkPermission();
		return internalInterestsConnector.getCustomAttributes();
	}
}
