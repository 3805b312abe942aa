/*
 * Lazily creates one instance and remembers the application context it was made for.
 */
package com.dorrizo.usercontext.privateapi.util;

import android.content.Context;

/**
 * Holds the one instance of the running application; a new application gets a new one.
 */
public abstract class ApplicationSingleton<T> {
	private Context application;
	private T instance;

	protected abstract T create(Context application);

	public synchronized T get(Context context) {
		Context application = context.getApplicationContext();
		// This is an identity comparison: any context of the same application reuses the instance,
		// while a different application object replaces it.
		if (application != this.application) {
			this.instance = create(application);
			this.application = application;
		}
		return this.instance;
	}
}
