/*
 * Callback that receives a place name each time the place changes.
 */
package com.dorrizo.usercontext;

public interface PlaceListener {
	void placeChanged(String placeName);
}
