/*
 * Robolectric tests of the paint screen's menu actions through the helpers of Screens: pen, rubber
 * and terg strokes, colour and pen settings, move with pinch zoom and pan, undo and redo,
 * multi-finger and fuzzy drawing, save, share, exit and preferences. Most results are read as
 * pixels of the paint area's bitmap after strokes; others come from toasts, dialogs, started
 * intents or files written under the public pictures directory.
 */
package it.ncorti.gesturepaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.google.ads.AdView;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaintScreenTest extends Screens {

	private static final int RED = 0xffff0000;

	private File pictures() {
		// The GesturePaint folder under the public pictures directory, where the save tests look
		// for written files.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GesturePaint");
	}

	@Test
	public void startShowsThePaintAreaTheBannerAndTheWelcome() {
		start(null);
		assertEquals(320, paint.GetBitmap().getWidth());
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.linearmain);
		// The banner is checked as the last child of the main layout.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(welcome.isShowing());
		assertEquals(activity.getString(R.string.welcome), shadowOf(welcome).getTitle());
	}

	@Test
	public void penStrokeLeavesPenColour() {
		start(null);
		line(50, 100, 150, 100);
		assertEquals(PEN, pixel(100, 100));
		// Twenty pixels below the stroke stays white, so the pen line is thinner than that.
		assertEquals(WHITE, pixel(100, 120));
	}

	@Test
	public void rubberPaintsTheBackgroundOverAStroke() {
		start(null);
		line(50, 100, 150, 100);
		menu(R.id.rubbericon);
		line(100, 50, 100, 150);
		assertEquals(WHITE, pixel(100, 100));
		// Only the crossing is rubbed out; the pen stroke away from it keeps its colour.
		assertEquals(PEN, pixel(70, 100));
		// Rubber twice, then the pen: the pen comes back with its colour.
		menu(R.id.rubbericon);
		menu(R.id.penicon);
		line(50, 200, 150, 200);
		assertEquals(PEN, pixel(100, 200));
	}

	@Test
	public void colourPickerSetsThePenAndIsRefusedWithTheRubber() {
		start(null);
		menu(R.id.coloricon);
		AlertDialog picker = pick(255, 0, 0);
		line(50, 100, 150, 100);
		assertEquals(RED, pixel(100, 100));

		menu(R.id.rubbericon);
		menu(R.id.coloricon);
		assertEquals(activity.getString(R.string.norubberchange), ShadowToast.getTextOfLatestToast());
		// With the rubber on, the colour icon only toasts and opens no new picker.
		assertSame(picker, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Two fingers at x 160, at y - 100 and y + 100, drawn apart by 200 pixels in ten steps. */
	private void pinch(float y) {
		touch(paint, MotionEvent.ACTION_DOWN, 160, y - 100);
		// The pointer index shifted into the action marks finger 1 as the one going down; both
		// fingers' points are then given.
		touch(paint, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 160, y - 100, 160,
				y + 100);
		for (int i = 1; i <= 10; i++)
			touch(paint, MotionEvent.ACTION_MOVE, 160, y - 100 - 10 * i, 160, y + 100 + 10 * i);
		// The fingers end 400 apart after starting 200 apart, twice the distance.
		touch(paint, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 160, y - 200, 160,
				y + 200);
		touch(paint, MotionEvent.ACTION_UP, 160, y - 200);
	}

	/** The mean row of the non-white pixels in column x. */
	private float inkRow(int x) {
		float rows = 0;
		int count = 0;
		for (int y = 0; y < paint.GetBitmap().getHeight(); y++)
			if (pixel(x, y) != WHITE) {
				rows += y;
				count++;
			}
		// A column without ink gives 0/0, which is NaN in float arithmetic.
		return rows / count;
	}

	@Test
	public void moveZoomsAndPansAndPressedAgainResetsTheZoom() {
		start(null);
		menu(R.id.moveicon);
		pinch(0);
		menu(R.id.penicon);
		line(150, 300, 170, 300);
		// Zoomed in about the fingers' focus at y 0, the stroke lands nearer to it.
		float row = inkRow(160);
		// Without zoom the stroke would sit on row 300; zoomed about y 0 its rows come closer to
		// the top.
		assertTrue(row > 60 && row < 250);

		menu(R.id.moveicon);
		// Pressing move a second time resets the zoom, so the drag that follows pans only.
		menu(R.id.moveicon);
		stroke(paint, 100, 100, 110, 100, 130, 100, 150, 100);
		menu(R.id.penicon);
		line(200, 350, 220, 350);
		assertEquals(PEN, pixel(160, 350));
		// The drag moved the view 50 pixels right, so the line drawn on screen from 200 to 220
		// lands on bitmap columns 150 to 170.
		assertEquals(WHITE, pixel(210, 350));
	}

	@Test
	public void zoomStopsAtFiveTimes() {
		start(null);
		menu(R.id.moveicon);
		for (int i = 0; i < 4; i++)
			pinch(0);
		menu(R.id.penicon);
		line(150, 400, 170, 400);
		// Capped at five times about y 0, screen row 400 maps to bitmap row 80; one row is allowed
		// for the line's width.
		assertTrue(inkRow(160) >= 400 / 5f - 1);
	}

	@Test
	public void undoAndRedoWithToastsWhenNothingIsLeft() {
		start(null);
		line(50, 100, 150, 100);
		menu(R.id.undoicon);
		assertEquals(WHITE, pixel(100, 100));
		menu(R.id.redoicon);
		assertEquals(PEN, pixel(100, 100));
		menu(R.id.redoicon);
		assertEquals(activity.getString(R.string.noredo), ShadowToast.getTextOfLatestToast());
		menu(R.id.undoicon);
		menu(R.id.undoicon);
		// The second undo finds nothing left and is told by a toast.
		assertEquals(activity.getString(R.string.noundo), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aNewStrokeClearsRedo() {
		start(null);
		line(50, 100, 150, 100);
		menu(R.id.undoicon);
		line(50, 200, 150, 200);
		menu(R.id.redoicon);
		// Drawing after an undo leaves nothing to redo, and the undone first stroke stays gone.
		assertEquals(activity.getString(R.string.noredo), ShadowToast.getTextOfLatestToast());
		assertEquals(WHITE, pixel(100, 100));
	}

	@Test
	public void saveWritesAPngAndNamesIt() throws Exception {
		start(null);
		line(50, 100, 150, 100);
		menu(R.id.saveicon);
		String toast = ShadowToast.getTextOfLatestToast().toString();
		String[] names = pictures().list();
		assertEquals(1, names.length);
		// The toast joins the image and saved strings around the file's name.
		assertEquals(activity.getString(R.string.image) + names[0] + activity.getString(R.string.saved), toast);
		Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(new File(pictures(), names[0])));
		assertTrue(names[0].endsWith(".png"));
		assertEquals(PEN, saved.getPixel(100, 100));
	}

	@Test
	public void aSaveThatCannotWriteSaysSoAndKeepsTheDrawingOpen() throws Exception {
		start(null);
		line(50, 100, 150, 100);
		pictures().getParentFile().mkdirs();
		// A plain file takes the folder's path, so the save cannot write its picture there.
		assertTrue(pictures().createNewFile());
		menu(R.id.saveicon);
		assertEquals(activity.getString(R.string.errorsave), ShadowToast.getTextOfLatestToast());
		menu(R.id.shareicon);
		// After the failed save, share starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Save and exit also fails on the blocked folder, so the activity stays open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void shareSendsTheSavedPicture() {
		start(null);
		menu(R.id.shareicon);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Share saves first, and the send intent streams the one file written to the folder.
		assertEquals(new File(pictures(), pictures().list()[0]).getPath(), stream.getPath());
	}

	@Test
	public void penSettingsOpenWithThePenAndApplyReturnsTheNewOnes() {
		start(null);
		menu(R.id.settingsicon);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		GesturePaintPenActivity pen = open(GesturePaintPenActivity.class, request);
		SeekBar size = (SeekBar) pen.findViewById(R.id.seekBarSize);
		SeekBar alpha = (SeekBar) pen.findViewById(R.id.seekBarAlpha);
		RadioGroup effect = (RadioGroup) pen.findViewById(R.id.radioGroup);
		CompoundButton fill = (CompoundButton) pen.findViewById(R.id.switchShape);
		assertEquals(10, size.getProgress());
		assertEquals(255, alpha.getProgress());
		// The pen screen opens with the current settings: size 10, alpha 255, no effect, fill off.
		assertEquals(R.id.radioButtonNone, effect.getCheckedRadioButtonId());
		assertFalse(fill.isChecked());

		size.setProgress(30);
		alpha.setProgress(100);
		effect.check(R.id.radioButtonBlur);
		fill.setChecked(true);
		pen.findViewById(R.id.buttonApply).performClick();
		assertTrue(pen.isFinishing());
		shadowOf(activity).receiveResult(request, shadowOf(pen).getResultCode(), shadowOf(pen).getResultIntent());
		assertEquals(30, paint.GetSize(), 0);
		assertEquals(100, paint.GetMyAlpha());
		assertTrue(paint.GetBlur());
		// Blur and the shape switch come back through the result as the paint area's blur and
		// stroke flags.
		assertTrue(paint.GetStroke());
	}

	@Test
	public void backAsksAndSaveAndExitSaves() {
		start(null);
		line(50, 100, 150, 100);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		// Save and exit writes one picture before the activity finishes.
		assertEquals(1, pictures().list().length);
	}

	@Test
	public void threeFingersDrawThreeStrokes() {
		start(null);
		menu(R.id.multiicon);
		touch(paint, MotionEvent.ACTION_DOWN, 50, 100);
		// Fingers 0, 1 and 2 go down in turn at rows 100, 200 and 300.
		touch(paint, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 100, 50, 200);
		touch(paint, MotionEvent.ACTION_POINTER_DOWN | 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 100, 50, 200,
				50, 300);
		for (int x = 60; x <= 150; x += 10)
			touch(paint, MotionEvent.ACTION_MOVE, x, 100, x, 200, x, 300);
		touch(paint, MotionEvent.ACTION_POINTER_UP | 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 100, 150, 200,
				150, 300);
		touch(paint, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 100, 150, 200);
		touch(paint, MotionEvent.ACTION_UP, 150, 100);
		assertEquals(PEN, pixel(100, 100));
		assertEquals(PEN, pixel(100, 200));
		assertEquals(PEN, pixel(100, 300));
		// Row 150, between two fingers, stays white, so each finger drew its own stroke and none
		// joined another.
		assertEquals(WHITE, pixel(100, 150));
	}

	@Test
	public void fuzzyDrawsStraightSegmentsThroughEveryFinger() {
		start(null);
		stroke(paint, 50, 100, 150, 100, 150, 200);
		// The pen rounds the corner off; fuzzy goes through it.
		assertEquals(WHITE, pixel(150, 100));
		menu(R.id.fuzzyicon);
		stroke(paint, 50, 250, 150, 250, 150, 350);
		assertEquals(PEN, pixel(150, 250));
		touch(paint, MotionEvent.ACTION_DOWN, 250, 100);
		touch(paint, MotionEvent.ACTION_MOVE, 250, 100, 250, 300);
		touch(paint, MotionEvent.ACTION_UP, 250, 100);
		// A single move with two fingers is enough for fuzzy to join them with a straight segment
		// through (250, 200).
		assertEquals(PEN, pixel(250, 200));
	}

	@Test
	public void tergRubsOutAWideBandAndTheRubberIsNarrowAgain() {
		start(null);
		line(100, 50, 100, 350);
		line(200, 50, 200, 350);
		menu(R.id.tergicon);
		line(80, 200, 120, 200);
		// Terg wipes 30 pixels above the rub row but not 100.
		assertEquals(WHITE, pixel(100, 170));
		assertEquals(PEN, pixel(100, 100));
		menu(R.id.rubbericon);
		line(180, 200, 220, 200);
		assertEquals(WHITE, pixel(200, 200));
		// Back on the rubber, 30 pixels above the rub row keep the pen colour.
		assertEquals(PEN, pixel(200, 170));
	}

	@Test
	public void preferencesTurnTheWelcomeOffForTheNextStart() {
		start(null);
		menu(R.id.preferenceicon);
		PreferenceActivity preferences = opened(GesturePaintPreferenceActivity.class);
		ListView list = preferences.getListView();
		// Clicking the first preference row is what turns the welcome off for later starts.
		list.performItemClick(null, 0, 0);
		int shown = ShadowDialog.getShownDialogs().size();
		start(null);
		// The second start shows no new dialog, so the welcome stayed off.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}
}
