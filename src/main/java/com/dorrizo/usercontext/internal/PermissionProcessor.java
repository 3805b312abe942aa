/*
 * Stores two booleans per permission in one private preferences file, keyed by the permission's
 * name, and treats the permission as enabled only when both are true. Every write goes through
 * store, which compares the state before and after committing and notifies listeners only when it
 * flips. checkPermission turns the same two flags into exceptions.
 */
package com.dorrizo.usercontext.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrizo.usercontext.ConnectorPermissionChangeListener;
import com.dorrizo.usercontext.privateapi.util.Notifier;
import com.dorrizo.usercontext.protocol.AppNotEnabledException;
import com.dorrizo.usercontext.protocol.NoPermissionException;

/**
 * A permission kept in the app's preferences: the user's switch, off until switched on, and
 * whether the app is enabled, which it is until the user is deleted. Listeners hear each change
 * of isEnabled().
 */
public abstract class PermissionProcessor {
	private static final String PREFERENCES_NAME = "com.dorrizo.usercontext.permissions";
	protected final SharedPreferences preferences;
	private final String permissionKey;
	private final String appEnabledKey;
	private final Notifier<ConnectorPermissionChangeListener> listeners = new Notifier<ConnectorPermissionChangeListener>();

	protected PermissionProcessor(Context context, String permissionName) {
		this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// For the name "geofence" the keys are geofence.permission and geofence.appEnabled; all
		// subclasses share one file, so their names must differ.
		this.permissionKey = permissionName + ".permission";
		this.appEnabledKey = permissionName + ".appEnabled";
	}

	public void addPermissionChangeListener(ConnectorPermissionChangeListener listener) {
		this.listeners.addListener(listener);
	}

	public void removePermissionChangeListener(ConnectorPermissionChangeListener listener) {
		this.listeners.removeListener(listener);
	}

	public boolean isMyPermissionEnabled() {
		return this.preferences.getBoolean(this.permissionKey, false);
	}

	public boolean isEnabled() {
		return isMyPermissionEnabled() && isAppEnabled();
	}

	/**
	 * Switching the permission on enables the app again.
	 */
	public void setPermission(boolean enabled) {
		// Both writes go into one editor, so store sees a single commit and fires at most once.
		// Example: the switch is off and the app is revoked; setPermission(true) sets both flags,
		// the state goes from false to true, and listeners hear true.
		SharedPreferences.Editor editor = this.preferences.edit().putBoolean(this.permissionKey, enabled);
		if (enabled) {
			editor.putBoolean(this.appEnabledKey, true);
		}
		store(editor);
	}

	public void userDeleted() {
		// The user's switch is left as it was; only the app flag drops, so isEnabled becomes
		// false.
		store(this.preferences.edit().putBoolean(this.appEnabledKey, false));
	}

	public void checkPermission() throws AppNotEnabledException, NoPermissionException {
		// The app flag is checked first, so a revoked app with its switch off reports
		// AppNotEnabledException.
		if (!isAppEnabled()) {
			throw new AppNotEnabledException("The app is not enabled");
		}
		if (!isMyPermissionEnabled()) {
			throw new NoPermissionException("The permission is not enabled");
		}
	}

	private boolean isAppEnabled() {
		return this.preferences.getBoolean(this.appEnabledKey, true);
	}

	/**
	 * Synchronized so that two writers cannot interleave their before and after reads and miss or
	 * double a notification; listeners run on the writer's thread while the lock is held.
	 */
	private synchronized void store(SharedPreferences.Editor editor) {
		boolean wasEnabled = isEnabled();
		editor.commit();
		boolean enabled = isEnabled();
		if (enabled != wasEnabled) {
			for (ConnectorPermissionChangeListener listener : this.listeners.getListeners()) {
				listener.permissionChanged(enabled);
			}
		}
	}
}
