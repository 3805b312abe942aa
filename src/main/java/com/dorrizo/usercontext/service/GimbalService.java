/*
 * Every bind returns the same binder instance, and its getService hands the service object
 * directly to callers in this process.
 */
package com.dorrizo.usercontext.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Base of the library's services: a binding app gets the running service through a local Binder.
 */
public abstract class GimbalService extends Service {
	private final IBinder binder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return this.binder;
	}

	public class LocalBinder extends Binder {
		public GimbalService getService() {
			return GimbalService.this;
		}
	}
}
