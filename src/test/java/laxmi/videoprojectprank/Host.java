/*
 * Shared helpers for the Robolectric tests. They fake the network state that AppConfig.isOnline
 * reads, serve a generated ad list over local HTTP, run the main looper while waiting for
 * background work, and read what a grid shows. serve must run before any fetch, because it points
 * AppConfig.adListUrl at the new server.
 */
package laxmi.videoprojectprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import laxmi.videoprojectprank.SplashModule.Splash;
import unnamed.AdItem;

/** The host's part for tests and the launcher: network state, a local ad list, waiting. */
public class Host {

	public static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online means a connected Wi-Fi network; offline means no active network at all, which
		// isOnline reports as false.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}

	/** Serves /apps.json with apps "App 0".."App n-1" and /icon.png on 127.0.0.1; others 404. */
	public static HttpServer serve(int n) throws Exception {
		// Port 0 lets the system pick a free port, which the next line reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		StringBuilder json = new StringBuilder("{\"data\":[");
		for (int i = 0; i < n; i++) {
			json.append(i > 0 ? "," : "").append(String.format(
					"{\"name\":\"App %d\",\"ad_link\":\"https://apps.test/%d\",\"ad_icon\":\"%s/icon.png\","
							+ "\"acc_link\":\"https://more.test/%d\"}", i, i, base, i));
		}
		byte[] list = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
		// This relative path is resolved against the working directory.
		byte[] icon = Files.readAllBytes(Paths.get("stubs/adlist/icon.png"));
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = path.equals("/apps.json") ? list : path.equals("/icon.png") ? icon : null;
			// A length of -1 sends no body; it is used for the 404.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		unnamed.AppConfig.adListUrl = base + "/apps.json";
		return server;
	}

	/** Runs the main looper (its clock in small steps) until the condition holds, 10 s at most. */
	public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Runs up to 500 rounds. Each round moves the looper clock by 10 ms, so posted and delayed
		// tasks run, then sleeps 10 ms of real time so that work on other threads can finish.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		return condition.getAsBoolean();
	}

	/** Starts Splash and waits until its grid has an adapter: the fetch is over. */
	public static GridView fetched() throws InterruptedException {
		// setup takes Splash through create, start and resume, which starts its fetch; the grid's
		// adapter stays null until the fetch is over.
		GridView grid = Robolectric.buildActivity(Splash.class).setup().get().findViewById(R.id.gridview1);
		assertTrue(waitUntil(() -> grid.getAdapter() != null));
		return grid;
	}

	/**
	 * The range is half-open: apps(9, 15) is App 9 to App 14.
	 */
	public static List<String> apps(int from, int to) {
		return IntStream.range(from, to).mapToObj(i -> "App " + i).collect(Collectors.toList());
	}

	public static List<String> names(List<AdItem> items) {
		return items.stream().map(AdItem::getName).collect(Collectors.toList());
	}

	public static List<String> shown(GridView grid) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Builds each row from the adapter to read its name, so no layout pass is needed.
			TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.appname);
			names.add(name.getText().toString());
		}
		return names;
	}

	/** Asserts that the newest activity started is the given screen, started with CLEAR_TOP. */
	public static void assertOpened(Activity from, Class<? extends Activity> screen) {
		// Takes this intent off the record of started activities, so a later call sees the one
		// after it.
		Intent opened = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), opened.getComponent().getClassName());
		// CLEAR_TOP must be among the flags; other flags may be set too.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/** The ad lists are static, so they outlive an activity and a test. */
	public static void resetLists() {
		Splash.mainAds.clear();
		Splash.gridAds.clear();
		Splash.gridAds2.clear();
	}
}
