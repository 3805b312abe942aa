/*
 * Checked base type for the permission exceptions, carrying only a message.
 */
package com.dorrizo.usercontext.protocol;

public class GimbalException extends Exception {
	public GimbalException(String message) {
		super(message);
	}
}
