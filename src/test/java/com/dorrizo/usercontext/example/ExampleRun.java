/*
 * Starts the example host under Robolectric against the profile server named by the profile.url
 * system property. It waits for the detail view's progress dialogs to close, prints the dialog's
 * visible texts and the privacy-control tree, then draws the dialog into a PNG under target.
 */
package com.dorrizo.usercontext.example;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorrizo.usercontext.TestSupport;
import com.dorrizo.usercontext.plugin.InterestsPluginFactory;
import com.dorrizo.usercontext.plugin.privacycontrol.GeofencePrivacyControl;
import com.dorrizo.usercontext.privateapi.PrivacyControl;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the example host: mvn -B -q test -Dtest=ExampleRun -Dprofile.url=URL
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun {
	@Test
	public void run() throws Exception {
		// Without the property the URL is null, and the processor then reports status 0 without
		// sending anything.
		TestSupport.setMetaData("com.dorrizo.usercontext.PROFILE_URL", System.getProperty("profile.url"));
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		// Only progress dialogs are waited on. The ContextDialog stays open for drawing.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				TestSupport.waitUntil(() -> !dialog.isShowing());
			}
		}
		View dialogView = activity.contextDialog.getWindow().getDecorView();
		System.out.println("Dialog: " + TestSupport.visibleTexts(dialogView));
		print(List.of(InterestsPluginFactory.getInterestsPlugin(activity).getPrivacyControl(),
				new GeofencePrivacyControl(activity)), "");
		// The bitmap takes the laid-out decor view's size. Native graphics mode makes draw()
		// render real pixels.
		Bitmap bitmap = Bitmap.createBitmap(dialogView.getWidth(), dialogView.getHeight(), Bitmap.Config.ARGB_8888);
		dialogView.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/example.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/example.png");
	}

	/**
	 * Recurses into sub-controls with two more spaces of indent. A null sub-control list, as Place
	 * Detection returns when background geofencing is disabled, ends the branch.
	 */
	private static void print(List<PrivacyControl> controls, String indent) {
		for (PrivacyControl control : controls) {
			System.out.println(indent + control.getName() + ": " + (control.isEnabled() ? "on" : "off"));
			if (control.getSubPrivacyControls() != null) {
				print(control.getSubPrivacyControls(), indent + "  ");
			}
		}
	}
}
