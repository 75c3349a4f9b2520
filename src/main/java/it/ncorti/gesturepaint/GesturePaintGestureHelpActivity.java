/*
 * Lists every gesture stored in the gestures raw resource, each as a yellow thumbnail next to its
 * description. onCreate makes one GestureAndImage for each stored gesture, so a name with several
 * gestures gets several rows, and hands the list to GestureAdapter. If the library fails to load,
 * the list is empty.
 */
package it.ncorti.gesturepaint;

import android.app.ListActivity;
import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Vector;

public class GesturePaintGestureHelpActivity extends ListActivity {

	/**
	 * Used as both width and height of each thumbnail, in pixels.
	 */
	private int THUMB_SIZE = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		List<GestureAndImage> gestList = new Vector<GestureAndImage>();
		
		GestureLibrary gestLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
		
		Bitmap bitmap;
		List<Gesture> gesture;

		if (gestLib.load()) {
			for (String aName : gestLib.getGestureEntries()) {
				gesture = gestLib.getGestures(aName);
				for (Gesture aGesture : gesture) {
					// An inset of 0 lets each stroke fill the whole 100 by 100 thumbnail.
					bitmap = aGesture.toBitmap(THUMB_SIZE, THUMB_SIZE, 0,
							Color.YELLOW);
					gestList.add(new GestureAndImage(aName, bitmap));
				}
			}
		}

		setListAdapter(new GestureAdapter(this,
				R.layout.items_list_item, gestList));
	}

	
	private class GestureAdapter extends ArrayAdapter<GestureAndImage> {

		private List<GestureAndImage> allGestList;

		public GestureAdapter(Context context, int textViewResourceId,
				List<GestureAndImage> l) {

			super(context, textViewResourceId, l);
			// The adapter keeps its own reference to the list, and getView reads rows from it by
			// position.
			allGestList = l;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;

			// Recycled rows are reused, and a new row is inflated only when the list has none to
			// give.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.items_list_item, null);
			}

			GestureAndImage gest = allGestList.get(position);

			if (gest != null) {
				ImageView iv = (ImageView) v.findViewById(R.id.gestbitmap);
				if (iv != null) {
					iv.setImageBitmap(gest.GetBitmap());
				}

				TextView tv = (TextView) v.findViewById(R.id.gestname);
				if (tv != null) {
					// The text is a string resource id from the name; names not in the table show
					// the app name.
					tv.setText(gestureDescription(gest.GetName()));
				}
				
				

			}
			return v;
		}
	}
	
	/**
	 * The same name-to-description table as in the gesture screen, so both screens label gestures
	 * alike.
	 */
	private int gestureDescription(String name)
	{return "Penna".equals(name) ? R.string.pen : 
		"Gomma".equals(name) ? R.string.rubber : 
		"Colore".equals(name) ? R.string.color : 
		"Muovi".equals(name) ? R.string.movemode : 
		"Salva".equals(name) ? R.string.save :
		"Pennello".equals(name) ? R.string.settings :
		"Condividi".equals(name) ? R.string.share :
		"Annulla".equals(name) ? R.string.undo :
		"Ripeti".equals(name) ? R.string.redo : R.string.app_name;}

}
