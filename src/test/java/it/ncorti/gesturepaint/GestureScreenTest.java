/*
 * Robolectric tests of the gesture screen, which the paint screen opens for a result from its
 * menu. A stored gesture is redrawn with small distortions on the overlay, and the test checks the
 * screen finishes with that gesture's name, or stays open with a toast for an unknown shape. The
 * returned result is handed back to the paint screen so its action can be seen in the bitmap. Help
 * opens the gesture list, whose rows are checked against the expected labels.
 */
package it.ncorti.gesturepaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GestureScreenTest extends Screens {

	private GesturePaintGestureActivity gestures;

	private void openGestures() {
		menu(R.id.gestureicon);
		// The intent the paint screen started for a result opens the gesture screen, so back can
		// later return the result to that request.
		gestures = open(GesturePaintGestureActivity.class,
				shadowOf(activity).getNextStartedActivityForResult().intent);
	}

	/** Draws on the overlay the stored gesture of that name, a little wider and wavier, as a hand would. */
	private void draw(String name) {
		GestureLibrary library = GestureLibraries.fromRawResource(gestures, R.raw.gestures);
		assertTrue(library.load());
		// The stroke's points are x and y pairs; the clone leaves the library's own array
		// unchanged.
		float[] xy = library.getGestures(name).get(0).getStrokes().get(0).points.clone();
		for (int i = 0; i < xy.length; i += 2) {
			xy[i] *= 1.2f;
			// i/2 counts points and %2 alternates 0 and 1, so every second point drops 3 pixels;
			// the point at index 1 gets y + 3.
			xy[i + 1] += 3 * (i / 2 % 2);
		}
		stroke(gestures.findViewById(R.id.gestureOverlay), xy);
		idle();
	}

	/** Hands the gesture screen's result back to the paint screen. */
	private void back() {
		// Delivers the gesture screen's result code and intent to the paint screen as if that
		// screen had returned.
		shadowOf(activity).receiveResult(new Intent(activity, GesturePaintGestureActivity.class),
				shadowOf(gestures).getResultCode(), shadowOf(gestures).getResultIntent());
	}

	@Test
	public void aKnownGestureRunsItsActionOnThePaintScreen() {
		start(null);
		line(50, 100, 150, 100);
		openGestures();
		draw("Annulla");
		assertTrue(gestures.isFinishing());
		assertEquals("Annulla", shadowOf(gestures).getResultIntent().getStringExtra("name"));
		back();
		// The Annulla gesture undid the only stroke, so its middle is white again.
		assertEquals(WHITE, pixel(100, 100));
	}

	@Test
	public void anUnknownGestureIsToldAndReturnsNothing() {
		start(null);
		openGestures();
		float[] spiral = new float[80];
		for (int i = 0; i < 40; i++) {
			// Centre (160, 180), radius growing by 4 from 20 to 176, angle i/3 radians reaching
			// 13, just over two turns.
			spiral[2 * i] = (float) (160 + (20 + 4 * i) * Math.cos(i / 3.0));
			spiral[2 * i + 1] = (float) (180 + (20 + 4 * i) * Math.sin(i / 3.0));
		}
		stroke(gestures.findViewById(R.id.gestureOverlay), spiral);
		idle();
		// An unmatched shape is told by a toast; the asserts after it show the screen neither
		// finishes nor sets a result.
		assertEquals(gestures.getString(R.string.notknown), ShadowToast.getTextOfLatestToast());
		assertFalse(gestures.isFinishing());
		assertNull(shadowOf(gestures).getResultIntent());
	}

	@Test
	public void helpGestureAndHelpButtonOpenTheListAndExitGoesBack() {
		start(null);
		openGestures();
		draw("Aiuto");
		assertFalse(gestures.isFinishing());
		Intent list = shadowOf(gestures).getNextStartedActivity();
		assertEquals(GesturePaintGestureHelpActivity.class.getName(), list.getComponent().getClassName());
		gestures.findViewById(R.id.buttonhelpgesture).performClick();
		// The help button starts the same list screen that the Aiuto gesture started.
		assertEquals(list.getComponent(), shadowOf(gestures).getNextStartedActivity().getComponent());
		gestures.findViewById(R.id.buttonexit).performClick();
		assertTrue(gestures.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(gestures).getResultCode());
	}

	@Test
	public void gestureListHasARowPerStoredGesture() {
		GesturePaintGestureHelpActivity help = open(GesturePaintGestureHelpActivity.class, null);
		ListAdapter rows = help.getListAdapter();
		Set<String> labels = new HashSet<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, help.getListView());
			assertNotNull(((ImageView) row.findViewById(R.id.gestbitmap)).getDrawable());
			labels.add(((TextView) row.findViewById(R.id.gestname)).getText().toString());
		}
		// Ten stored gestures give ten rows, each with a picture and one of the labels below.
		assertEquals(10, rows.getCount());
		for (int label : new int[] { R.string.pen, R.string.rubber, R.string.color, R.string.movemode, R.string.save,
				R.string.settings, R.string.share, R.string.undo, R.string.redo, R.string.app_name })
			assertTrue(labels.contains(help.getString(label)));
	}
}
