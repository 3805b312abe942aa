/*
 * Callback for arrivals at and departures from a named place.
 */
package com.dorrizo.usercontext;

public interface PlaceEventListener {
	/**
	 * @param arrived true on arrival at the place, false on departure
	 */
	void placeEventReceived(String placeName, boolean arrived);
}
