/*
 * Mutable two-coordinate point; the no-argument constructor marks a point as unset.
 */
package ObdeRio;

public class TouchPoint {

	/**
	 * Single shared instance returned by failed TouchToken lookups, so changing its coordinates
	 * affects every later failed lookup.
	 */
	public static TouchPoint ErrorPoint = new TouchPoint();
	public double X, Y;

	public TouchPoint() {
		// Double.MIN_VALUE is the smallest positive double, so an unset point lies next to (0,0),
		// not far negative.
		X = Double.MIN_VALUE;
		Y = Double.MIN_VALUE;
	}

	public TouchPoint(double x, double y) {
		this.X = x;
		this.Y = y;
	}
}
