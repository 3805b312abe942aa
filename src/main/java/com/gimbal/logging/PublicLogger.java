/*
 * A thin wrapper that sends error messages, with their throwable, to Android's log under a fixed
 * tag.
 */
package com.gimbal.logging;

import android.util.Log;

/**
 * Logs to android.util.Log under the tag it was made with.
 */
public class PublicLogger {
	private final String tag;

	public PublicLogger(String tag) {
		this.tag = tag;
	}

	public void error(String message, Throwable throwable) {
		Log.e(this.tag, message, throwable);
	}
}
