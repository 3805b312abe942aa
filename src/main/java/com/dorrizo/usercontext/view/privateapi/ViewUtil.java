/*
 * Static helpers that build text rows and divider lines for the permission views, with sizes
 * scaled to screen density. Every text view gets 8 dp of padding and full width.
 */
package com.dorrizo.usercontext.view.privateapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

/**
 * Builds the pieces of the detail views.
 */
public class ViewUtil {
	public static TextView createSectionHeader(Activity activity, String text) {
		TextView header = createText(activity, text);
		header.setTypeface(Typeface.DEFAULT_BOLD);
		return header;
	}

	public static View createSectionHeaderSeperator(Activity activity) {
		// Section dividers are 2 dp dark gray; the row dividers from createSeperator are 1 dp
		// light gray.
		return createLine(activity, 2, Color.DKGRAY);
	}

	/**
	 * A row with its text, an icon before it when one is given, and a click listener when one is
	 * given.
	 */
	public static TextView createRowItem(Activity activity, String text, Bitmap icon,
			View.OnClickListener onClickListener) {
		TextView row = createText(activity, text);
		if (icon != null) {
			// The icon goes to the left of the text at its natural size.
			row.setCompoundDrawablesWithIntrinsicBounds(
					new BitmapDrawable(activity.getResources(), icon), null, null, null);
		}
		if (onClickListener != null) {
			row.setOnClickListener(onClickListener);
		}
		return row;
	}

	public static View createSeperator(Activity activity) {
		return createLine(activity, 1, Color.LTGRAY);
	}

	public static int dpToPixelsAsInt(Activity activity, int dp) {
		// Rounds rather than truncates: 8 dp at density 1.5 gives 12 px, and 1 dp at 0.75 gives 1
		// px instead of 0.
		return Math.round(dp * activity.getResources().getDisplayMetrics().density);
	}

	private static TextView createText(Activity activity, String text) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		int padding = dpToPixelsAsInt(activity, 8);
		textView.setPadding(padding, padding, padding, padding);
		// These are LinearLayout params, so the views suit LinearLayout parents such as the body
		// of the permission views.
		textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return textView;
	}

	private static View createLine(Activity activity, int heightDp, int color) {
		View line = new View(activity);
		line.setBackgroundColor(color);
		line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPixelsAsInt(activity, heightDp)));
		return line;
	}
}
