/*
 * Matches a gesture drawn on the overlay against the gestures raw resource and returns the best
 * match's name to the caller as the "name" extra with RESULT_OK. The help gesture and the help
 * button open the gesture help list and keep this screen open. Empty or weak predictions show a
 * not-known toast. One Toast is reused, so each message replaces the previous one.
 */
package it.ncorti.gesturepaint;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

public class GesturePaintGestureActivity extends Activity {

	Toast gestureToast;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gesture);

		// The library is loaded once here and captured by the listener through the final variable.
		final GestureLibrary gestLibrary = GestureLibraries.fromRawResource(this, R.raw.gestures);
		if (!gestLibrary.load()) {
			finish();
		}

		// A single toast is reused, with its text changed for each gesture.
		gestureToast = Toast.makeText(getApplicationContext(), "",
				Toast.LENGTH_SHORT);

		final GestureOverlayView gow = (GestureOverlayView) findViewById(R.id.gestureOverlay);
		
		gow.addOnGesturePerformedListener(new GestureOverlayView.OnGesturePerformedListener() {

			@Override
			public void onGesturePerformed(GestureOverlayView overlay,
					Gesture gesture) {

				ArrayList<Prediction> predList = gestLibrary
						.recognize(gesture);
				// recognize orders predictions by score, best first, so only the top one is
				// checked: it must score above 3, so 3.0 is rejected and 3.5 accepted.
				if(predList == null || predList.size() <= 0 || predList.get(0).score <= 3) {
					
					gestureToast.setText(R.string.notknown); 
					gestureToast.show();
					return ;
				}
				for (int i = 0; i < predList.size(); i++) {
					// Every prediction's name and score goes to stderr, which shows how close the
					// other matches came.
					System.err.println("name " + predList.get(i).name
							+ " score " + predList.get(i).score);
				}

				/* Ottengo il nome del predict migliore */
				Prediction best = predList.get(0);
				gestureToast.setText(gestureDescription(best.name));

				// The help gesture opens the help list without setting a result, so the user can
				// keep drawing gestures here afterwards.
				if ("Aiuto".equals(best.name)) {

					Intent inte = new Intent(
							GesturePaintGestureActivity.this,
							GesturePaintGestureHelpActivity.class);
					startActivity(inte);
				} else {
					// The name is returned as the "name" extra; the toast set above shows the
					// gesture's description while the screen closes.
					Intent inte = new Intent();
					inte.putExtra("name", best.name);
					setResult(RESULT_OK, inte);
					gestureToast.show();
					finish();
				}

			}
		});
		
		//Bottone Uscita
		Button exit = (Button) findViewById(R.id.buttonexit);

		exit.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		
		//Bottone Aiuto
		Button help = (Button) findViewById(R.id.buttonhelpgesture);

		help.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent inte = new Intent(GesturePaintGestureActivity.this,
						GesturePaintGestureHelpActivity.class);
				startActivity(inte);

			}
		});
	}
	
	
	/**
	 * Maps a gesture name to the string resource for its description; any other name falls back to
	 * app_name.
	 */
	private int gestureDescription(String name)
	{
		return "Penna".equals(name) ? R.string.pen : 
		"Gomma".equals(name) ? R.string.rubber : 
		"Colore".equals(name) ? R.string.color : 
		"Muovi".equals(name) ? R.string.movemode : 
		"Salva".equals(name) ? R.string.save :
		"Pennello".equals(name) ? R.string.settings :
		"Condividi".equals(name) ? R.string.share :
		"Annulla".equals(name) ? R.string.undo :
		"Ripeti".equals(name) ? R.string.redo : R.string.app_name;
		
	}

}
