/*
 * Robolectric tests of making a new paper. The paint screen's new icon asks first, then finishes
 * and opens the new-paper screen. Each spinner choice, with its own extra steps (orientation,
 * colour pick or image pick), is followed through Create to a fresh paint screen, whose bitmap
 * pixels, orientation or intent extras are checked.
 */
package it.ncorti.gesturepaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NewPaperTest extends Screens {

	private GesturePaintNewPaperActivity paper;

	/** Picks the spinner's choice on the new-paper screen. */
	private void choose(int choice) {
		// A fresh new-paper screen is opened for every choice, so settings from an earlier choice
		// never carry over.
		paper = open(GesturePaintNewPaperActivity.class, null);
		((Spinner) paper.findViewById(R.id.spinner)).setSelection(choice);
		idle();
	}

	/** Create, then the paint screen that it opens. */
	private void create() {
		paper.findViewById(R.id.buttonCreate).performClick();
		assertTrue(paper.isFinishing());
		// The paint screen opens with the intent the new-paper screen started, as the app would
		// pass it on.
		start(shadowOf(paper).getNextStartedActivity());
	}

	@Test
	public void newIconAsksThenOpensTheNewPaperScreen() {
		start(null);
		menu(R.id.newicon);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.newpapermessage), shadowOf(ask).getMessage());
		// The neutral button is the one that goes on to the new-paper screen.
		ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(activity.isFinishing());
		opened(GesturePaintNewPaperActivity.class);
	}

	@Test
	public void eachPaperReachesThePaintScreenWithItsOrientation() {
		choose(1);
		paper.findViewById(R.id.radioButtonLandscape).performClick();
		create();
		assertEquals(Color.BLACK, pixel(100, 100));
		// The landscape radio button picked before Create reaches the paint screen as its
		// requested orientation.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

		choose(3);
		create();
		// Choice 3 is checked at two points: this colour at the left edge and white at (10, 10).
		assertEquals(0xffbed7f0, pixel(0, 100));
		assertEquals(WHITE, pixel(10, 10));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

		choose(2);
		pick(0, 128, 0);
		create();
		// The picked red 0, green 128, blue 0 fill the paper as 0xff008000.
		assertEquals(0xff008000, pixel(100, 100));

		// Robolectric's MediaStore hands back a blank picture for any image, so the picked one is
		// followed to the paint screen's intent, and no load fails.
		Uri picked = Uri.parse("content://media/external/images/media/1");
		choose(6);
		Intent pick = shadowOf(paper).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		shadowOf(paper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		create();
		// The paint screen receives choice 6 as the mod extra and the picked image as the uri
		// extra.
		assertEquals(6, activity.getIntent().getIntExtra("mod", 0));
		assertEquals(picked.toString(), activity.getIntent().getStringExtra("uri"));
		assertNull(ShadowToast.getLatestToast());
	}
}
