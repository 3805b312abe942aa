/*
 * Gives the Robolectric tests three things: a real HTTP server on a loopback port whose answer can
 * change between requests, a way to replace the host app's manifest meta-data, and a wait loop
 * that drives the main looper so callbacks posted there run. The server's constructor writes its
 * own URL into the meta-data. Any later setMetaData call swaps the whole bundle and so drops that
 * URL.
 */
package com.dorrizo.usercontext;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** The tests' loopback profile server, the host app's manifest settings, and waiting. */
public class TestSupport {
	/**
	 * Interests are listed Travel, Sports, Music, which is not likelihood order (0.4, 0.9, 0.5).
	 */
	public static final String PROFILE = "{\"attributes\": {"
			+ "\"Interests\": [{\"key\": \"Travel\", \"likelihood\": 0.4}, {\"key\": \"Sports\", \"likelihood\": 0.9}, {\"key\": \"Music\", \"likelihood\": 0.5}],"
			+ "\"Age\": [{\"key\": \"18-24\", \"likelihood\": 0.3}, {\"key\": \"25-34\", \"likelihood\": 0.7}],"
			+ "\"Gender\": [{\"key\": \"Female\", \"likelihood\": 0.6}]}}";

	/** Answers every request with the current status and body, and counts the requests. */
	public static class ProfileServer {
		/**
		 * Volatile because the handler runs on the server's threads while tests change these
		 * values between requests.
		 */
		public volatile int status = 200;
		public volatile String body = PROFILE;
		public final AtomicInteger requests = new AtomicInteger();
		private final HttpServer server;

		public ProfileServer() throws Exception {
			// Port 0 lets the system pick a free port. A backlog of 0 takes the default.
			this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			this.server.createContext("/", exchange -> {
				// Counted before answering, so failing statuses are counted too.
				this.requests.incrementAndGet();
				byte[] bytes = this.body.getBytes(StandardCharsets.UTF_8);
				// The body is sent whatever the status, including 500.
				exchange.sendResponseHeaders(this.status, bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			});
			this.server.start();
			// Uses the port actually bound, read back from the started server.
			setMetaData("com.dorrizo.usercontext.PROFILE_URL",
					"http://127.0.0.1:" + this.server.getAddress().getPort() + "/profile");
		}

		public void stop() {
			this.server.stop(0);
		}
	}

	/** Records what a request's callback received. */
	public static class Result<T> implements Callback<T> {
		/**
		 * Set from the callback's thread and read by the test thread. The status stays null on
		 * success and the value stays null on failure.
		 */
		public volatile T value;
		public volatile Integer status;
		public volatile Thread thread;

		@Override
		public void success(T result) {
			this.thread = Thread.currentThread();
			this.value = result;
		}

		@Override
		public void failure(int statusCode, String errorMessage) {
			this.thread = Thread.currentThread();
			this.status = statusCode;
		}

		/**
		 * Delivery is marked by the thread being set, since either callback method sets it.
		 */
		public boolean done() {
			return this.thread != null;
		}
	}

	public static void setMetaData(String name, Object value) {
		Application application = RuntimeEnvironment.getApplication();
		Bundle metaData = new Bundle();
		// Booleans are stored as booleans, and anything else is cast to String. A null value
		// stores a null string, which then reads back as null.
		if (value instanceof Boolean) {
			metaData.putBoolean(name, (Boolean) value);
		} else {
			metaData.putString(name, (String) value);
		}
		// Replaces the package's whole meta-data bundle, so keys set earlier, such as the server's
		// URL, are gone.
		shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(
				application.getPackageName()).applicationInfo.metaData = metaData;
	}

	/** Runs the main looper until done, for at most ten seconds. */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 50 ms, about ten seconds. Each round runs the tasks posted to the
		// main looper.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test when the condition never became true.
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The texts of a view's visible text views, in layout order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		// An invisible view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		// Buttons are TextViews, which is how Close appears among the texts.
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
