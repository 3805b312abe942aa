/*
 * Builds the "My Interests" permission view. The constructor shows a progress dialog, requests the
 * profile, and fills bodyLayout only when the profile holds at least one attribute. The success
 * callback stores a ProfileParser in a field that the section builders read later. The dialog is
 * dismissed on both success and failure. A failed request or an empty profile therefore leaves the
 * body with no sections, not even "None" rows.
 */
package com.dorrizo.usercontext.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.dorrizo.usercontext.Callback;
import com.dorrizo.usercontext.ContextInterestsConnectorFactory;
import com.dorrizo.usercontext.protocol.profile.Profile;
import com.dorrizo.usercontext.view.privateapi.AbstractPermissionsView;
import com.dorrizo.usercontext.view.privateapi.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class InterestsDetailView extends AbstractPermissionsView {
	private Activity activity;
	private ProfileParser profileParser;

	public InterestsDetailView(final Activity activity, AlertDialog alertDialog) {
		super(activity, alertDialog);
		this.activity = activity;
		// Indeterminate and shown before the request goes out, so it stays up until one of the two
		// callbacks runs. If no callback ever arrives, it is never dismissed.
		final ProgressDialog progressDialog = ProgressDialog.show(activity, "",
				"Loading. Please wait...", true);
		bodyLayout.setGravity(Gravity.RIGHT);
		ContextInterestsConnectorFactory.get(activity).requestProfile(
				new Callback<Profile>() {
					@Override
					public void success(Profile profile) {
						profileParser = new ProfileParser(profile);
						// An empty attribute map skips both sections entirely, rather than showing
						// them with "None".
						if (profileParser.isProfileValid()) {
							bodyLayout.invalidate();
							addViewsToMainLayout(activity);						
						}
						progressDialog.dismiss();
					}

					@Override
					public void failure(int statusCode, String errorMessage) {
						progressDialog.dismiss();
					}
				});

	}

	/**
	 * Both sections use the same order: header, separator, rows, then a hidden button. Interests
	 * always come before demographics.
	 */
	private void addViewsToMainLayout(Activity activity) {
		bodyLayout.addView(ViewUtil.createSectionHeader(activity, "MY INTEREST CATEGORIES"));
		bodyLayout.addView(ViewUtil.createSectionHeaderSeperator(activity));
		bodyLayout.addView(addInterestCategories());
		bodyLayout.addView(addCategoriesButton());
		bodyLayout.addView(ViewUtil.createSectionHeader(activity,
				"MY DEMOGRAPHICS"));
		bodyLayout.addView(ViewUtil.createSectionHeaderSeperator(activity));
		bodyLayout.addView(addDemographics());
		bodyLayout.addView(addDemographicsButton());
	}

    @Override
    protected String getHeaderName()
    {
        return "My Interests";
    }

	/**
	 * Created with GONE visibility, so it takes no space in the layout. It is 150dp wide with 10dp
	 * top and bottom margins, and no click handler is attached.
	 */
	private Button addDemographicsButton() {
		Button addDemographicsButton = new Button(activity);
        addDemographicsButton.setVisibility(View.GONE);
		addDemographicsButton.setText("Add Demographics");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewUtil.dpToPixelsAsInt(activity, 150), LayoutParams.WRAP_CONTENT);
		params.setMargins(0, ViewUtil.dpToPixelsAsInt(activity, 10), 0, ViewUtil.dpToPixelsAsInt(activity, 10));
		addDemographicsButton.setLayoutParams(params);
		return addDemographicsButton;
	}

	private Button addCategoriesButton() {
		Button addCategoriesButton = new Button(activity);
        addCategoriesButton.setVisibility(View.GONE);
		addCategoriesButton.setText("Add Categories");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewUtil.dpToPixelsAsInt(activity, 150), LayoutParams.WRAP_CONTENT);
		params.setMargins(0, ViewUtil.dpToPixelsAsInt(activity, 10), 0, ViewUtil.dpToPixelsAsInt(activity, 10));
		addCategoriesButton.setLayoutParams(params);
		return addCategoriesButton;
	}

	/**
	 * Shows one row per demographic string, or a single "None" row when there are none, including
	 * when no parser has been set yet.
	 */
	private LinearLayout addDemographics() {
		LinearLayout demographicsRowLayout = new LinearLayout(activity);
		demographicsRowLayout.setOrientation(LinearLayout.VERTICAL);
		demographicsRowLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		List<String> demographicsStrings = getDemographicsStrings();
		if (!demographicsStrings.isEmpty()) {
			for (String demographicsString : demographicsStrings) {
				drawRow(demographicsRowLayout, demographicsString);
			}
		} else {
			drawRow(demographicsRowLayout, "None");
		}
		return demographicsRowLayout;
	}

	/**
	 * Every row, including the last, is followed by its own separator.
	 */
	private void drawRow(LinearLayout demographicsRowLayout, String name) {
		demographicsRowLayout
				.addView(ViewUtil.createRowItem(activity, name, null, null));
		demographicsRowLayout.addView(ViewUtil.createSeperator(activity));
	}

	/**
	 * Gives an empty list until the success callback has set profileParser.
	 */
	private List<String> getDemographicsStrings() {
		List<String> demographics = new ArrayList<String>();
		if (profileParser != null) {
			demographics = profileParser.getDemographics();
		}
		return demographics;
	}

	private LinearLayout addInterestCategories() {
		LinearLayout interestCategoriesRowLayout = new LinearLayout(activity);
		interestCategoriesRowLayout.setOrientation(LinearLayout.VERTICAL);
		interestCategoriesRowLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Unlike the demographics section, a null parser gives an empty layout here rather than a
		// "None" row. In practice this section is built only after the parser is set.
		if (profileParser != null) {
			List<String> interests = profileParser.getInterests();
			if (!interests.isEmpty()) {
				for (String interest : interests) {
					drawRow(interestCategoriesRowLayout, interest);
				}
			} else {
				drawRow(interestCategoriesRowLayout, "None");
			}
		}
		return interestCategoriesRowLayout;
	}
}
