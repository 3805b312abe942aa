/*
 * Acts as a minimal host: on creation it turns Personalization on, puts the interests plugin's
 * detail view into a ContextDialog and shows it. The dialog is kept in a package-visible field
 * that ExampleRun reads back.
 */
package com.dorrizo.usercontext.example;

import android.app.Activity;
import android.os.Bundle;

import com.dorrizo.usercontext.plugin.InterestsPlugin;
import com.dorrizo.usercontext.plugin.InterestsPluginFactory;
import com.dorrizo.usercontext.view.privateapi.ContextDialog;

/**
 * The host's part: switch Personalization on and show the interests plugin's detail view.
 */
public class ExampleActivity extends Activity {
	ContextDialog contextDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InterestsPlugin plugin = InterestsPluginFactory.getInterestsPlugin(this);
		plugin.getPrivacyControl().setEnabled(true);
		this.contextDialog = new ContextDialog(this);
		this.contextDialog.setView(plugin.getDetailView(this, this.contextDialog));
		this.contextDialog.show();
	}
}
