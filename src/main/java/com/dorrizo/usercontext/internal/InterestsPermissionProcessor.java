/*
 * Binds the shared permission logic to the "interests" key prefix, for example
 * interests.permission.
 */
package com.dorrizo.usercontext.internal;

import android.content.Context;

/**
 * The Personalization permission.
 */
public class InterestsPermissionProcessor extends PermissionProcessor {
	public InterestsPermissionProcessor(Context context) {
		super(context, "interests");
	}
}
