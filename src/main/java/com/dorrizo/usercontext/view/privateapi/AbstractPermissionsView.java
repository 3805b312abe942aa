/*
 * Lays out a vertical view with a header row above an empty body. The header holds the subclass's
 * title stretched beside a Close button, and subclasses fill the body through bodyLayout.
 */
package com.dorrizo.usercontext.view.privateapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A detail view: a header with its name and a Close button that dismisses the dialog, then the
 * body that subclasses fill.
 */
public abstract class AbstractPermissionsView extends LinearLayout {
	protected LinearLayout bodyLayout;

	public AbstractPermissionsView(Activity activity, final AlertDialog alertDialog) {
		super(activity);
		setOrientation(VERTICAL);
		LinearLayout headerLayout = new LinearLayout(activity);
		headerLayout.setOrientation(HORIZONTAL);
		// getHeaderName is called from this constructor before subclass fields are set, so
		// overrides must not rely on their own fields.
		View headerName = ViewUtil.createSectionHeader(activity, getHeaderName());
		// Width 0 with weight 1 lets the title take all the space the button leaves.
		headerLayout.addView(headerName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button closeButton = new Button(activity);
		closeButton.setText("Close");
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		headerLayout.addView(closeButton);
		addView(headerLayout);
		this.bodyLayout = new LinearLayout(activity);
		this.bodyLayout.setOrientation(VERTICAL);
		addView(this.bodyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract String getHeaderName();
}
