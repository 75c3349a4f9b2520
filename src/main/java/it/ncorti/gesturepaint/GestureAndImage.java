package it.ncorti.gesturepaint;

import android.graphics.Bitmap;

/**
 * This class simply contains a name for a gesture and the
 * corresponding thumbnail (Bitmap) image.
 * This object can be easily stored in an ArrayList.
 */
public class GestureAndImage {
	private String name;
	private Bitmap bit;
	
	/**
	 * Keeps the given name and bitmap references as they are, and either may be null.
	 */
	public GestureAndImage(String n, Bitmap b) {
		super();
		name = n;
		bit = b;
	}
	
	public String GetName() {
		return name;
	}
	
	public Bitmap GetBitmap() {
		return bit;
	}
}
