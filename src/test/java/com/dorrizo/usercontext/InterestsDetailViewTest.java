/*
 * Verifies the interests plugin's detail view as shown inside a ContextDialog: the texts it shows
 * for a served profile, the texts left after a failed fetch, and that Close dismisses the dialog.
 */
package com.dorrizo.usercontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dorrizo.usercontext.plugin.InterestsPlugin;
import com.dorrizo.usercontext.plugin.InterestsPluginFactory;
import com.dorrizo.usercontext.view.privateapi.ContextDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterestsDetailViewTest {
	private TestSupport.ProfileServer server;
	private Activity activity;
	private InterestsPlugin plugin;

	@Before
	public void setUp() throws Exception {
		this.server = new TestSupport.ProfileServer();
		this.activity = Robolectric.buildActivity(Activity.class).setup().get();
		this.plugin = InterestsPluginFactory.getInterestsPlugin(this.activity);
	}

	@After
	public void tearDown() {
		this.server.stop();
	}

	/** Shows the detail view in a ContextDialog and gives its visible texts once the spinner is gone. */
	private List<String> showDetailView() throws InterruptedException {
		// getDetailView opens a progress dialog while it fetches. This helper waits until that
		// dialog closes, then collects the visible texts.
		ContextDialog dialog = new ContextDialog(this.activity);
		View view = this.plugin.getDetailView(this.activity, dialog);
		// The spinner must be captured before show(), because show() makes the ContextDialog the
		// latest dialog.
		Dialog spinner = ShadowDialog.getLatestDialog();
		dialog.setView(view);
		dialog.show();
		TestSupport.waitUntil(() -> !spinner.isShowing());
		return TestSupport.visibleTexts(view);
	}

	@Test
	public void showsInterestsByLikelihoodThenDemographics() throws Exception {
		this.plugin.getPrivacyControl().setEnabled(true);
		// Interest categories are ordered by likelihood, so Sports (0.9) comes before Music (0.5),
		// and Travel (0.4) does not appear. Age shows 25-34, the 0.7 entry rather than the 0.3
		// one.
		assertEquals(List.of("My Interests", "Close", "MY INTEREST CATEGORIES", "Sports", "Music",
				"MY DEMOGRAPHICS", "Age: 25-34", "Gender: Female"), showDetailView());
		// With no Interests key the section reads None, and Kids is shown as a demographic.
		this.server.body = "{\"attributes\": {\"Kids\": [{\"key\": \"Yes\", \"likelihood\": 0.8}]}}";
		assertEquals(List.of("My Interests", "Close", "MY INTEREST CATEGORIES", "None",
				"MY DEMOGRAPHICS", "Kids: Yes"), showDetailView());
	}

	@Test
	public void failureLeavesOnlyTheHeaderAndCloseDismisses() throws Exception {
		this.server.status = 500;
		this.plugin.getPrivacyControl().setEnabled(true);
		// A 500 from the server leaves only the header and the Close text.
		assertEquals(List.of("My Interests", "Close"), showDetailView());
		// The ContextDialog was the last dialog shown, so its window holds the Close view found by
		// text.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ArrayList<View> close = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
		close.get(0).performClick();
		assertFalse(dialog.isShowing());
	}
}
