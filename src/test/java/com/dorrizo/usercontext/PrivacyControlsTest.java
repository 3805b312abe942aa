/*
 * Tests the two privacy controls. Personalization stores its state, exposes it through the
 * connector and to a fresh InterestsPermissionProcessor, and notifies permission listeners only on
 * real changes. Place Detection stores its own state and offers a Background Mode sub-control
 * unless the manifest disables it. The interests plugin's appRevoked switches the permission off
 * until Personalization is enabled again.
 */
package com.dorrizo.usercontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorrizo.usercontext.internal.GeofencePermissionProcessor;
import com.dorrizo.usercontext.internal.InterestsPermissionProcessor;
import com.dorrizo.usercontext.plugin.InterestsPlugin;
import com.dorrizo.usercontext.plugin.InterestsPluginFactory;
import com.dorrizo.usercontext.plugin.privacycontrol.GeofencePrivacyControl;
import com.dorrizo.usercontext.privateapi.PrivacyControl;
import com.dorrizo.usercontext.protocol.AppNotEnabledException;
import com.dorrizo.usercontext.protocol.profile.Profile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PrivacyControlsTest {
	private final Application application = RuntimeEnvironment.getApplication();

	@Test
	@Config(qualifiers = "xhdpi")
	public void personalizationIsStoredAndReachesTheConnector() {
		PrivacyControl control = InterestsPluginFactory.getInterestsPlugin(this.application).getPrivacyControl();
		assertEquals("Personalization", control.getName());
		assertEquals(96, control.getIcon().getWidth());
		assertFalse(control.isEnabled());
		List<Boolean> heard = new ArrayList<Boolean>();
		ConnectorPermissionChangeListener listener = heard::add;
		ContextInterestsConnectorFactory.get(this.application).addConnectorPermissionChangeListener(listener);
		control.setEnabled(true);
		// Setting true a second time must not produce a second notification.
		control.setEnabled(true);
		assertTrue(control.isEnabled());
		assertTrue(ContextInterestsConnectorFactory.get(this.application).isPermissionEnabled());
		assertTrue("read back by a new process",
				new InterestsPermissionProcessor(this.application).isMyPermissionEnabled());
		control.setEnabled(false);
		// After removal the next change goes unheard, which is why heard ends as true then false.
		ContextInterestsConnectorFactory.get(this.application).removeConnectorPermissionChangeListener(listener);
		control.setEnabled(true);
		assertEquals("each change once, none after removal", List.of(true, false), heard);
	}

	@Test
	public void placeDetectionHasBackgroundModeUnlessTheHostDisablesIt() {
		PrivacyControl control = new GeofencePrivacyControl(this.application);
		assertEquals("Place Detection", control.getName());
		assertEquals(48, control.getIcon().getWidth());
		control.setEnabled(true);
		assertTrue(new GeofencePermissionProcessor(this.application).isEnabled());
		PrivacyControl background = control.getSubPrivacyControls().get(0);
		assertEquals("Background Mode", background.getName());
		// Replacing the meta-data with the disable flag makes a newly built control return null
		// sub-controls rather than an empty list.
		TestSupport.setMetaData("com.dorrizo.usercontext.BACKGROUND_GEOFENCING_DISABLED", true);
		assertNull(new GeofencePrivacyControl(this.application).getSubPrivacyControls());
	}

	@Test
	public void backgroundModeIsStoredApartFromPlaceDetection() {
		PrivacyControl control = new GeofencePrivacyControl(this.application);
		PrivacyControl background = control.getSubPrivacyControls().get(0);
		// Background Mode is stored apart from Place Detection, so enabling it leaves Place
		// Detection off.
		background.setEnabled(true);
		assertTrue(new GeofencePermissionProcessor(this.application).isBackgroundEnabled());
		assertFalse(control.isEnabled());
		control.setEnabled(true);
		// Turning Background Mode off leaves Place Detection on.
		background.setEnabled(false);
		assertFalse(background.isEnabled());
		assertTrue(control.isEnabled());
	}

	@Test
	public void pluginFollowsThePermissionAndAppRevoked() throws Exception {
		// Storing the permission before the factory builds the plugin shows whether initialization
		// reads the stored value into the processor.
		new InterestsPermissionProcessor(this.application).setPermission(true);
		// With no profile URL the processor answers 403 while its permission state is off, else 0.
		assertEquals("init seeds the state", 0, requestStatus());
		InterestsPlugin plugin = InterestsPluginFactory.getInterestsPlugin(this.application);
		InterestsPermissionProcessor permissions = InterestsPluginFactory.getInterestsPermissionProcessor(this.application);
		// After appRevoked, the permission reads off, checkPermission throws and requests get 403.
		plugin.appRevoked();
		assertFalse(permissions.isEnabled());
		assertThrows(AppNotEnabledException.class, () -> permissions.checkPermission());
		assertEquals(403, requestStatus());
		// Enabling Personalization again clears the revoked state: checkPermission passes and the
		// status returns to 0.
		plugin.getPrivacyControl().setEnabled(true);
		permissions.checkPermission();
		assertEquals(0, requestStatus());
	}

	private int requestStatus() throws InterruptedException {
		TestSupport.Result<Profile> result = new TestSupport.Result<Profile>();
		ContextInterestsConnectorFactory.get(this.application).requestProfile(result);
		TestSupport.waitUntil(result::done);
		return result.status;
	}
}
