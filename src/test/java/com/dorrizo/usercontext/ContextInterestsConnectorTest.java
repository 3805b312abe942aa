/*
 * Drives the public interests connector end to end against a loopback profile server. It checks
 * the shape of the fetched profile and the thread it arrives on, each failure status, the
 * permission gate on custom attributes, and that change listeners hear only new profiles. Each
 * test starts a fresh server, which also writes its URL into the manifest meta-data. Tests that
 * need it turn Personalization on through the plugin's privacy control.
 */
package com.dorrizo.usercontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.dorrizo.usercontext.plugin.InterestsPluginFactory;
import com.dorrizo.usercontext.protocol.AppNotEnabledException;
import com.dorrizo.usercontext.protocol.NoPermissionException;
import com.dorrizo.usercontext.protocol.profile.AttributeCategory;
import com.dorrizo.usercontext.protocol.profile.CustomAttributes;
import com.dorrizo.usercontext.protocol.profile.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextInterestsConnectorTest {
	private final Application application = RuntimeEnvironment.getApplication();
	private TestSupport.ProfileServer server;
	private ContextInterestsConnector connector;

	@Before
	public void setUp() throws Exception {
		this.server = new TestSupport.ProfileServer();
		this.connector = ContextInterestsConnectorFactory.get(this.application);
	}

	@After
	public void tearDown() {
		this.server.stop();
	}

	/**
	 * Pumps the main looper until the callback has fired. The returned result holds either a value
	 * or a status.
	 */
	private TestSupport.Result<Profile> request() throws InterruptedException {
		TestSupport.Result<Profile> result = new TestSupport.Result<Profile>();
		this.connector.requestProfile(result);
		TestSupport.waitUntil(result::done);
		return result;
	}

	private void setPersonalization(boolean enabled) {
		InterestsPluginFactory.getInterestsPlugin(this.application).getPrivacyControl().setEnabled(enabled);
	}

	@Test
	public void requestProfileDeliversTheWholeProfileOnTheCallersLooper() throws Exception {
		setPersonalization(true);
		TestSupport.Result<Profile> result = request();
		// The result must come back on the main looper's thread even though the fetch runs on a
		// worker thread.
		assertSame(Looper.getMainLooper().getThread(), result.thread);
		// Keys come back in body order. In TestSupport.PROFILE, Interests index 1 is Sports at
		// 0.9, and Age has two entries.
		assertEquals(List.of("Interests", "Age", "Gender"), List.copyOf(result.value.getAttributes().keySet()));
		AttributeCategory sports = result.value.getAttributes().get("Interests").getAttributeCategories().get(1);
		assertEquals("Sports 0.9", sports.getKey() + " " + sports.getLikelihood());
		assertEquals(2, result.value.getAttributes().get("Age").getAttributeCategories().size());
	}

	@Test
	public void requestProfileFailures() throws Exception {
		// Permission is still off here, so the processor answers 403 before contacting the server.
		// That is why the request count stays 0 even though the server would answer 500.
		this.server.status = 500;
		assertEquals(403, (int) request().status);
		assertEquals("nothing is sent while the permission is off", 0, this.server.requests.get());
		setPersonalization(true);
		// Once permission is on, the server's 500 passes straight through as the status.
		assertEquals(500, (int) request().status);
		this.server.status = 200;
		this.server.body = "not a profile";
		assertNull(request().value);
		// This swaps in a bundle that has no profile URL, so the processor answers 0 without
		// sending anything.
		TestSupport.setMetaData("other", "value");
		assertEquals(0, (int) request().status);
	}

	@Test
	public void customAttributesAreGatedOnThePermission() throws Exception {
		CustomAttributes attributes = new CustomAttributes();
		attributes.setAttributes(Collections.singletonMap("tier", "gold"));
		// Both directions of custom attributes are refused while Personalization is off.
		assertThrows(NoPermissionException.class, () -> this.connector.setCustomAttributes(attributes));
		assertThrows(NoPermissionException.class, () -> this.connector.getCustomAttributes());
		setPersonalization(true);
		assertNull(this.connector.getCustomAttributes());
		this.connector.setCustomAttributes(attributes);
		assertEquals("gold", this.connector.getCustomAttributes().getAttributes().get("tier"));
		// Revoking the app raises a different exception from a permission that is merely off.
		InterestsPluginFactory.getInterestsPlugin(this.application).appRevoked();
		assertThrows(AppNotEnabledException.class, () -> this.connector.getCustomAttributes());
	}

	@Test
	public void interestChangeListenerHearsEachNewProfile() throws Exception {
		List<Profile> heard = new ArrayList<Profile>();
		InterestChangeListener listener = heard::add;
		this.connector.addInterestChangeListener(listener);
		setPersonalization(true);
		request();
		request();
		// Profile equality is by body text, so the second identical body is not reported.
		assertEquals("the same profile is heard once", 1, heard.size());
		this.server.body = "{\"attributes\": {\"Kids\": [{\"key\": \"Yes\", \"likelihood\": 0.8}]}}";
		request();
		assertEquals(2, heard.size());
		assertTrue(heard.get(1).getAttributes().containsKey("Kids"));
		// This request fails with 403 and changes nothing. After the listener is removed, the body
		// changes again, yet the count must stay at 2.
		setPersonalization(false);
		request();
		this.connector.removeInterestChangeListener(listener);
		setPersonalization(true);
		this.server.body = TestSupport.PROFILE;
		request();
		assertEquals(2, heard.size());
	}
}
