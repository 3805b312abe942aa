/*
 * Describes one toggle on a privacy screen: display text and an icon, a readable and writable
 * enabled state, and whether the user may change it.
 */
package com.dorrizo.usercontext.privateapi;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One switch of the host's privacy screen, with what the screen shows of it.
 */
public interface PrivacyControl {
	String getName();

	String getDescription();

	Bitmap getIcon();

	void setEnabled(boolean enabled);

	boolean isEnabled();

	boolean isUserControllable();

	/**
	 * The controls shown under this one, or null when it has none.
	 */
	List<PrivacyControl> getSubPrivacyControls();
}
