package it.ncorti.gesturepaint;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/*
 * This class represent a primitive object that can be drawed on canvas
 * 
 * In this class every object is stored and his matrix, so we can move, rotate,
 * scale everything
 * 
 * 
 */
public class GraphicPrimitive {

	// Containers
	Path points;
	Matrix matr;
	Paint paint;

	/**
	 * Keeps the given references, so later changes made through them by the caller show here.
	 */
	public GraphicPrimitive(Path po, Matrix m, Paint p) {
		// Set object paths, paint and matrix
		points = po;
		matr = m;
		paint = p;
	}
}
