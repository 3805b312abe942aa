/*
 * Every call returns the same static receiver created at class load, so listeners registered by
 * any caller share one list.
 */
package com.dorrizo.usercontext.privateapi;

import com.dorrizo.usercontext.internal.core.content.privateapi.InternalContentConnectorReceiver;

public class ContextConnectorNotifierFactory {
	private static final InternalContentConnectorReceiver receiver = new InternalContentConnectorReceiver();

	/**
	 * The shared receiver at which the core's content engine delivers content and permission events.
	 */
	public static InternalContentConnectorReceiver buildContentConnectorNotifier() {
		return receiver;
	}
}
