/*
 * Besides init and appRevoked, the methods return data and views the host displays for the module,
 * each view built for the activity passed in. The detail view also receives the dialog that
 * contains it, so it can close itself.
 */
package com.qsl.faar.plugin.privateapi;

import android.app.Activity;
import android.view.View;

import com.dorrizo.usercontext.privateapi.PrivacyControl;
import com.dorrizo.usercontext.view.privateapi.ContextDialog;

import java.util.List;

/**
 * A module that the core starts once and that the host's privacy screen shows.
 */
public interface Plugin {
	void init();

	PrivacyControl getPrivacyControl();

	List<Sensor> getRecommendedSensors(Activity activity);

	View getDebugView(Activity activity);

	/**
	 * The user withdrew the app's access.
	 */
	void appRevoked();

	View getDetailView(Activity activity, ContextDialog contextDialog);
}
