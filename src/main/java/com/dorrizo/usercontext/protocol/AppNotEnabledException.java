/*
 * checkPermission throws this when the app flag is false, before it looks at the user's switch.
 */
package com.dorrizo.usercontext.protocol;

/**
 * The app was revoked; it stays so until the user switches the permission on again.
 */
public class AppNotEnabledException extends GimbalException {
	public AppNotEnabledException(String message) {
		super(message);
	}
}
