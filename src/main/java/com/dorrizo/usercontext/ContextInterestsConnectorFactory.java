/*
 * Builds the interests connector once per running application by wiring together the shared
 * permission processor, the core's interests processor and a change notifier. The notifier is
 * registered with the processor before the connector is returned, so profile changes reach it from
 * the start. The plugin is then fetched only so that it gets created and initialised once. Every
 * context of one application receives the same connector.
 */
package com.dorrizo.usercontext;

import android.content.Context;

import com.dorrizo.usercontext.connector.mapper.privateapi.RemoteProfileMapper;
import com.dorrizo.usercontext.internal.ContextInterestsConnectorImpl;
import com.dorrizo.usercontext.internal.InterestsPermissionProcessor;
import com.dorrizo.usercontext.internal.interests.InterestChangeNotifier;
import com.dorrizo.usercontext.plugin.InterestsPluginFactory;
import com.dorrizo.usercontext.privateapi.PrivateCoreConnector;
import com.dorrizo.usercontext.privateapi.util.ApplicationSingleton;
import com.qsl.faar.service.profile.privateapi.InterestsProcessor;

/**
 * Gives the application's one {@link ContextInterestsConnector}.
 */
public class ContextInterestsConnectorFactory {
	private static final ApplicationSingleton<ContextInterestsConnector> connectors = new ApplicationSingleton<ContextInterestsConnector>() {
		@Override
		protected ContextInterestsConnector create(Context application) {
			InterestsPermissionProcessor permissions = InterestsPluginFactory
					.getInterestsPermissionProcessor(application);
			InterestsProcessor interestsProcessor = new PrivateCoreConnector(application)
					.getInterestsProcessor();
			InterestChangeNotifier interestChangeNotifier = new InterestChangeNotifier(
					permissions, new RemoteProfileMapper());
			// Because this runs inside create, the registration happens once per application
			// rather than on each get.
			interestsProcessor.addListener(interestChangeNotifier);
			// The plugin keeps the processor's permission state in step with the permission.
			InterestsPluginFactory.getInterestsPlugin(application);
			return new ContextInterestsConnectorImpl(interestsProcessor, permissions,
					interestChangeNotifier);
		}
	};

	public static ContextInterestsConnector get(Context context) {
		return connectors.get(context);
	}
}
