package it.ncorti.gesturepaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the app's screens as a user would: the paint screen's own menu, touches as MotionEvents,
 * results read from the paint area's bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Screens {

	/** The pen's colour at start, holo_blue_light. */
	static final int PEN = 0xff33b5e5;
	static final int WHITE = 0xffffffff;

	GesturePaintDrawingActivity activity;
	CustomPaint paint;
	private long time;

	GesturePaintDrawingActivity start(Intent intent) {
		activity = Robolectric.buildActivity(GesturePaintDrawingActivity.class, intent).setup().get();
		paint = (CustomPaint) activity.findViewById(R.id.customPaint);
		idle();
		return activity;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T opened = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return opened;
	}

	/** The activity that the paint screen started last, opened with its intent. */
	<T extends Activity> T opened(Class<T> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	void menu(int item) {
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0));
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** One touch event on the view; xy holds each finger's x and y, the fingers' ids in order. */
	void touch(View view, int action, float... xy) {
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			points[i] = new MotionEvent.PointerCoords();
			points[i].x = xy[2 * i];
			points[i].y = xy[2 * i + 1];
			points[i].pressure = 1;
			points[i].size = 1;
		}
		time += action == MotionEvent.ACTION_DOWN ? 1000 : 10;
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, fingers, ids, points, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	/** A one-finger stroke through the given points, x and y in turn. */
	void stroke(View view, float... xy) {
		touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2)
			touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	/** A straight stroke on the paint area, in ten steps. */
	void line(float x0, float y0, float x1, float y1) {
		float[] xy = new float[22];
		for (int i = 0; i <= 10; i++) {
			xy[2 * i] = x0 + (x1 - x0) * i / 10;
			xy[2 * i + 1] = y0 + (y1 - y0) * i / 10;
		}
		stroke(paint, xy);
	}

	/** Sets the open colour picker to the colour, then OK; gives the picker. */
	static AlertDialog pick(int red, int green, int blue) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup bars = (ViewGroup) shadowOf(picker).getView();
		int[] parts = { red, green, blue };
		for (int i = 0; i < parts.length; i++)
			((SeekBar) bars.getChildAt(i + 1)).setProgress(parts[i]);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return picker;
	}

	int pixel(int x, int y) {
		return paint.GetBitmap().getPixel(x, y);
	}
}
