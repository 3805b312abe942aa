/*
 * Each connector is only a handle on a context. The interests processor itself is cached per
 * application in a static singleton, so separate connectors for one application share it.
 */
package com.dorrizo.usercontext.privateapi;

import android.content.Context;

import com.dorrizo.usercontext.privateapi.util.ApplicationSingleton;
import com.qsl.faar.service.profile.privateapi.InterestsProcessor;

/**
 * Reaches the core's processors of the running application.
 */
public class PrivateCoreConnector {
	private static final ApplicationSingleton<InterestsProcessor> interestsProcessors = new ApplicationSingleton<InterestsProcessor>() {
		@Override
		protected InterestsProcessor create(Context application) {
			return new InterestsProcessor(application);
		}
	};
	private final Context context;

	public PrivateCoreConnector(Context context) {
		this.context = context;
	}

	public InterestsProcessor getInterestsProcessor() {
		return interestsProcessors.get(this.context);
	}
}
