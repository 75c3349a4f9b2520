/*
 * Runs the drawing screen around the CustomPaint view. onCreate adds a banner ad and builds the
 * welcome, exit and new-paper dialogs. It then sets the orientation and starting background or
 * bitmap from the launching intent's extras. Menu items and recognized gestures both go through
 * the same push* helpers, which swap the menu icons and change the mode of paintArea. The pen and
 * gesture screens are started for a result, and onActivityResult applies what they send back. The
 * menu icon fields stay null until onCreateOptionsMenu has run, and the push* helpers that touch
 * icons rely on them.
 */
package it.ncorti.gesturepaint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class GesturePaintDrawingActivity extends Activity {

	/**
	 * Shown when the back key is pressed, so the user can stay, save and exit, or exit without
	 * saving.
	 */
	AlertDialog alertDialog;
	/**
	 * Shown from the new-paper menu item, so the user can stay, save first, or start new paper
	 * without saving.
	 */
	AlertDialog newDialog;
	CustomPaint paintArea;
	
	
	/**
	 * Request codes that tell the pen-settings result apart from the gesture result in
	 * onActivityResult.
	 */
	private int CODE_PEN_ACTIVITY=1;
	private int CODE_GESTURE_ACTIVITY=2;
	
	private AdView adView;

	/**
	 * Set in onCreateOptionsMenu and null before it; disableAll and the tool helpers call setIcon
	 * on them without a null check.
	 */
	MenuItem penIcon;
	MenuItem rubberIcon;
	MenuItem moveIcon;
  MenuItem fuzzyIcon;
  MenuItem multiIcon;
  MenuItem tergIcon;
  MenuItem starIcon;
  
  /**
   * Set only on API 19 and later, and otherwise left at 0; onWindowFocusChanged reapplies it.
   */
  private int systemUIFlags;
	
	@Override
	public void onDestroy() {
		// adView is assigned partway through onCreate, so the check covers a destroy that comes
		// before that point.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		AdRequest adRequest = new AdRequest();
		// The banner is created in code and pinned to the bottom of the root RelativeLayout, over
		// the drawing area.
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.linearmain);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layout.addView(adView, lp);
		adView.loadAd(adRequest);
		
		
    // With readAgain false, the defaults from R.xml.preference are written only if they have not
    // been applied before, so the "help" and "immersive" reads below find values.
    PreferenceManager.setDefaultValues(this, R.xml.preference, false);
		
		
		//Finestra di aiuto iniziale
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layoutHelp = inflater.inflate(R.layout.mainhelp, (ViewGroup)findViewById(R.id.root));
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder.setTitle(R.string.welcome); //Aiuto
		helpBuilder.setView(layoutHelp);
		
		helpBuilder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {   //Chiudi
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();			
		
			}
		});

    AlertDialog helpDialog = helpBuilder.create();
    paintArea = (CustomPaint) findViewById(R.id.customPaint);

    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(this);
    
    // "help" defaults to true, so the welcome dialog appears until the preference is turned off.
    if(prefs.getBoolean("help", true)){
    	helpDialog.show();
    }
    
    // The immersive flags exist only from API 19, so the flag set and the listener are both
    // skipped on older systems.
    if(Build.VERSION.SDK_INT >= 19){
    	systemUIFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
    			View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    	if(prefs.getBoolean("immersive", false)){
    		paintArea.setSystemUiVisibility(systemUIFlags);    		
    	}
    	// paintArea is redrawn on every system UI visibility change, because showing or hiding the
    	// bars under LAYOUT_FULLSCREEN can change what the view covers.
    	paintArea.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				paintArea.reDraw();
			}
		});
    }


    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
    alertBuilder.setTitle(R.string.attention);
    alertBuilder.setMessage(R.string.warnmessage);
    // The listener is empty, so this button only dismisses the dialog and the drawing stays open.
    alertBuilder.setPositiveButton(R.string.abort, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
      }
    });
    alertBuilder.setNegativeButton(R.string.exitsave, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        
        // The image is saved before finish() so the user gets the saved toast and the file before
        // the activity closes. A failed save keeps the drawing open.
        if (pushSaveIcon())
          finish();
      }
    });
    // Leaves without calling SaveImage, so unsaved strokes are lost.
    alertBuilder.setNeutralButton(R.string.exitnosave, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });

    alertDialog = alertBuilder.create();
    
    AlertDialog.Builder newBuilder = new AlertDialog.Builder(this);
    newBuilder.setTitle(R.string.attention);
    newBuilder.setMessage(R.string.newpapermessage);
    newBuilder.setPositiveButton(R.string.abort, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
      }
    });
    newBuilder.setNegativeButton(R.string.savenewpaper, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        // A failed save returns here, so the drawing stays open and no new paper screen is
        // started.
        if (!pushSaveIcon())
          return;
        finish();
        
        // finish() only schedules the close, so this startActivity still runs and the new-paper
        // screen replaces this one.
        Intent newPaperIntent = new Intent(GesturePaintDrawingActivity.this, GesturePaintNewPaperActivity.class);
        startActivity(newPaperIntent);
      }
    });
    newBuilder.setNeutralButton(R.string.nosavenewpaper, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
        Intent newPaperIntent = new Intent(GesturePaintDrawingActivity.this, GesturePaintNewPaperActivity.class);
        startActivity(newPaperIntent);
      }
    });

    newDialog = newBuilder.create();
    
    // Extras are null when the activity is started without them; then no orientation is forced and
    // the canvas keeps its default.
    Bundle datas = getIntent().getExtras();
    if (datas != null) {
      int orient = datas.getInt("orientation");
      // The extra holds the id of the radio button chosen on the previous screen. Any other value,
      // including 0 from a missing key, gives portrait.
      if (orient == R.id.radioButtonLandscape) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }

      // 0 gives white, 1 black, 2 the "color" extra, 3 to 5 white under the quad, row or pent
      // drawable, and 6 an image from "uri". A missing key reads as 0 and gives white; any value
      // above 6 leaves the canvas untouched.
      switch (datas.getInt("mod")) {
      // Disegno
      case 0:
    	  paintArea.DrawBackColor(Color.WHITE);
        break;
      case 1:
        paintArea.DrawBackColor(Color.BLACK);
        break;
      case 2:
    	int color = datas.getInt("color");
        paintArea.DrawBackColor(color);
        break;
      case 3:
        paintArea.DrawBackColor(Color.WHITE);
        paintArea.SetBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.quad));
        break;
      case 4:
        paintArea.DrawBackColor(Color.WHITE);
        paintArea.SetBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.row));
        break;
      case 5:
        paintArea.DrawBackColor(Color.WHITE);
        paintArea.SetBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pent));
        break;
      // Immagine

      case 6:
        Uri uri = Uri.parse(datas.getString("uri"));
        // Try del Drawable dell'immagine
        try {
          paintArea.SetBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
        } catch (Exception e) {
          // Any exception while loading the image only shows a toast, so the canvas keeps its
          // default background.
          Toast.makeText(getApplicationContext(), R.string.imageproblem, Toast.LENGTH_SHORT).show();
          e.printStackTrace();
        }
      }
    }
	}

  /**
   * On API 19 and later, each time the menu is prepared a redraw is posted to the decor view 500
   * ms later, so it runs after the menu has begun to show rather than before.
   */
  @Override
  public boolean onPrepareOptionsMenu (Menu menu){
    if(Build.VERSION.SDK_INT >= 19 ){
      getWindow().getDecorView().postDelayed(new Runnable() {       
        @Override
        public void run() {
          paintArea.reDraw();          
        }
      }, 500);
    }
    
    return super.onPrepareOptionsMenu(menu);
  }
  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.mainmenu, menu);
		penIcon = menu.findItem(R.id.penicon);
		rubberIcon = menu.findItem(R.id.rubbericon);
		moveIcon = menu.findItem(R.id.moveicon);
		fuzzyIcon = menu.findItem(R.id.fuzzyicon);
		multiIcon = menu.findItem(R.id.multiicon);
		tergIcon = menu.findItem(R.id.tergicon);
		starIcon = menu.findItem(R.id.staricon);
		// The star tool is hidden and disabled, so it cannot be chosen from the menu. The pen icon
		// starts highlighted to match the pen mode set at start.
		starIcon.setVisible(false);
		starIcon.setEnabled(false);
		
		penIcon.setIcon(R.drawable.pen_en);
		return true;
	}

	@SuppressLint("NewApi") @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if(Build.VERSION.SDK_INT >= 19){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Each time the window regains focus, for example after a dialog closes, the flags are
			// set again on the decor view, but only while the "immersive" preference is on.
			if(hasFocus && prefs.getBoolean("immersive", false)){
				getWindow().getDecorView().setSystemUiVisibility(systemUIFlags);
			}
		}
	}
	
	
	
	/**
	 * Puts every tool icon back to its plain drawable. The mode helpers call this first and then
	 * highlight their own icon, so only the chosen tool looks active.
	 */
	private void disableAll(){
		penIcon.setIcon(R.drawable.pen);
		rubberIcon.setIcon(R.drawable.rubber);
		moveIcon.setIcon(R.drawable.move);
		starIcon.setIcon(R.drawable.star);
		fuzzyIcon.setIcon(R.drawable.fuzzy);
		multiIcon.setIcon(R.drawable.multi);
		tergIcon.setIcon(R.drawable.terg);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // A repeat count of 0 makes a held back key open the dialog once; returning true stops the
	    // default back action from closing the activity.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	    	alertDialog.show();
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	private void pushPenIcon(){
		disableAll();
		penIcon.setIcon(R.drawable.pen_en);
		paintArea.SetPen();
	}
	
	private void pushRubberIcon(){
		disableAll();
		rubberIcon.setIcon(R.drawable.rubber_en);
		paintArea.SetRubber();
		
	}
	
	private void pushColorIcon(){
		// The color cannot be changed while the rubber is active; the user gets a toast instead of
		// the picker.
		if(paintArea.isRubberOn() == false){
			AmbilWarnaDialog cd = new AmbilWarnaDialog(this, paintArea.GetPaintColor(), colorchangerListener);
			cd.show();			
		} else {
			Toast.makeText(getApplicationContext(), R.string.norubberchange, Toast.LENGTH_SHORT).show();
		}		
	}
	
	
	/**
	 * onOk passes the picked color to paintArea; cancelling leaves the current color as it is.
	 */
	AmbilWarnaDialog.OnAmbilWarnaListener colorchangerListener
	= new AmbilWarnaDialog.OnAmbilWarnaListener() {
		@Override
		public void onOk(AmbilWarnaDialog dialog, int color) {
			paintArea.SetColor(color);
		};
		@Override
		public void onCancel(AmbilWarnaDialog dialog) {
			// cancel was selected by the user
		}
	};
	
	/**
	 * Saves the picture and tells the user whether it was saved; returns whether it was.
	 */
	private boolean pushSaveIcon(){
		// SaveImage returns the saved file name or null. The success toast joins the image string,
		// the name and the saved string. The boolean lets the dialogs decide whether to finish.
		String filename = paintArea.SaveImage();
		if (filename == null) {
			Toast.makeText(this, R.string.errorsave, Toast.LENGTH_SHORT).show();
			return false;
		}
		Toast.makeText(this, this.getResources().getString(R.string.image) + filename + this.getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
		return true;
	}
	
	private void pushShareIcon(){
		// SendSocial returns null on failure, which is reported with the same save-error message.
		// A chooser with no app to handle it throws ActivityNotFoundException, which shows
		// errorsend.
		Intent shareIntent = paintArea.SendSocial();
		if (shareIntent == null) {
			Toast.makeText(this, R.string.errorsave, Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			startActivity(Intent.createChooser(shareIntent,this.getResources().getString(R.string.sendmessage)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(GesturePaintDrawingActivity.this, R.string.errorsend, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	
	private void pushSettingsIcon(){
		
		// The current brush settings go out as extras so the pen screen opens with them; its
		// answer comes back through onActivityResult under CODE_PEN_ACTIVITY.
		Intent penIntent = new Intent(this, GesturePaintPenActivity.class);
		penIntent.putExtra("size", paintArea.GetSize());
		penIntent.putExtra("3D", paintArea.Get3D());
		penIntent.putExtra("alpha", paintArea.GetMyAlpha());
		penIntent.putExtra("blur", paintArea.GetBlur());
		penIntent.putExtra("stroke", paintArea.GetStroke());
		penIntent.putExtra("color", paintArea.GetCurrentColor());
		startActivityForResult(penIntent, CODE_PEN_ACTIVITY);				
	}
	
	
	private void pushMoveIcon(){
		disableAll();
		moveIcon.setIcon(R.drawable.move_en);
		// Works as a toggle: the first press turns scaling on, and a press while scaling is on
		// resets it. The move icon is highlighted in both cases.
		if(paintArea.GetScaling() == false){
			paintArea.SetScaling(true);
		} else {
			paintArea.ResetScaling();
		}
	}

	
	private void pushUndoIcon(){
		// Undo and Redo return false when there is nothing left to step through, and a toast says
		// so.
		if(!paintArea.Undo()){
			Toast.makeText(GesturePaintDrawingActivity.this, R.string.noundo, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	private void pushRedoIcon(){
		if(!paintArea.Redo()){
			Toast.makeText(GesturePaintDrawingActivity.this, R.string.noredo, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	private void pushMultiIcon(){
		disableAll();
		multiIcon.setIcon(R.drawable.multi_en);
		Toast.makeText(getApplicationContext(), R.string.multi_on, Toast.LENGTH_SHORT).show();
		paintArea.SetMulti(true);
	}
	
	private void pushFuzzyIcon(){
		disableAll();
		fuzzyIcon.setIcon(R.drawable.fuzzy_en);
		Toast.makeText(getApplicationContext(), R.string.fuzzy_on, Toast.LENGTH_SHORT).show();
		paintArea.SetFuzzy(true);
	}
	
	private void pushTergIcon(){
		disableAll();
		tergIcon.setIcon(R.drawable.terg_en);
		Toast.makeText(getApplicationContext(), R.string.terg_on, Toast.LENGTH_SHORT).show();
		paintArea.SetTergi();
	}
	
	private void pushStarIcon(){
		disableAll();
		starIcon.setIcon(R.drawable.star_en);
		Toast.makeText(getApplicationContext(), R.string.star_on, Toast.LENGTH_SHORT).show();
		paintArea.SetStar(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.penicon:
			pushPenIcon();
			break;
		case R.id.rubbericon:
			pushRubberIcon();
			break;
		case R.id.coloricon:
			pushColorIcon();			
			break;
		case R.id.moveicon:
			pushMoveIcon();			
			break;
		case R.id.undoicon:
			pushUndoIcon();
			break;
		case R.id.redoicon:
			pushRedoIcon();
			break;
		case R.id.gestureicon:

			Intent gestureIntent = new Intent(this,
					GesturePaintGestureActivity.class);
			// The gesture screen returns the recognized name, which onActivityResult sends to the
			// matching helper.
			startActivityForResult(gestureIntent, CODE_GESTURE_ACTIVITY);

			break;
		case R.id.saveicon:
			pushSaveIcon();
			break;
		case R.id.settingsicon:
			pushSettingsIcon();	
			break;
		case R.id.shareicon:
			pushShareIcon();	
			break;
		case R.id.newicon:
			
			newDialog.show();
			
			break;
		
		case R.id.multiicon:
			pushMultiIcon();
			break;
			
			
		case R.id.fuzzyicon:
			pushFuzzyIcon();
			break;
			
		case R.id.tergicon:
			pushTergIcon();
			break;
			
		case R.id.staricon:
			pushStarIcon();
			break;
		
		case R.id.preferenceicon:		
			Intent pref = new Intent(this, GesturePaintPreferenceActivity.class);
			startActivity(pref);
			break;
		default:
			// Ids not listed go to the superclass; every handled id falls through to return true.
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CODE_PEN_ACTIVITY) {
			// A cancelled or failed pen screen leaves every brush setting as it was.
			if (resultCode == Activity.RESULT_OK) {
				Bundle datas = data.getExtras();

				paintArea.SetSize(datas.getFloat("size"));
				// Blur wins over 3D. blur=true with 3D=true calls only SetBlur(true); blur=false
				// with 3D=true calls Set3D(true); both false calls SetBlur(false).
				if (datas.getBoolean("blur") == true) {
					paintArea.SetBlur(true);
				} else if (datas.getBoolean("3D") == true) {
					paintArea.Set3D(true);
				} else {
					paintArea.SetBlur(false);
				}
				paintArea.SetMyAlpha(datas.getInt("alpha"));
				paintArea.SetStroke(datas.getBoolean("stroke"));

			}
		} else if (requestCode == CODE_GESTURE_ACTIVITY) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle datas = data.getExtras();
				// Each known name goes to the same helper as its menu item, and any other name
				// does nothing. The help gesture never arrives here, because the gesture screen
				// opens help itself and sends no result.
				String gestName = datas.getString("name");

				/* Esegui l'azione del gesto */

				if ("Penna".equals(gestName)) {
					pushPenIcon();
				} else if ("Gomma".equals(gestName)) {
					pushRubberIcon();
				} else if ("Colore".equals(gestName)) {
					pushColorIcon();
				} else if ("Muovi".equals(gestName)) {
					pushMoveIcon();
				} else if ("Salva".equals(gestName)) {
					pushSaveIcon();
				} else if ("Pennello".equals(gestName)) {
					pushSettingsIcon();
				} else if ("Condividi".equals(gestName)) {
					pushShareIcon();
				} else if ("Annulla".equals(gestName)) {
					pushUndoIcon();
				} else if ("Ripeti".equals(gestName)) {
					pushRedoIcon();
				}
			}
		}
	}
}
