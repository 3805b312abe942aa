package com.dorrizo.usercontext;

import com.dorrizo.usercontext.protocol.GimbalException;
import com.dorrizo.usercontext.protocol.profile.CustomAttributes;
import com.dorrizo.usercontext.protocol.profile.Profile;

/**
 * This interface acts as an entry point to the Context Interests SDK
 */
public interface ContextInterestsConnector extends ConnectorPermissionChangeNotifier,
		ContextInterestChangeNotifier {
	/**
	 * True when the interests permission is currently enabled. Use the inherited permission-change
	 * notifier to hear about later changes.
	 */
	boolean isPermissionEnabled();

	/**
	 * Requests the {@link Profile}.
	 * 
	 * @param serviceCallback
	 *            Service Callback used to notify the success/failure of the request.
	 */
	void requestProfile(Callback<Profile> serviceCallback);
    
	/**
	 * The permission is checked first, so nothing is stored when that check throws.
	 */
	void setCustomAttributes(CustomAttributes customAttributes) throws GimbalException;
	
	CustomAttributes getCustomAttributes() throws GimbalException;
}
