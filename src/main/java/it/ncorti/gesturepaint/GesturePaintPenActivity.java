package it.ncorti.gesturepaint;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

/*
 * This class represent the "Pen choose" activity
 * 
 * In this activity the user can select pen effects and see how they behave
 * 
 */
public class GesturePaintPenActivity extends Activity {
	// Graphic variables for set an effect onto the paint
	EmbossMaskFilter maskEmboss = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);
	/**
	 * Blur radius is 8 px. The emboss uses light direction (1,1,1), ambient 0.4, specular 6 and
	 * blur 3.5.
	 */
	BlurMaskFilter maskBlur = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
	Paint penPaint;
	// View for the preview bitmap
	ImageView penPreview;
	Bitmap penBitmap;
	Canvas penCanv;
	/**
	 * Built on first use because it needs penCanv's size.
	 */
	Path bazierPath;
	// Other UI objects
	SeekBar sizeBar, alphaBar;
	RadioGroup effectRadio;
	CompoundButton strokeSwitch;
	// Maximum pen size
	int MAX_SIZE = 50;
	// Flag for pen effect
	float size = 10;
	boolean fblur = false;
	boolean f3D = false;
	boolean stroke = false;
	int alpha = 255;
	/**
	 * With TRANSPARENT and alpha 255, setAlpha gives opaque black.
	 */
	int color = Color.TRANSPARENT;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pen);

		// Setup top bar buttons if SDK level is >= 11
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar act = getActionBar();
			act.setDisplayHomeAsUpEnabled(true);
			act.setTitle(R.string.settings);
		}

		// Setup button onclick listener
		final Button apply = (Button) findViewById(R.id.buttonApply);
		apply.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				endAndSave();
				finish();
			}

		});

		// Get intent objects such as current Pen Style
		Bundle datas = getIntent().getExtras();
		// Missing keys read as 0 or false, so size 0 or alpha 0 gives a thin or invisible preview
		// stroke.
		if (datas != null) {
			size = datas.getFloat("size");
			fblur = datas.getBoolean("blur");
			f3D = datas.getBoolean("3D");
			alpha = datas.getInt("alpha");
			stroke = datas.getBoolean("stroke");
			color = datas.getInt("color");
		}

		sizeBar = (SeekBar) findViewById(R.id.seekBarSize);
		sizeBar.setMax(MAX_SIZE);
		// The size is truncated to an int, and values above MAX_SIZE show at the bar's end.
		sizeBar.setProgress((int) size);
		sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				invalidateThumb();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				// This method is not implemented
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				invalidateThumb();
			}
		});

		// Blur is checked before 3D here, while updatePen gives 3D priority.
		effectRadio = (RadioGroup) findViewById(R.id.radioGroup);
		if (fblur)
			effectRadio.check(R.id.radioButtonBlur);
		else if (f3D)
			effectRadio.check(R.id.radioButton3D);
		else
			effectRadio.check(R.id.radioButtonNone);

		effectRadio
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						invalidateThumb();
					}
				});

		alphaBar = (SeekBar) findViewById(R.id.seekBarAlpha);
		alphaBar.setMax(255);
		// The 0..255 range matches Paint.setAlpha.
		alphaBar.setProgress(alpha);
		alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				// This method is not implemented
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				invalidateThumb();
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				invalidateThumb();
			}
		});

		strokeSwitch = (CompoundButton) findViewById(R.id.switchShape);
		strokeSwitch.setChecked(stroke);
		strokeSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						invalidateThumb();
					}
				});

		// Compute window size
		Display display = getWindowManager().getDefaultDisplay();
		// ScreenSize variable
		Point screensize = new Point();
		// Get size differently if device is <SDK13
		if (Build.VERSION.SDK_INT < 13) {
			screensize.x = display.getWidth();
			screensize.y = display.getHeight();
		} else {
			// Otherwise use getSize
			display.getSize(screensize);
		}
		// get bitmap ImageView and create a bitmap
		penPreview = (ImageView) findViewById(R.id.imagePen);
		// The preview is 4/5 of the screen width by 1/6 of its height, e.g. 1080x1920 gives
		// 864x320.
		penBitmap = Bitmap.createBitmap(screensize.x * 4 / 5,
				screensize.y / 6, Bitmap.Config.ARGB_8888);
		penPreview.setImageBitmap(penBitmap);
		penCanv = new Canvas(penBitmap);

		// Create a paint for canvas and set color to current one
		penPaint = new Paint();
		// The color is set only here, and updatePen changes only mask, width, alpha and style.
		penPaint.setColor(color);
		penPaint.setAntiAlias(true);

		// Set current pen style
		updatePen();

		// Refresh the preview
		invalidateThumb();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up button returns a result, just like Apply.
			endAndSave();
			finish();
			handled = true;
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	private void endAndSave() {
		// Get current size
		size = sizeBar.getProgress();
		// Get current alpha
		alpha = alphaBar.getProgress();
		// Get current 3D effect
		f3D = (effectRadio.getCheckedRadioButtonId() == R.id.radioButton3D);
		// Get current Blur effect
		fblur = (effectRadio.getCheckedRadioButtonId() == R.id.radioButtonBlur);
		stroke = strokeSwitch.isChecked();

		// Create the result intent
		Intent inte = new Intent();
		// Put everything in intent structure
		inte.putExtra("size", size);
		// These keys must match those read from the extras in onCreate.
		inte.putExtra("3D", f3D);
		inte.putExtra("alpha", alpha);
		inte.putExtra("blur", fblur);
		inte.putExtra("stroke", stroke);

		// Return Okay and keep all data
		setResult(RESULT_OK, inte);
	}

	private void invalidateThumb() {
		// Setup bazier Path representation if doesn't exist
		if (bazierPath == null) {
			bazierPath = new Path();
			// Control points at y=2h and y=-h lie outside the canvas and give a wide S curve. For
			// h=320 they sit at 640 and -320, and the curve ends at (w,h).
			bazierPath.moveTo(0, 0);
			// A big curve across the preview
			bazierPath.cubicTo(0, penCanv.getHeight() * 2, penCanv.getWidth(),
					-penCanv.getHeight(), penCanv.getWidth(),
					penCanv.getHeight());
		}

		// Get current size
		size = sizeBar.getProgress();
		// Get current alpha
		alpha = alphaBar.getProgress();
		// Get current 3D effect
		f3D = (effectRadio.getCheckedRadioButtonId() == R.id.radioButton3D);
		// Get current Blur effect
		fblur = (effectRadio.getCheckedRadioButtonId() == R.id.radioButtonBlur);
		stroke = strokeSwitch.isChecked();

		// Setup current pen
		updatePen();

		// Use a black background for a white pen, white otherwise
		int penColor = penPaint.getColor();
		// Only pure white, whatever its alpha, gets a black background so the pen stays visible.
		if (Color.red(penColor) == 255 && Color.blue(penColor) == 255
				&& Color.green(penColor) == 255)
			penCanv.drawColor(Color.BLACK);
		else
			penCanv.drawColor(Color.WHITE);

		// Draw canvas and invalidate ImageView
		penCanv.drawPath(bazierPath, penPaint);
		// The bitmap is changed in place, so the view must be told to redraw.
		penPreview.invalidate();
	}

	/**
	 * 3D wins if both effect flags are set.
	 */
	private void updatePen() {
		// Check EFFECTS ( Blur / 3D / None )
		if (f3D)
			penPaint.setMaskFilter(maskEmboss);
		else if (fblur)
			penPaint.setMaskFilter(maskBlur);
		else
			penPaint.setMaskFilter(null);

		// Setup stroke size
		penPaint.setStrokeWidth(size);

		// Setup alpha
		penPaint.setAlpha(alpha);

		// Stroke is disabled by default
		if (!stroke)
			penPaint.setStyle(Paint.Style.STROKE);
		else
			penPaint.setStyle(Paint.Style.FILL);
	}

}
