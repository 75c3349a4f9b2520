package it.ncorti.gesturepaint;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/*
 * This class represent the "Preferences" activity
 * 
 * It shows the help and immersive settings that the drawing activity reads at start
 * 
 */
public class GesturePaintPreferenceActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
	}
}
