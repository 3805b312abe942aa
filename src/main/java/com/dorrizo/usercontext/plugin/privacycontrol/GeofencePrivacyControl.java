/*
 * Exposes the top-level place-detection privacy switch. Its enabled state goes through the
 * geofence permission processor, and its icon comes from an image source built from three
 * density-specific icons. It offers a nested background-mode control unless the user context
 * properties mark background geofencing as disabled. That flag is read once in the constructor, so
 * later property changes are not seen by this instance.
 */
package com.dorrizo.usercontext.plugin.privacycontrol;

import android.content.Context;
import android.graphics.Bitmap;

import com.qsl.faar.service.util.UserContextProperties;
import com.dorrizo.usercontext.internal.GeofencePermissionProcessor;
import com.dorrizo.usercontext.plugin.GeoFencePluginFactory;
import com.dorrizo.usercontext.privateapi.PrivacyControl;
import com.dorrizo.usercontext.privateapi.util.DeviceIndependentImageSource;
import com.dorrizo.usercontext.privateapi.util.ImageSource;

import java.util.ArrayList;
import java.util.List;

public class GeofencePrivacyControl implements PrivacyControl {
    private Context context;
    private GeofencePermissionProcessor geofencePermissionProcessor;
    private ImageSource imageSource;
    private boolean isBackgroundDisabled;

    /**
     * Leaves every field unset; the delegating methods rely on the setup done by the Context
     * constructor.
     */
    public GeofencePrivacyControl() {

    }

    public GeofencePrivacyControl(Context context) {
    	this.context = context;
    	geofencePermissionProcessor = GeoFencePluginFactory.getGeofencePermissionProcessor(context);
    	// Extra-high, high and medium density icon variants are handed to the image source that
    	// getIcon reads from.
    	imageSource = new DeviceIndependentImageSource(context,
                new XHDPIGeoFenceIcon(), new HDPIGeoFenceIcon(),
                new MDPIGeoFenceIcon());
        isBackgroundDisabled = new UserContextProperties(context).isBackgroundGeofencingDisabled();
    }

    @Override
    public String getName() {
        return "Place Detection";
    }

    @Override
    public String getDescription() {
        return "Lets this app know when you visit specific places and learns places you go.";
    }

    @Override
    public Bitmap getIcon() {
        return imageSource.getImage();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Uses the processor's setPermission and isMyPermissionEnabled pair, not the
        // setBackgroundEnabled pair that the nested background control uses.
        geofencePermissionProcessor.setPermission(enabled);
    }

    @Override
    public boolean isEnabled() {
        return geofencePermissionProcessor.isMyPermissionEnabled();
    }

    @Override
    public boolean isUserControllable() {
        return true;
    }

    @Override
    public List<PrivacyControl> getSubPrivacyControls() {
        // Returns null rather than an empty list when background geofencing is disabled, the same
        // way the background control reports having no children.
        if (isBackgroundDisabled) {
            return null;
        }

        // Otherwise builds a new one-element list on every call, each holding a new background
        // control that shares this control's context.
        List<PrivacyControl> subPCs = new ArrayList<PrivacyControl>();

        subPCs.add(new BackgroundGeofencePrivacyControl(context));

        return subPCs;
    }
}
