/*
 * Robolectric tests for the projector screen. Tapping its prompt starts a video pick for a result,
 * and an OK result swaps the projector image for a playing VideoView with a play control. JUnit
 * creates a new test instance, and so a new projector, for each test.
 */
package laxmi.videoprojectprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ProjectorTest {

	/**
	 * The VideoView is expected to get this URI, as text, as its path.
	 */
	private static final Uri VIDEO = Uri.parse("content://media/external/video/media/7");

	private Projector_Activity projector = Robolectric.buildActivity(Projector_Activity.class)
			.setup().get();

	private IntentForResult pick() {
		projector.findViewById(R.id.clicktextid).performClick();
		// The pick is read back from the started-for-result record, which holds both the intent
		// and the request code.
		return shadowOf(projector).getNextStartedActivityForResult();
	}

	@Test
	public void pickedVideoPlaysInPlaceOfTheProjector() {
		assertNotNull(projector.findViewById(R.id.banner3));
		IntentForResult pick = pick();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("video/*", pick.intent.getType());
		assertEquals(1, pick.requestCode);
		// Delivers the result as if the picker had returned with the URI in its data.
		shadowOf(projector).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(VIDEO));
		VideoView video = projector.findViewById(R.id.videoView1);
		assertEquals(View.INVISIBLE, projector.findViewById(R.id.clicktextid).getVisibility());
		assertEquals(View.GONE, projector.findViewById(R.id.am_2_projector).getVisibility());
		assertEquals(View.VISIBLE, video.getVisibility());
		assertEquals(View.VISIBLE, projector.findViewById(R.id.imgPlay).getVisibility());
		// Playback starts on its own after the pick, with no tap on play.
		assertEquals(VIDEO.toString(), shadowOf(video).getVideoPath());
		assertTrue(video.isPlaying());
		projector.onBackPressed();
		assertTrue(projector.isFinishing());
	}

	@Test
	public void cancelledPickChangesNothingAndPlayToggles() {
		IntentForResult pick = pick();
		// A canceled pick with null data must leave every view as it was.
		shadowOf(projector).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		VideoView video = projector.findViewById(R.id.videoView1);
		assertEquals(View.VISIBLE, projector.findViewById(R.id.clicktextid).getVisibility());
		assertEquals(View.VISIBLE, projector.findViewById(R.id.am_2_projector).getVisibility());
		assertEquals(View.GONE, video.getVisibility());
		assertFalse(video.isPlaying());
		// A second pick, this time OK, starts the video. The play button's first tap then pauses
		// it, and its second tap resumes it.
		shadowOf(projector).receiveResult(pick().intent, Activity.RESULT_OK, new Intent().setData(VIDEO));
		projector.findViewById(R.id.imgPlay).performClick();
		assertFalse(video.isPlaying());
		projector.findViewById(R.id.imgPlay).performClick();
		assertTrue(video.isPlaying());
	}
}
