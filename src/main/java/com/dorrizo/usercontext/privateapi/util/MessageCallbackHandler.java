/*
 * Marshals callback results through the Handler message queue, so the wrapped callback always runs
 * on the handler's looper thread, whichever thread reported the result.
 */
package com.dorrizo.usercontext.privateapi.util;

import android.os.Handler;
import android.os.Message;

/**
 * Hands success and failure, from any thread, to the wrapped callback on the looper of the thread
 * that made this handler.
 */
public class MessageCallbackHandler<T> extends Handler implements com.dorrizo.usercontext.Callback<T> {
	private static final int SUCCESS_EVENT = 1;
	private static final int FAILURE_EVENT = 2;
	private final com.dorrizo.usercontext.Callback<T> callback;

	public MessageCallbackHandler(com.dorrizo.usercontext.Callback<T> callback) {
		this.callback = callback;
	}

	@Override
	public void success(T result) {
		sendMessage(obtainMessage(SUCCESS_EVENT, result));
	}

	@Override
	public void failure(int statusCode, String errorMessage) {
		// The status code travels in arg1 and the message in obj, so no boxing is needed; arg2 is
		// unused.
		sendMessage(obtainMessage(FAILURE_EVENT, statusCode, 0, errorMessage));
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Messages with any other what value are ignored.
		if (msg.what == SUCCESS_EVENT) {
			this.callback.success((T) msg.obj);
		} else if (msg.what == FAILURE_EVENT) {
			this.callback.failure(msg.arg1, (String) msg.obj);
		}
	}
}
