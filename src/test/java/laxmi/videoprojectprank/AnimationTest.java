/*
 * Robolectric tests for the animation menu and player. The menu writes the chosen type into the
 * static AppConfig.selectedType and opens the player, which uses that type to pick its frame
 * animation. Ad calls are counted by the log lines that each showAd call writes under the Appnext
 * tag.
 */
package laxmi.videoprojectprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

	@Test
	public void menuChoosesTheAnimationWithTheVideoAdForTwoAndThree() {
		Animation_Activity menu = Robolectric.buildActivity(Animation_Activity.class).setup().get();
		assertNotNull(menu.findViewById(R.id.banner2));
		int[] choices = { R.id.txtAnim1, R.id.txtAnim2, R.id.txtAnim3 };
		for (int i = 0; i < choices.length; i++) {
			menu.findViewById(choices[i]).performClick();
			assertEquals(i + 1, AppConfig.selectedType);
			Host.assertOpened(menu, Anim_Activity.class);
			// The counts add up across the loop: 0, 1 and 2 after the three clicks. So the first
			// choice shows no ad, and each later choice shows one.
			assertEquals(i, ShadowLog.getLogsForTag("Appnext").size());
		}
		// Back must finish the menu, and its ACTION_CLOSE must be the last broadcast sent; the
		// system back key is then checked on a fresh menu.
		menu.findViewById(R.id.back).performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("ACTION_CLOSE", sent.get(sent.size() - 1).getAction());
		assertTrue(menu.isFinishing());
		menu = Robolectric.buildActivity(Animation_Activity.class).setup().get();
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void playerShowsTheChosenAnimationAndStartsItOnTap() {
		int[] drawables = { R.drawable.flowers_image, R.drawable.fish_image, R.drawable.nature_image };
		for (int type = 1; type <= 3; type++) {
			// This is set before the build, because the player has already picked its drawable by
			// the time setup returns.
			AppConfig.selectedType = type;
			Anim_Activity player = Robolectric.buildActivity(Anim_Activity.class).setup().get();
			AnimationDrawable animation = (AnimationDrawable) player.findViewById(R.id.imageView11f)
					.getBackground();
			// Types 1, 2 and 3 map to the flowers, fish and nature drawables, in that order.
			assertEquals(drawables[type - 1], shadowOf(animation).getCreatedFromResId());
			assertTrue(animation.getNumberOfFrames() > 1);
			assertFalse(animation.isRunning());
			View hint = player.findViewById(R.id.clicktextid_1);
			assertEquals(View.VISIBLE, hint.getVisibility());
			player.findViewById(R.id.relplay1_id).performClick();
			assertEquals(View.INVISIBLE, hint.getVisibility());
			assertTrue(animation.isRunning());
			// A second tap leaves the animation running instead of toggling it.
			player.findViewById(R.id.relplay1_id).performClick();
			assertTrue(animation.isRunning());
			assertNotNull(player.findViewById(R.id.banner1));
			player.onBackPressed();
			assertTrue(player.isFinishing());
		}
	}
}
