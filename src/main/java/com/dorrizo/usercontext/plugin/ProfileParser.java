/*
 * Turns a Profile's attribute map into display strings. Six fixed demographic keys each give a
 * "Label: key" string from their most likely category, or are dropped. The "Interests" attribute
 * gives its category keys, sorted by descending likelihood and kept only at or above 0.5. Every
 * method reads the map taken from the profile at construction.
 */
package com.dorrizo.usercontext.plugin;

import com.dorrizo.usercontext.protocol.profile.AttributeCategory;
import com.dorrizo.usercontext.protocol.profile.Profile;
import com.dorrizo.usercontext.protocol.profile.ProfileAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ProfileParser {

	private static final String DEMOGRAPHICS_AGE = "Age";
	private static final String DEMOGRAPHICS_GENDER = "Gender";
	private static final String DEMOGRAPHICS_INCOME = "Income";
	private static final String DEMOGRAPHICS_KIDS = "Kids";
	private static final String DEMOGRAPHICS_EDUCATION = "Education";
	private static final String DEMOGRAPHICS_ETHNICITY = "Ethnicity";
	private static final String INTEREST = "Interests";
	/**
	 * The bound is inclusive: a likelihood of 0.5 is kept and 0.49 is dropped.
	 */
	private static final double INTEREST_LIKELIHOOD_THRESHOLD = 0.5;
	private Map<String, ProfileAttribute> attributes;

	public ProfileParser(Profile profile) {
		this.attributes = profile.getAttributes();
	}

	/**
	 * True when the map holds any attribute at all, even one that is neither a demographic nor
	 * "Interests".
	 */
	public boolean isProfileValid() {
		return attributes.size() > 0;
	}

	/**
	 * The result keeps the fixed order Age, Gender, Income, Kids, Education, Ethnicity and has at
	 * most six entries. It is empty when none of these keys resolves.
	 */
	public List<String> getDemographics() {
		List<String> demographics = new ArrayList<String>();

		demographics
				.add(getAttribute("Age: ", DEMOGRAPHICS_AGE));
		demographics.add(getAttribute("Gender: ",
				DEMOGRAPHICS_GENDER));
		demographics
				.add(getAttribute("Income: ", DEMOGRAPHICS_INCOME));
		demographics
				.add(getAttribute("Kids: ", DEMOGRAPHICS_KIDS));
		demographics.add(getAttribute("Education: ",
				DEMOGRAPHICS_EDUCATION));
		demographics.add(getAttribute("Ethnicity: ",
				DEMOGRAPHICS_ETHNICITY));

		// attributes that are missing or have no category are dropped
		demographics.removeAll(Collections.singleton(null));
		return demographics;
	}

	private String getAttribute(String attributeName, String attributeKey) {
		return validateAttributes(attributeName, attributes.get(attributeKey));
	}

	private String validateAttributes(String attributeName,
			ProfileAttribute profileAttribute) {
		// Gives null in three cases: the key is absent, it has no categories, or no category has a
		// likelihood above zero.
		if (profileAttribute != null) {
			List<AttributeCategory> attributeCategories = profileAttribute
					.getAttributeCategories();
			if (!attributeCategories.isEmpty()) {
				String attributeKey = getAttributeWithHighestLikelihood(attributeCategories);
				if (attributeKey != null) {
					// For example, the label "Age: " with a winning key "25-34" gives "Age:
					// 25-34".
					return attributeName
								+ attributeKey;
				}
				return null;
			}
			return null;
		}
		return null;
	}

	public List<String> getInterests() {
		List<String> interests = new ArrayList<String>();
		// A missing "Interests" attribute gives an empty list.
		ProfileAttribute profileAttribute = attributes.get(INTEREST);
		if (profileAttribute != null) {
			List<AttributeCategory> attributeCategories = profileAttribute
					.getAttributeCategories();
			interests = sortInterestAttributeCategories(attributeCategories);
		}

		return interests;
	}

	private List<String> sortInterestAttributeCategories(
			List<AttributeCategory> attributeCategories) {
		// Sorts the list returned by getAttributeCategories in place, before filtering.
		Collections.sort(attributeCategories, new CompareAttributeCategory());
		return filterInterestsOnThreshold(attributeCategories);
	}

	private List<String> filterInterestsOnThreshold(
			List<AttributeCategory> attributeCategories) {

		List<String> sortedInterests = new ArrayList<String>();

        // Because the list is already sorted, survivors keep descending order. For example, A 0.9,
        // B 0.5 and C 0.3 give [A, B].
        for (AttributeCategory attributeCategory : attributeCategories) {
            if (attributeCategory.getLikelihood() >= INTEREST_LIKELIHOOD_THRESHOLD) {
                sortedInterests.add(attributeCategory.getKey());
            }
        }

		return sortedInterests;
	}

	// Orders categories by descending likelihood.
	private class CompareAttributeCategory implements
			Comparator<AttributeCategory> {
		@Override
		public int compare(AttributeCategory firstAttribute,
				AttributeCategory secondAttribute) {
			// The comparison is reversed so that higher likelihoods sort first; equal likelihoods
			// return 0 and keep their relative order under Collections.sort.
			if (firstAttribute.getLikelihood() < secondAttribute
					.getLikelihood()) {
				return 1;
			} else if (firstAttribute.getLikelihood() > secondAttribute
					.getLikelihood()) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	private String getAttributeWithHighestLikelihood(
			List<AttributeCategory> attributeCategories) {
		// Starts at zero with a strict greater-than, so a category with likelihood zero or less
		// never wins, and on a tie the earliest category wins. For example, X 0.4, Y 0.4 and Z 0.0
		// give X.
		double currentHighestLikelihood = 0f;
		String currentKeyWithHighestLikelihood = null;
		for (AttributeCategory attributeCategory : attributeCategories) {
			if (attributeCategory.getLikelihood() > currentHighestLikelihood) {
				currentHighestLikelihood = attributeCategory.getLikelihood();
				currentKeyWithHighestLikelihood = attributeCategory.getKey();
			}
		}
		return currentKeyWithHighestLikelihood;
	}
}
