/*
 * Chooses one of three image sources on every call according to the current display density, and
 * leaves decoding to the chosen source.
 */
package com.dorrizo.usercontext.privateapi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Gives the variant of an image that suits the display's density: xhdpi and up, hdpi, else mdpi.
 */
public class DeviceIndependentImageSource implements ImageSource {
	private final Context context;
	private final ImageSource xhdpi;
	private final ImageSource hdpi;
	private final ImageSource mdpi;

	public DeviceIndependentImageSource(Context context, ImageSource xhdpi,
			ImageSource hdpi, ImageSource mdpi) {
		this.context = context;
		this.xhdpi = xhdpi;
		this.hdpi = hdpi;
		this.mdpi = mdpi;
	}

	@Override
	public Bitmap getImage() {
		int densityDpi = this.context.getResources().getDisplayMetrics().densityDpi;
		// Example: 320 dpi picks xhdpi, 240 picks hdpi, and 213 falls through to mdpi because it
		// is below DENSITY_HIGH.
		if (densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
			return this.xhdpi.getImage();
		} else if (densityDpi >= DisplayMetrics.DENSITY_HIGH) {
			return this.hdpi.getImage();
		}
		return this.mdpi.getImage();
	}
}
