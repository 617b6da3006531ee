/*
 * Tests the promo check that the start screen runs. Each test serves a line of package names from
 * a local HttpServer and runs MarketFetchTask against it until the task finishes. An update dialog
 * must appear only when a listed app is neither this one nor installed, and its button must open
 * that app's store page in a new task. The dialog text must follow the device locale.
 */
package us.ixrotor.smartboosters.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The publisher's server is not part of the app: each test serves its text on 127.0.0.1.
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
	/**
	 * Started before each test and stopped after it.
	 */
	HttpServer	server;
	/**
	 * Read on each request, so every check can set its own answer before fetching.
	 */
	String	served;
	String	url;
	MainActivityStart	start;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system choose a free port, which is then read back into the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = served.getBytes(StandardCharsets.UTF_8);
			// For this server, a length of -1 means no body at all, while 0 would mean chunked, so
			// an empty answer is sent as no body.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// Only the port changes between runs, since every path goes to the one context registered
		// at "/".
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/market/marketnew.html";
		start = Robolectric.buildActivity(MainActivityStart.class).setup().get();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	// Runs the promo check as the start screen does and returns the dialog it shows, if any.
	Dialog check(String text) throws InterruptedException {
		served = text;
		// A new task for every check, because an AsyncTask can be executed only once.
		MarketFetchTask task = new MarketFetchTask(start);
		task.execute(url);
		// The fetch runs off the main thread, while its result is delivered through the main
		// looper, so that looper is idled until the task reports it has finished.
		while (task.getStatus() != AsyncTask.Status.FINISHED) {
			Thread.sleep(20);
			BoosterTest.idle();
		}
		// Returns the latest dialog shown, or null when none has been shown.
		return ShadowDialog.getLatestDialog();
	}

	static String offer(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.textView1)).getText().toString();
	}

	@Test
	public void anOfferOpensTheMarketForThePromotedApp() throws Exception {
		Dialog dialog = check("com.other.app com.promoted.app");
		assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
		assertEquals("A new, faster version is available. Please download it now.", offer(dialog));
		dialog.findViewById(2131099716).performClick();
		Intent market = shadowOf(start).getNextStartedActivity();
		assertEquals("market://details?id=com.promoted.app", market.getDataString());
		// The store activity is started with FLAG_ACTIVITY_NEW_TASK set.
		assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Clicking the button also dismisses the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noOfferForThisAppAnInstalledAppOrNoAnswer() throws Exception {
		// A list that names this app's own package gives no dialog.
		assertNull(check("us.ixrotor.smartboosters.prank.free com.promoted.app"));
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.promoted.app";
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.packageName = installed.packageName;
		// Once the promoted app is installed, the same list must not offer it.
		shadowOf(start.getPackageManager()).installPackage(installed);
		assertNull(check("com.other.app com.promoted.app"));
		assertNull(check(""));
		// With the server stopped, the fetch fails and no dialog may appear.
		server.stop(0);
		assertNull(check("com.other.app com.another.app"));
	}

	@Test
	public void theOfferSpeaksTheDeviceLanguage() throws Exception {
		// The default locale is global to the JVM, so it is restored in finally even if the
		// assertion fails.
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMAN);
		try {
			assertEquals("Bitte laden Sie sich neue, schnellere Version", offer(check("com.other.app com.promoted.app")));
		} finally {
			Locale.setDefault(before);
		}
	}
}
