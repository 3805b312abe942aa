/*
 * checkPermission throws this when the app is enabled but the switch is off.
 */
package com.dorrizo.usercontext.protocol;

/**
 * The user has not switched the permission on.
 */
public class NoPermissionException extends GimbalException {
	public NoPermissionException(String message) {
		super(message);
	}
}
