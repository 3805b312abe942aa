/*
 * Makes a new logger on every call, tagged with the class's simple name.
 */
package com.gimbal.logging;

public class PublicLoggerFactory {
	public static PublicLogger getLogger(Class<?> loggingClass) {
		return new PublicLogger(loggingClass.getSimpleName());
	}
}
