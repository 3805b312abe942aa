/*
 * Connects the interests feature to the plugin framework. It keeps the InterestsProcessor's
 * permission flag in step with the InterestsPermissionProcessor. init must run first, because
 * permissionChanged and appRevoked use the two fields it sets. The plugin also supplies a privacy
 * control that is created once and reused, a new InterestsDetailView on each request, an empty
 * sensor list and no debug view.
 */
package com.dorrizo.usercontext.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qsl.faar.plugin.privateapi.Plugin;
import com.qsl.faar.plugin.privateapi.Sensor;
import com.qsl.faar.service.profile.privateapi.InterestsProcessor;
import com.dorrizo.usercontext.ConnectorPermissionChangeListener;
import com.dorrizo.usercontext.internal.InterestsPermissionProcessor;
import com.dorrizo.usercontext.plugin.privacycontrol.InterestsPrivacyControl;
import com.dorrizo.usercontext.privateapi.PrivacyControl;
import com.dorrizo.usercontext.privateapi.PrivateCoreConnector;
import com.dorrizo.usercontext.view.privateapi.ContextDialog;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterestsPlugin implements Plugin,
		ConnectorPermissionChangeListener {
	Logger log = LoggerFactory.getLogger(InterestsPlugin.class);
	private Context context;
	private PrivacyControl privacyControl;
	private InterestsPermissionProcessor permissions;
	private InterestsProcessor interestsProcessor;

	public InterestsPlugin(Context context) {
		this.context = context;
	}

	@Override
	public void init() {
		permissions = InterestsPluginFactory
				.getInterestsPermissionProcessor(context);
		permissions.addPermissionChangeListener(this);
		interestsProcessor = new PrivateCoreConnector(context).getInterestsProcessor();
        // Pushes the initial state at startup. Later changes arrive through permissionChanged.
        interestsProcessor.setPermissionState(permissions.isEnabled());
	}

	@Override
	public void permissionChanged(Boolean enabled) {
		// Ignores the enabled argument and reads the state back from the permission processor,
		// which then decides the value.
		interestsProcessor.setPermissionState(permissions.isEnabled());
	}

	@Override
	public PrivacyControl getPrivacyControl() {
		// Created on the first call and returned on every later call.
		if (privacyControl == null) {
			privacyControl = new InterestsPrivacyControl(context);
		}
		return privacyControl;
	}

	@Override
	public List<Sensor> getRecommendedSensors(Activity activity) {
		return new ArrayList<Sensor>();
	}

	@Override
	public View getDebugView(Activity activity) {
		return null;
	}

	@Override
	public void appRevoked() {
		// Tells the permission processor the user was deleted, then forces the interests processor
		// off whatever isEnabled would now report.
		permissions.userDeleted();
		interestsProcessor.setPermissionState(false);
	}

	@Override
	public View getDetailView(Activity activity, ContextDialog contextDialog) {
		return new InterestsDetailView(activity, contextDialog);
	}
}
