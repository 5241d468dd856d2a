/*
 * Robolectric tests for the exit screen. It shows two lists of promoted apps, taken from Splash's
 * static lists or, when those are empty, from the lists Splash saved. Each test clears the static
 * lists and serves 20 apps locally. Most tests run a real Splash fetch first, through
 * Host.fetched, so that there is something to show.
 */
package laxmi.videoprojectprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import laxmi.videoprojectprank.SplashModule.Exit_Activity;
import laxmi.videoprojectprank.SplashModule.Splash;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		// The lists are static and outlive the previous test, so they are cleared first.
		Host.resetLists();
		// This call also points AppConfig.adListUrl at this server's list.
		server = Host.serve(20);
		Host.setOnline(true);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private Exit_Activity start() {
		return Robolectric.buildActivity(Exit_Activity.class).setup().get();
	}

	private static List<String> sorted(List<String> names) {
		Collections.sort(names);
		return names;
	}

	/** The number in the name of the app shown at this position: "App 12" is 12. */
	private static String shownApp(GridView list, int position) {
		// Cutting four characters drops "App " and leaves the number that Host.serve also puts at
		// the end of each app's links.
		return Host.shown(list).get(position).substring(4);
	}

	@Test
	public void listsShowSplashsGridAppsWithIcons() throws Exception {
		Host.fetched();
		Exit_Activity exit = start();
		GridView grid = exit.findViewById(R.id.list_exit);
		// The lists are compared sorted, so only which apps appear is checked, not their order:
		// apps 9 to 14 in the grid, and 15 to 18 in the one-row list.
		assertEquals(sorted(Host.apps(9, 15)), sorted(Host.shown(grid)));
		assertEquals(sorted(Host.apps(15, 19)), sorted(Host.shown(exit.findViewById(R.id.hlist))));
		ImageView icon = grid.getAdapter().getView(0, null, grid).findViewById(R.id.appicon);
		// The icon arrives after the row view is built, so the test waits until the view holds a
		// bitmap.
		assertTrue(Host.waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable));
	}

	@Test
	public void savedListsShowWhenSplashsAreEmpty() throws Exception {
		Exit_Activity exit = start();
		// No fetch has run and nothing is saved, so neither list gets an adapter.
		assertNull(((GridView) exit.findViewById(R.id.list_exit)).getAdapter());
		assertNull(((GridView) exit.findViewById(R.id.hlist)).getAdapter());
		Host.fetched();
		// Clearing the static lists leaves only what Splash saved; this time the order is compared
		// too.
		Host.resetLists();
		exit = start();
		assertEquals(Host.apps(9, 15), Host.shown(exit.findViewById(R.id.list_exit)));
		assertEquals(Host.apps(15, 19), Host.shown(exit.findViewById(R.id.hlist)));
	}

	@Test
	public void tappingAShownAppOpensItsLinkOnlyOnline() throws Exception {
		Host.fetched();
		Host.resetLists();
		Exit_Activity exit = start();
		for (int id : new int[] { R.id.list_exit, R.id.hlist }) {
			GridView list = exit.findViewById(id);
			// Clicks position 1 of each list; a null view is enough for the listener.
			list.performItemClick(null, 1, 1);
			assertEquals("https://apps.test/" + shownApp(list, 1),
					shadowOf(exit).getNextStartedActivity().getDataString());
		}
		// Cleared so that a null result below means the offline tap started nothing.
		shadowOf(exit).clearNextStartedActivities();
		Host.setOnline(false);
		((GridView) exit.findViewById(R.id.hlist)).performItemClick(null, 1, 1);
		assertNull(shadowOf(exit).getNextStartedActivity());
		assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void yesClosesTheApp() {
		Exit_Activity exit = start();
		exit.findViewById(R.id.btnyes).performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("ACTION_CLOSE", sent.get(sent.size() - 1).getAction());
		assertTrue(exit.isFinishing());
	}

	@Test
	public void noGoesBackToSplash() {
		Exit_Activity exit = start();
		exit.findViewById(R.id.btnno).performClick();
		Host.assertOpened(exit, Splash.class);
		assertTrue(exit.isFinishing());
	}

	@Test
	public void moreOpensTheFirstGridAppsAccLinkOnlyOnline() throws Exception {
		Host.fetched();
		Host.resetLists();
		Exit_Activity exit = start();
		exit.findViewById(R.id.more).performClick();
		assertEquals("https://more.test/" + shownApp(exit.findViewById(R.id.list_exit), 0),
				shadowOf(exit).getNextStartedActivity().getDataString());
		// When offline, More shows a different message from the one the list taps show.
		Host.setOnline(false);
		exit.findViewById(R.id.more).performClick();
		assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backLeavesTheScreenOpen() {
		Exit_Activity exit = start();
		// Back must not finish this screen.
		exit.onBackPressed();
		assertFalse(exit.isFinishing());
	}
}
