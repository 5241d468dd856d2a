/*
 * Robolectric tests for Splash. When online, it fetches the ad list, shows every app in its grid,
 * copies two slices into static lists for the exit screen, and saves all three lists. When
 * offline, it falls back on the saved main list. The tests also cover its connectivity receiver,
 * buttons, permission request, ad error and back key. Each test clears the static lists and serves
 * 20 apps, but only some tests set the network state.
 */
package laxmi.videoprojectprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import laxmi.videoprojectprank.SplashModule.Exit_Activity;
import laxmi.videoprojectprank.SplashModule.Splash;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		Host.resetLists();
		server = Host.serve(20);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private Splash start() {
		return Robolectric.buildActivity(Splash.class).setup().get();
	}

	@Test
	public void onlineFetchFillsGridListsAndSavedLists() throws Exception {
		Host.setOnline(true);
		GridView grid = Host.fetched();
		assertEquals(Host.apps(0, 20), Host.shown(grid));
		assertEquals(Host.apps(0, 20), Host.names(Splash.mainAds));
		// Of the 20 apps, the first static list holds apps 9 to 14 and the second holds 15 to 18,
		// so apps 0 to 8 and app 19 are in neither.
		assertEquals(Host.apps(9, 15), Host.names(Splash.gridAds));
		assertEquals(Host.apps(15, 19), Host.names(Splash.gridAds2));
		// Each list is saved under its own key and reads back in the same order.
		assertEquals(Host.apps(0, 20), Host.names(Splash.loadSavedAds(grid.getContext(), Splash.mainAdsKey)));
		assertEquals(Host.apps(9, 15), Host.names(Splash.loadSavedAds(grid.getContext(), Splash.gridAdsKey)));
		assertEquals(Host.apps(15, 19), Host.names(Splash.loadSavedAds(grid.getContext(), Splash.gridAds2Key)));
		assertEquals("https://apps.test/3", Splash.mainAds.get(3).getAdLink());
		assertEquals("https://more.test/3", Splash.mainAds.get(3).getAccLink());
	}

	@Test
	public void failedFetchLeavesEmptyGrid() throws Exception {
		Host.setOnline(true);
		String url = AppConfig.adListUrl;
		// The server answers this path with a 404.
		AppConfig.adListUrl = url + ".missing";
		// A failed fetch still ends with an adapter, an empty one, so the wait inside fetched
		// returns.
		assertEquals(0, Host.fetched().getAdapter().getCount());
		// With the server stopped, the connection itself fails; this must end the same way and
		// leave mainAds empty.
		server.stop(0);
		AppConfig.adListUrl = url;
		assertEquals(0, Host.fetched().getAdapter().getCount());
		assertTrue(Splash.mainAds.isEmpty());
	}

	@Test
	public void offlineShowsTheSavedListOrNothing() throws Exception {
		Host.setOnline(false);
		// Offline with nothing saved, the grid gets no adapter at all.
		assertNull(((GridView) start().findViewById(R.id.gridview1)).getAdapter());
		Host.setOnline(true);
		Host.fetched();
		// Now only the saved main list can fill the grid.
		Host.resetLists();
		Host.setOnline(false);
		GridView grid = start().findViewById(R.id.gridview1);
		assertEquals(Host.apps(0, 20), Host.shown(grid));
	}

	@Test
	public void reconnectFetchesFourSecondsLaterUntilDestroyed() throws Exception {
		Host.setOnline(false);
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		Splash splash = controller.get();
		GridView grid = splash.findViewById(R.id.gridview1);
		Host.setOnline(true);
		splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Tells Splash's receiver that the network is back; 3.9 s of looper time is not yet enough
		// for the fetch to fill the grid.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(grid.getAdapter());
		assertTrue(Host.waitUntil(() -> grid.getAdapter() != null));
		assertEquals(Host.apps(0, 20), Host.shown(grid));
		// Destroying Splash must unregister its ConnectivityReceiver.
		controller.destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(w -> w.getBroadcastReceiver() instanceof Splash.ConnectivityReceiver));
	}

	@Test
	public void tappingAGridAppOpensItsLinkOnlyOnline() throws Exception {
		Host.setOnline(true);
		GridView grid = Host.fetched();
		Splash splash = (Splash) grid.getContext();
		grid.performItemClick(null, 4, 4);
		Intent opened = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://apps.test/4", opened.getDataString());
		// Cleared so that a null result below shows the offline tap started nothing and showed a
		// toast instead.
		shadowOf(splash).clearNextStartedActivities();
		Host.setOnline(false);
		grid.performItemClick(null, 4, 4);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startAndCreationOpenTheirScreensThenTheInterstitial() {
		Splash splash = start();
		splash.findViewById(R.id.img_start).performClick();
		Host.assertOpened(splash, Animation_Activity.class);
		// Each button opens its screen and then shows one interstitial, counted by its log line.
		assertEquals(1, ShadowLog.getLogsForTag("Appnext").size());
		splash.findViewById(R.id.img_creation).performClick();
		Host.assertOpened(splash, Projector_Activity.class);
		assertEquals(2, ShadowLog.getLogsForTag("Appnext").size());
	}

	@Test
	public void rateOpensTheMarketOrSaysWhyNot() {
		Host.setOnline(true);
		Splash splash = start();
		splash.findViewById(R.id.img_rate).performClick();
		assertEquals("market://details?id=laxmi.videoprojectprank",
				shadowOf(splash).getNextStartedActivity().getDataString());
		// From here on, intents that resolve to no activity fail to start, as on a device without
		// a market app, so Splash must show its fallback toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		splash.findViewById(R.id.img_rate).performClick();
		assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
		// Offline gives its own message, even though no market app resolves either.
		Host.setOnline(false);
		splash.findViewById(R.id.img_rate).performClick();
		assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storagePermissionIsAskedForAndItsGrantShown() {
		Splash splash = start();
		String[] asked = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		assertEquals(asked[0], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
		int toasts = ShadowToast.shownToastCount();
		// A denial shows no toast: the toast count is the same before and after.
		splash.onRequestPermissionsResult(1, asked, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(toasts, ShadowToast.shownToastCount());
		splash.onRequestPermissionsResult(1, asked, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
		// Once the permission is granted, a new Splash does not ask again.
		assertNull(shadowOf(start()).getLastRequestedPermission());
	}

	@Test
	public void nativeAdErrorIsShown() {
		start();
		assertTrue(ShadowToast.showedToast("Error loading ads"));
	}

	@Test
	public void backOpensTheExitScreen() {
		Splash splash = start();
		splash.onBackPressed();
		// Back opens the exit screen with CLEAR_TOP but does not finish Splash.
		Host.assertOpened(splash, Exit_Activity.class);
		assertFalse(splash.isFinishing());
	}
}
