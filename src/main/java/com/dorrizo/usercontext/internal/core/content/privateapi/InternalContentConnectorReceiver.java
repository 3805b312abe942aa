/*
 * Fans out content strings and permission events to two independent listener lists. Each dispatch
 * iterates a copy taken from Notifier, so a listener may add or remove listeners during delivery
 * without disturbing the loop. Unlike the place notifiers, nothing here checks a permission before
 * delivering.
 */
package com.dorrizo.usercontext.internal.core.content.privateapi;

import com.dorrizo.usercontext.ContentListener;
import com.dorrizo.usercontext.PermissionChangeListener;
import com.dorrizo.usercontext.privateapi.util.Notifier;

/**
 * Receives what the core's content engine delivers and passes it on to the listeners.
 */
public class InternalContentConnectorReceiver {
	private final Notifier<ContentListener> contentListeners = new Notifier<ContentListener>();
	private final Notifier<PermissionChangeListener> permissionChangeListeners = new Notifier<PermissionChangeListener>();

	public void addContentListener(ContentListener contentListener) {
		this.contentListeners.addListener(contentListener);
	}

	public void removeContentListener(ContentListener contentListener) {
		this.contentListeners.removeListener(contentListener);
	}

	public void addPermissionChangeListener(PermissionChangeListener permissionChangeListener) {
		this.permissionChangeListeners.addListener(permissionChangeListener);
	}

	public void removePermissionChangeListener(PermissionChangeListener permissionChangeListener) {
		this.permissionChangeListeners.removeListener(permissionChangeListener);
	}

	public void contentReceived(String content) {
		// Listeners are called in the order they were added, on the caller's thread; one that
		// throws stops delivery to the rest.
		for (ContentListener listener : this.contentListeners.getListeners()) {
			listener.contentReceived(content);
		}
	}

	public void permissionChanged(String permission, boolean enabled) {
		for (PermissionChangeListener listener : this.permissionChangeListeners.getListeners()) {
			listener.permissionChanged(permission, enabled);
		}
	}
}
