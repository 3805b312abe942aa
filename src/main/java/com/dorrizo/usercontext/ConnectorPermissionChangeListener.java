/*
 * PermissionProcessor calls this only when its combined enabled state flips.
 */
package com.dorrizo.usercontext;

/**
 * Hears each change of a permission's enabled state.
 */
public interface ConnectorPermissionChangeListener {
	void permissionChanged(Boolean enabled);
}
