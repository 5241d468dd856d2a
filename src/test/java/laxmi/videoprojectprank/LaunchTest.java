/*
 * Checks that the package's launch intent, as resolved from the manifest, names Splash. It also
 * checks that Splash, built from that intent, shows its grid and its start button.
 */
package laxmi.videoprojectprank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import laxmi.videoprojectprank.SplashModule.Splash;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchIntentOpensSplashWithItsScreen() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertTrue(launch.getComponent().getClassName().equals(Splash.class.getName()));
		// Built from the launch intent itself, so whatever that intent carries reaches Splash.
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		assertNotNull(splash.findViewById(R.id.gridview1));
		assertNotNull(splash.findViewById(R.id.img_start));
	}
}
