/*
 * Keeps one interests permission processor and one interests plugin per running application. The
 * plugin is initialised inside create, so init runs once per application however many times
 * getInterestsPlugin is called.
 */
package com.dorrizo.usercontext.plugin;

import android.content.Context;

import com.dorrizo.usercontext.internal.InterestsPermissionProcessor;
import com.dorrizo.usercontext.privateapi.util.ApplicationSingleton;

/**
 * Gives the application's one interests permission processor and its one started interests plugin.
 */
public class InterestsPluginFactory {
	private static final ApplicationSingleton<InterestsPermissionProcessor> permissionProcessors = new ApplicationSingleton<InterestsPermissionProcessor>() {
		@Override
		protected InterestsPermissionProcessor create(Context application) {
			return new InterestsPermissionProcessor(application);
		}
	};
	private static final ApplicationSingleton<InterestsPlugin> plugins = new ApplicationSingleton<InterestsPlugin>() {
		@Override
		protected InterestsPlugin create(Context application) {
			InterestsPlugin interestsPlugin = new InterestsPlugin(application);
			// init runs before the plugin is cached; if it throws, no instance is stored and the
			// next get retries creation.
			interestsPlugin.init();
			return interestsPlugin;
		}
	};

	public static InterestsPermissionProcessor getInterestsPermissionProcessor(Context context) {
		return permissionProcessors.get(context);
	}

	public static InterestsPlugin getInterestsPlugin(Context context) {
		return plugins.get(context);
	}
}
