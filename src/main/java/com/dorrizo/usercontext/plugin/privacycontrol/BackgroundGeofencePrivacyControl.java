/*
 * Exposes a user-toggleable privacy switch for background place detection. Its enabled state is
 * read from and written to the geofence permission processor that the plugin factory returns for
 * the given context. It has no icon and no nested controls.
 */
package com.dorrizo.usercontext.plugin.privacycontrol;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorrizo.usercontext.internal.GeofencePermissionProcessor;
import com.dorrizo.usercontext.plugin.GeoFencePluginFactory;
import com.dorrizo.usercontext.privateapi.PrivacyControl;

import java.util.List;

public class BackgroundGeofencePrivacyControl implements PrivacyControl {
    private GeofencePermissionProcessor geofencePermissionProcessor;

    public BackgroundGeofencePrivacyControl(Context context) {
        geofencePermissionProcessor = GeoFencePluginFactory.getGeofencePermissionProcessor(context);
    }

    @Override
    public String getName() {
        return "Background Mode";
    }

    @Override
    public String getDescription() {
        return "Lets this app know when you visit specific places even when the app is closed.";
    }

    @Override
    public Bitmap getIcon() {
        return null;  //no icon for this
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Nothing is cached here, so isEnabled reports whatever the processor holds, including
        // changes made elsewhere.
        geofencePermissionProcessor.setBackgroundEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return geofencePermissionProcessor.isBackgroundEnabled();
    }

    @Override
    public boolean isUserControllable() {
        return true;
    }

    @Override
    public List<PrivacyControl> getSubPrivacyControls() {
        // Returns null rather than an empty list to mean there are no nested controls, so callers
        // must check for null before iterating.
        return null;
    }
}
