/*
 * A process-wide static instance, created when the class loads, unlike the per-application caches
 * elsewhere.
 */
package com.dorrizo.usercontext.privateapi;

/**
 * Holds the one processor factory that the place engine and the service share.
 */
public class BackwardsCompatibleProcessorFactoryHidingPlace {
	private static final BackwardCompatibleProcessorFactory factory = new BackwardCompatibleProcessorFactory();

	public static BackwardCompatibleProcessorFactory get() {
		return factory;
	}
}
