/*
 * Callback that names which permission changed and its new state; InternalContentConnectorReceiver
 * uses it.
 */
package com.dorrizo.usercontext;

public interface PermissionChangeListener {
	void permissionChanged(String permission, boolean enabled);
}
