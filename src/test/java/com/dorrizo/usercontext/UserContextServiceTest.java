/*
 * Checks that UserContextService passes notifications on to listeners added through it. Place and
 * place-event listeners hear only while Place Detection is permitted, and nothing after removal or
 * after the service is destroyed. Content and permission-change listeners on a bound service hear
 * until they are removed. A failing onCreate is logged.
 */
package com.dorrizo.usercontext;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.IBinder;

import com.dorrizo.usercontext.plugin.GeoFencePluginFactory;
import com.dorrizo.usercontext.privateapi.BackwardCompatibleProcessorFactory;
import com.dorrizo.usercontext.privateapi.BackwardsCompatibleProcessorFactoryHidingPlace;
import com.dorrizo.usercontext.privateapi.ContextConnectorNotifierFactory;
import com.dorrizo.usercontext.service.GimbalService;
import com.dorrizo.usercontext.service.UserContextService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UserContextServiceTest {
	private final List<String> heard = new ArrayList<String>();

	/** Delivers as the core's place engine does. */
	private static void placeEngineDelivers(String placeName) {
		// Calls every listener registered on the factory's place notifiers, which is where the
		// service's own registrations must land.
		BackwardCompatibleProcessorFactory factory = BackwardsCompatibleProcessorFactoryHidingPlace.get();
		for (PlaceListener listener : factory.getPlaceNotifier().getListeners()) {
			listener.placeChanged(placeName);
		}
		for (PlaceEventListener listener : factory.getPlaceEventNotifier().getListeners()) {
			listener.placeEventReceived(placeName, true);
		}
	}

	@Test
	public void placeListenersHearPlacesWhilePlaceDetectionIsOn() {
		UserContextService service = Robolectric.setupService(UserContextService.class);
		PlaceListener placeListener = placeName -> this.heard.add("place " + placeName);
		PlaceEventListener eventListener = (placeName, arrived) -> this.heard.add("event " + placeName);
		service.addPlaceListener(placeListener);
		service.addPlaceEventListener(eventListener);
		// Place Detection is still off, so Home must not be heard.
		placeEngineDelivers("Home");
		GeoFencePluginFactory.getGeofencePermissionProcessor(service).setPermission(true);
		placeEngineDelivers("Work");
		service.removePlaceListener(placeListener);
		service.removePlaceEventListener(eventListener);
		// Both listeners are removed by now, so Gym goes unheard and only Work's two entries
		// remain.
		placeEngineDelivers("Gym");
		assertEquals(List.of("place Work", "event Work"), this.heard);
	}

	@Test
	public void destroyedServiceHearsNoMorePlaces() {
		ServiceController<UserContextService> controller = Robolectric.buildService(UserContextService.class).create();
		controller.get().addPlaceListener(placeName -> this.heard.add("place " + placeName));
		controller.get().addPlaceEventListener((placeName, arrived) -> this.heard.add("event " + placeName));
		GeoFencePluginFactory.getGeofencePermissionProcessor(controller.get()).setPermission(true);
		// After destroy, Home goes unheard even though the permission is on.
		controller.destroy();
		placeEngineDelivers("Home");
		assertEquals(List.of(), this.heard);
	}

	@Test
	public void contentAndPermissionListenersOfABoundService() {
		IBinder binder = Robolectric.setupService(UserContextService.class).onBind(new Intent());
		// The binder from onBind is the LocalBinder that hands back the service itself.
		UserContextService service = (UserContextService) ((GimbalService.LocalBinder) binder).getService();
		ContentListener contentListener = content -> this.heard.add("content " + content);
		PermissionChangeListener permissionListener = (permission, enabled) -> this.heard.add(permission + " " + enabled);
		service.addContentListener(contentListener);
		service.addPermissionChangeListener(permissionListener);
		// A new notifier is built for each call, yet the listeners are still expected to be
		// reached.
		ContextConnectorNotifierFactory.buildContentConnectorNotifier().contentReceived("offer");
		ContextConnectorNotifierFactory.buildContentConnectorNotifier().permissionChanged("location", false);
		service.removeContentListener(contentListener);
		service.removePermissionChangeListener(permissionListener);
		// Content sent after removal must not be heard.
		ContextConnectorNotifierFactory.buildContentConnectorNotifier().contentReceived("later");
		assertEquals(List.of("content offer", "location false"), this.heard);
	}

	@Test
	public void failureInOnCreateIsLogged() {
		// Not attached to a context, so building the place notifiers fails.
		new UserContextService().onCreate();
		// The failure is expected as the first log entry under this tag.
		assertEquals("FAILED to onCreate()", ShadowLog.getLogsForTag("GimbalService").get(0).msg);
	}
}
