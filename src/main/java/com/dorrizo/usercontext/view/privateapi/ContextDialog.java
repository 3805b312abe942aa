/*
 * A plain AlertDialog subclass that is passed to plugins so their detail views can dismiss it.
 */
package com.dorrizo.usercontext.view.privateapi;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog in which the host shows a plugin's detail view.
 */
public class ContextDialog extends AlertDialog {
	public ContextDialog(Context context) {
		super(context);
	}
}
