package com.dorrizo.usercontext.plugin.privacycontrol;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorrizo.usercontext.internal.InterestsPermissionProcessor;
import com.dorrizo.usercontext.plugin.InterestsPluginFactory;
import com.dorrizo.usercontext.privateapi.PrivacyControl;
import com.dorrizo.usercontext.privateapi.util.DeviceIndependentImageSource;
import com.dorrizo.usercontext.privateapi.util.ImageSource;

import java.util.List;

/**
 * Concrete implementation of a {@link PrivacyControl} instance,
 * responsible for describing and controlling the Interests module.
 */
public class InterestsPrivacyControl implements PrivacyControl {
    /**
     * Processor for communications between the privacy controls and the interests module
     */
    private InterestsPermissionProcessor interestsPermissionProcessor;
    
    /**
     * Source of the icon, chosen from the XHDPI, HDPI and MDPI variants
     */
    private ImageSource imageSource;
    
    /**
     * Construct a PrivacyControl object
     */
    public InterestsPrivacyControl() {
    }
    
    /**
     * Only this constructor sets the permission processor and image source. An instance made with
     * the no-argument constructor leaves both null, so getIcon, setEnabled and isEnabled would
     * throw a NullPointerException.
     */
    public InterestsPrivacyControl(Context context) {
        this.interestsPermissionProcessor = InterestsPluginFactory.getInterestsPermissionProcessor(context);
        this.imageSource = new DeviceIndependentImageSource(
            context,
            new XHDPIInterestsIcon(),
            new HDPIInterestsIcon(),
            new MDPIInterestsIcon()
        );
    }

    @Override
    public String getName() {
        return "Personalization";
    }
    
    @Override
    public String getDescription() {
        return "Personalizes this app by using interests and demographics inferred from your web, app and place history.";
    }
    
    @Override
    public Bitmap getIcon() {
        return this.imageSource.getImage();
    }
    
    /**
     * The state is held by the interests permission processor, not by this object, so isEnabled
     * reads the same permission back.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        this.interestsPermissionProcessor.setPermission(isEnabled);
        
    }
        
    @Override
    public boolean isEnabled() {
        return this.interestsPermissionProcessor.isMyPermissionEnabled();
    }
    
    /**
     * Always true, so the user is allowed to switch this control on or off.
     */
    @Override
    public boolean isUserControllable() {
        return true;
    }
    
    /**
     * Returns null rather than an empty list, so callers must check for null before iterating.
     */
    @Override
    public List<PrivacyControl> getSubPrivacyControls() {
        // no sub level controls.
        return null;
    }

}
