/*
 * Receives each content string that InternalContentConnectorReceiver passes on to its listeners.
 */
package com.dorrizo.usercontext;

public interface ContentListener {
	void contentReceived(String content);
}
