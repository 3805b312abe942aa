/*
 * Lets callers subscribe to and unsubscribe from changes in a connector's permission state, using
 * ConnectorPermissionChangeListener.
 */
package com.dorrizo.usercontext;

public interface ConnectorPermissionChangeNotifier {
	void addConnectorPermissionChangeListener(
			ConnectorPermissionChangeListener permissionChangeListener);

	void removeConnectorPermissionChangeListener(
			ConnectorPermissionChangeListener permissionChangeListener);
}
