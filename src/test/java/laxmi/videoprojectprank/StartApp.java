package laxmi.videoprojectprank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher would, with the device online, and prints the
 * promoted apps that the first screen's grid shows. Not part of the test run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.setOnline(true);
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the launch intent, so this starts whatever the manifest launches.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		GridView grid = screen.findViewById(R.id.gridview1);
		// The result is ignored: if no fetch ends within 10 s, the grid has no adapter and nothing
		// is listed.
		Host.waitUntil(() -> grid.getAdapter() != null);
		System.out.println(screen.getClass().getSimpleName() + " shows these apps:");
		for (String name : grid.getAdapter() == null ? new ArrayList<String>() : Host.shown(grid)) {
			System.out.println("  " + name);
		}
	}
}
