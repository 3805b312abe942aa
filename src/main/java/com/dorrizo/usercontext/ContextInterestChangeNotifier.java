/*
 * Lets callers add or remove listeners that hear about changes to the user's profile.
 */
package com.dorrizo.usercontext;

public interface ContextInterestChangeNotifier {
	void addInterestChangeListener(InterestChangeListener interestChangeListener);

	void removeInterestChangeListener(InterestChangeListener interestChangeListener);
}
