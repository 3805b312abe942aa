/*
 * Deprecated Android service built on GimbalService that connects client listeners to shared event
 * notifiers. onCreate takes the backwards-compatible processor factory and builds the content
 * connector notifier. It then creates its own place and place-event notifiers and subscribes them
 * to the factory's matching notifiers. onDestroy removes those two subscriptions before calling
 * the superclass. The add and remove methods forward listeners to these notifiers, so they depend
 * on onCreate having assigned them.
 */
package com.dorrizo.usercontext.service;

import android.content.Intent;

import com.gimbal.logging.PublicLogger;
import com.gimbal.logging.PublicLoggerFactory;
import com.dorrizo.usercontext.ContentListener;
import com.dorrizo.usercontext.PermissionChangeListener;
import com.dorrizo.usercontext.PlaceEventListener;
import com.dorrizo.usercontext.PlaceListener;
import com.dorrizo.usercontext.internal.PlaceConnectorFactory;
import com.dorrizo.usercontext.internal.core.content.privateapi.InternalContentConnectorReceiver;
import com.dorrizo.usercontext.internal.place.PlaceEventNotifier;
import com.dorrizo.usercontext.internal.place.PlaceNotifier;
import com.dorrizo.usercontext.privateapi.BackwardCompatibleProcessorFactory;
import com.dorrizo.usercontext.privateapi.BackwardsCompatibleProcessorFactoryHidingPlace;
import com.dorrizo.usercontext.privateapi.ContextConnectorNotifierFactory;

@Deprecated
public class UserContextService extends GimbalService {

    /**
     * The logger is obtained for GimbalService's class, so messages from this subclass are logged
     * under that class.
     */
    private static final PublicLogger publicLogger = PublicLoggerFactory
            .getLogger(GimbalService.class);
    private InternalContentConnectorReceiver contentEventNotifier;
    private PlaceNotifier placeNotifier;
    private PlaceEventNotifier placeEventNotifier;
    private BackwardCompatibleProcessorFactory processorFactory;

    @Deprecated
    public UserContextService() {
        super();
    }

    @Override
    @Deprecated
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Defers entirely to the superclass, so the restart behaviour is whatever GimbalService
        // returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Deprecated
    public void onCreate () {
        // Any exception, including one from super.onCreate, is logged and not rethrown, so every
        // field assigned after the failing step stays null.
        try {
            super.onCreate();
            this.processorFactory = BackwardsCompatibleProcessorFactoryHidingPlace.get();
            this.contentEventNotifier = ContextConnectorNotifierFactory.buildContentConnectorNotifier();

            // Each service-owned notifier is built with this service and then subscribed to the
            // factory's matching notifier. Events therefore pass from the factory through these
            // notifiers to the listeners added via this class.
            placeNotifier = PlaceConnectorFactory.buildPlaceNotifier(this);
            processorFactory.getPlaceNotifier().addListener(placeNotifier);

            placeEventNotifier = PlaceConnectorFactory.buildPlaceEventNotifier(this);
            processorFactory.getPlaceEventNotifier().addListener(placeEventNotifier);
        }
        catch(Exception e) {
            publicLogger.error("FAILED to onCreate()", e );
        }
    }

    @Override
    @Deprecated
    public void onDestroy() {
        // Unhooks this service's notifiers from the shared factory so they stop receiving events.
        processorFactory.getPlaceNotifier().removeListener(placeNotifier);
        processorFactory.getPlaceEventNotifier().removeListener(placeEventNotifier);
        super.onDestroy();
    }

    
    @Deprecated
    public void addContentListener(ContentListener contentListener) {
        // Content listeners and permission-change listeners both go to the single content
        // connector notifier built in onCreate. onDestroy never unsubscribes that notifier.
        this.contentEventNotifier.addContentListener(contentListener);
    }
    
    @Deprecated
    public void removeContentListener(ContentListener contentListener) {
        this.contentEventNotifier.removeContentListener(contentListener);
    }
    

    @Deprecated
    public void addPermissionChangeListener(
            PermissionChangeListener permissionChangeListener) {
        this.contentEventNotifier
                .addPermissionChangeListener(permissionChangeListener);
    }

    @Deprecated
    public void removePermissionChangeListener(
            PermissionChangeListener permissionChangeListener) {
        this.contentEventNotifier
                .removePermissionChangeListener(permissionChangeListener);
    }

    @Deprecated
    public void addPlaceEventListener(PlaceEventListener listener) {
        // Place-event listeners attach to this service's own notifier rather than to the
        // factory's, so they stop receiving events once onDestroy unhooks that notifier.
        this.placeEventNotifier.addListener(listener);
    }

    @Deprecated
    public void removePlaceEventListener(PlaceEventListener listener) {
        this.placeEventNotifier.removeListener(listener);
    }

    @Deprecated
    public void addPlaceListener(PlaceListener placeListener) {
        // Place listeners likewise attach to the service-owned place notifier built in onCreate,
        // so they share its subscription lifetime.
        this.placeNotifier.addListener(placeListener);
    }

    @Deprecated
    public void removePlaceListener(PlaceListener placeListener) {
        this.placeNotifier.removeListener(placeListener);
    }
    
}
