/*
 * Declares a single-method contract for anything that can supply an Android Bitmap.
 */
package com.dorrizo.usercontext.privateapi.util;

import android.graphics.Bitmap;

public interface ImageSource {
	Bitmap getImage();
}
