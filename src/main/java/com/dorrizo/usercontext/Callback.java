/*
 * Declares the two outcomes an asynchronous request reports to its caller.
 */
package com.dorrizo.usercontext;

/**
 * Receives the result of an asynchronous request.
 */
public interface Callback<T> {
	void success(T result);

	void failure(int statusCode, String errorMessage);
}
