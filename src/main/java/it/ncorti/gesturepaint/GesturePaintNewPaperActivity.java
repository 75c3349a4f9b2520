package it.ncorti.gesturepaint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import yuku.ambilwarna.AmbilWarnaDialog;

/*
 * This class represent the "Layout selector" activity
 * 
 * In this activity the user can select the paper layout for the drawing activity
 * 
 */

public class GesturePaintNewPaperActivity extends Activity {

	// Image selection request code
	int REQUEST_SELECT_IMAGE = 1;
	// Graphic variables for bitmaps
	ImageView thumbView;
	/**
	 * Preview at 1/THUMBNAIL_FRACTION of the screen size, replaced whenever the orientation radio
	 * changes.
	 */
	Bitmap thumbBitmap;
	/**
	 * Decoded picked image; null means not loaded or failed, and the orientation listener reuses
	 * it when not null.
	 */
	Bitmap pictureBitmap;
	Canvas mCanvas;
	Matrix mMatrix;
	Paint mPaint;
	// Downsample factor for the thumbnail
	int THUMBNAIL_FRACTION = 4;
	// Uri of selected image
	Uri SELECTED_IMAGE = null;
	// Color selected current color
	int SELECTED_COLOR = Color.TRANSPARENT;
	// Flags
	boolean FLAG_IMAGE = false;
	boolean FLAG_TEXTURE = false;
	// Flipped orientation flag
	boolean FLIPPED_FLAG = false;
	// Final screen size
	Point screenSize;
	// Current position in the spinner
	int currentPosit = 0;

	/**
	 * getSize needs API 13 and is only called behind the SDK_INT check below.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newpaper);

		// Null variables
		pictureBitmap = null;

		// spinner view (Drop down menu)
		mySpinner = (Spinner) findViewById(R.id.spinner);

		// Creating adapter for spinner
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.spinner_array,
				android.R.layout.simple_spinner_item);

		// Drop down layout style
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Attaching data adapter to spinner
		mySpinner.setAdapter(adapter);

		// Attaching listener to spinner
		mySpinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

		// Attach MyOnCheckedChangedListener to check if orientation is changed
		final RadioGroup orientGroup = (RadioGroup) findViewById(R.id.radioGroupOrientation);
		// This listener reads screenSize, mMatrix, mPaint and thumbView, so the orientation
		// check() calls must stay at the end of onCreate.
		orientGroup.setOnCheckedChangeListener(new MyOnCheckedChangedListener());

		// Create button on click listener that allow to start drawing activity
		final Button bt = (Button) findViewById(R.id.buttonCreate);
		bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Creating an intent and going to new activity
				Intent inte = new Intent(GesturePaintNewPaperActivity.this, GesturePaintDrawingActivity.class);
				// Without a URI, image mode (6) falls back to 0, the empty paper.
				if (SELECTED_IMAGE != null)
					inte.putExtra("uri", SELECTED_IMAGE.toString());
				if (SELECTED_IMAGE == null && currentPosit == 6)
					currentPosit = 0;
				inte.putExtra("mod", currentPosit);
				// This is the radio button id, not a Configuration constant, so the receiver must
				// compare it to R.id values.
				inte.putExtra("orientation", orientGroup.getCheckedRadioButtonId());
				inte.putExtra("color", SELECTED_COLOR);
				startActivity(inte);
				// Finishing here means back from the drawing activity does not return to this
				// screen.
				finish();
			}
		});

		// Compute window size
		Display display = getWindowManager().getDefaultDisplay();
		// ScreenSize variable
		screenSize = new Point();
		// Get size differently if device is <SDK13
		if (Build.VERSION.SDK_INT < 13) {
			screenSize.x = display.getWidth();
			screenSize.y = display.getHeight();
		} else {
			// Otherwise use getSize
			display.getSize(screenSize);
		}

		// Instance the first thumbnail layout
		thumbBitmap = Bitmap.createBitmap(screenSize.x / THUMBNAIL_FRACTION, screenSize.y / THUMBNAIL_FRACTION,
				Bitmap.Config.ARGB_8888);
		// When the orientation changes, thumbBitmap and mCanvas are both replaced, so later
		// drawing must always go through mCanvas.
		mCanvas = new Canvas(thumbBitmap);

		// Instance the image view to show the thumbnail
		thumbView = (ImageView) findViewById(R.id.newpaperThumbnail);
		thumbView.setImageBitmap(thumbBitmap);

		// Instance the matrix to handle bitmap scale
		mMatrix = new Matrix();
		// Textures are drawn at a quarter of their size, e.g. a 1080x1920 image fills a 270x480
		// thumbnail.
		mMatrix.postScale(1.f / THUMBNAIL_FRACTION, 1.f / THUMBNAIL_FRACTION);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);

		// SELECTED_COLOR starts as TRANSPARENT, so this draws nothing visible.
		mCanvas.drawColor(SELECTED_COLOR);

		// Set correct orientation startup
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			orientGroup.check(R.id.radioButtonLandscape);
		else
			orientGroup.check(R.id.radioButtonPortrait);
	}

	// When image is selected
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Return from image selector
		if (requestCode == REQUEST_SELECT_IMAGE) {
			// On cancel, setSelection(0) runs onItemSelected(0), which repaints the preview white.
			if (resultCode == Activity.RESULT_OK) {
				// Get selected image
				SELECTED_IMAGE = data.getData();
				// Null data
				pictureBitmap = null;
				// Load and show image
				loadImage();
				// loadImage leaves pictureBitmap null on failure, so the old preview stays. The
				// image is stretched to the full thumbnail without keeping its aspect ratio.
				if (pictureBitmap != null)
					mCanvas.drawBitmap(pictureBitmap, null, new Rect(0, 0, mCanvas.getWidth(), mCanvas.getHeight()),
							mPaint);
			} else {
				// User didn't select an image
				disableFlags();
				// Reset to value "Empty"
				mySpinner.setSelection(0);
			}
		}
	}

	// onSaveInstanceState: save all data
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("mycolor", SELECTED_COLOR);
		if (SELECTED_IMAGE != null) {
			// The key is absent when there is no image, and onRestoreInstanceState then reads
			// null.
			savedInstanceState.putString("myuri", SELECTED_IMAGE.toString());
		}
	}

	// onRestoreInstanceState: restore all data
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A missing key gives 0, which equals Color.TRANSPARENT.
		SELECTED_COLOR = savedInstanceState.getInt("mycolor");
		String tmpUri = savedInstanceState.getString("myuri");
		// Cleared first, so that without "myuri" no earlier URI survives.
		SELECTED_IMAGE = null;
		if (tmpUri != null)
			SELECTED_IMAGE = Uri.parse(tmpUri);
	}

	// Spinner for the paper layout
	private Spinner mySpinner = null;

	// MyOnItemSelectedListener: Listener for spinner selection
	private class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		/**
		 * Positions follow R.array.spinner_array: 0 empty, 1 black, 2 solid color, 3 quad, 4 row,
		 * 5 pent, 6 image. The orientation switch and the "mod" extra use the same numbers.
		 */
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// On selecting a spinner item
			currentPosit = pos;
			if (pos == 0) {
				// Empty selected
				mCanvas.drawColor(Color.WHITE);
				// Disable other types
				disableFlags();
			} else if (pos == 1) {
				// Black selected
				mCanvas.drawColor(Color.BLACK);
				// Disable other types
				disableFlags();
			} else if (pos == 2) {
				// Solid color selected
				if (SELECTED_COLOR == Color.TRANSPARENT) {
					// The dialog opens only if no color is chosen yet. Otherwise the last chosen
					// color is reused.
					AmbilWarnaDialog dial = new AmbilWarnaDialog(parent.getContext(), Color.WHITE,
							colorchangerlistener);
					dial.show();
					SELECTED_IMAGE = null;
				}

				// While the dialog is open the color is still TRANSPARENT, so nothing shows until
				// onOk paints.
				mCanvas.drawColor(SELECTED_COLOR);
			} else if (pos == 3) {
				// Quad texture selected
				mCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.quad), mMatrix, mPaint);
				// Disable other types
				disableFlags();
			} else if (pos == 4) {
				// Row texture selected
				mCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.row), mMatrix, mPaint);
				// Disable other types
				disableFlags();
			} else if (pos == 5) {
				// Pent texture selected
				mCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pent), mMatrix, mPaint);
				// Disable other types
				disableFlags();
			} else if (pos == 6) {
				// Image selected
				if (SELECTED_IMAGE == null) {
					// Start intent to load image
					startActivityForResult(
							new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							REQUEST_SELECT_IMAGE);
					// Reset other modes
					SELECTED_COLOR = Color.TRANSPARENT;
				} else {
					// Null data
					pictureBitmap = null;
					// Load and show image
					loadImage();
					// The image is decoded again from the URI each time this item is chosen.
					if (pictureBitmap != null)
						mCanvas.drawBitmap(pictureBitmap, null,
								new Rect(0, 0, mCanvas.getWidth(), mCanvas.getHeight()), mPaint);
				}
			}
		}

		public void onNothingSelected(AdapterView<?> arg0) {
			// Empty method
		}
	}

	// MyOnCheckedChangedListener: this listener is attached to the RadioGroup
	// view and it check if orientation was changed
	private class MyOnCheckedChangedListener implements RadioGroup.OnCheckedChangeListener {
		/**
		 * The thumbnail gets swapped sides when the chosen orientation differs from the device's,
		 * e.g. 1080x1920 portrait choosing landscape gives 480x270.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Check if orientation is changed
			FLIPPED_FLAG = isFlipped(checkedId);
			// Flip thumbnail image
			if (FLIPPED_FLAG)
				thumbBitmap = Bitmap.createBitmap(screenSize.y / THUMBNAIL_FRACTION,
						screenSize.x / THUMBNAIL_FRACTION, Bitmap.Config.ARGB_8888);
			else
				thumbBitmap = Bitmap.createBitmap(screenSize.x / THUMBNAIL_FRACTION,
						screenSize.y / THUMBNAIL_FRACTION, Bitmap.Config.ARGB_8888);

			// Create canvas on thumbnail
			mCanvas = new Canvas(thumbBitmap);

			// Draw preview image with correct scaling
			switch (currentPosit) {
			case 0:
				mCanvas.drawColor(Color.WHITE);
				break;
			case 1:
				mCanvas.drawColor(Color.BLACK);
				break;
			case 2:
				mCanvas.drawColor(SELECTED_COLOR);
				break;
			case 3:
				mCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.quad), mMatrix, mPaint);
				break;
			case 4:
				mCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.row), mMatrix, mPaint);
				break;
			case 5:
				mCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pent), mMatrix, mPaint);
				break;
			case 6:
				// Image selected
				try {
					// A cached bitmap is reused, and decoding happens only when none is held. Any
					// failure shows a toast and leaves the new preview blank.
					if (pictureBitmap == null)
						pictureBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), SELECTED_IMAGE);
					mCanvas.drawBitmap(pictureBitmap, null,
							new Rect(0, 0, mCanvas.getWidth(), mCanvas.getHeight()), mPaint);
				} catch (Exception e) {
					// Something is wrong with selected bitmap
					Toast.makeText(getApplicationContext(), R.string.imageproblem, Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				break;
			}
			// Change preview image
			thumbView.setImageBitmap(thumbBitmap);
		}
	}

	/**
	 * && binds tighter than ||, so this returns false only when the chosen button matches the
	 * current configuration. Any other orientation value counts as flipped.
	 */
	private boolean isFlipped(int checkedId) {
		// If orientation is changed then return true
		if ((checkedId == R.id.radioButtonLandscape && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				|| checkedId == R.id.radioButtonPortrait
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			return false;
		else
			return true;
	}

	/**
	 * currentPosit is not touched here; only the color and image choices are reset.
	 */
	private void disableFlags() {
		// Disable flags
		SELECTED_COLOR = Color.TRANSPARENT;
		SELECTED_IMAGE = null;
	}

	private AmbilWarnaDialog.OnAmbilWarnaListener colorchangerlistener = new AmbilWarnaDialog.OnAmbilWarnaListener() {
		public void onCancel(AmbilWarnaDialog dialog) {
			// Color selection is cancelled, do nothing
		}

		// This paints onto whichever canvas is current, even if the orientation changed while the
		// dialog was open.
		public void onOk(AmbilWarnaDialog dialog, int color) {
			// Change current color
			SELECTED_COLOR = color;
			mCanvas.drawColor(color);
		}
	};

	/**
	 * pictureBitmap is left unchanged on failure, so callers null it first.
	 */
	private void loadImage() {
		// Load image with error handling
		try {
			pictureBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), SELECTED_IMAGE);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "213129632623", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

}
