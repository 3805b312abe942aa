/*
 * Decodes a bitmap from a class path resource resolved relative to the runtime class's package.
 */
package com.dorrizo.usercontext.privateapi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image decoded from a PNG kept on the class path beside the subclass.
 */
public class ResourceImageSource implements ImageSource {
	private final String resourceName;

	public ResourceImageSource(String resourceName) {
		this.resourceName = resourceName;
	}

	@Override
	public Bitmap getImage() {
		try (InputStream in = getClass().getResourceAsStream(this.resourceName)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
