/*
 * Checks which points a TouchToken keeps for each PointTracking mode after one finger's start and
 * two moves. Missing points come back as the shared TouchPoint.ErrorPoint, which points turns into
 * NaN so one array comparison covers a mode's start, previous and last points. Further tests read
 * the Path mode's stored sequence and ask about fingers the token never saw or cannot answer for.
 */
package ObdeRio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TouchTokenTest {

	/** A token of the mode after a start at (1,1), moves to (2,2) and (3,3) of finger 0. */
	private static TouchToken touched(PointTracking mode) {
		TouchToken token = new TouchToken(mode);
		token.Save(new TouchEventArgs(1, 1, 0, TouchType.Start));
		token.Save(new TouchEventArgs(2, 2, 0, TouchType.Move));
		token.Save(new TouchEventArgs(3, 3, 0, TouchType.Move));
		return token;
	}

	/** The x of the start, previous and last points, NaN where the mode keeps none. */
	private static double[] points(TouchToken token) {
		TouchPoint[] points = { token.GetStartPosition(0), token.GetPreviousPosition(0), token.GetPosition(0) };
		double[] xs = new double[3];
		for (int i = 0; i < 3; i++)
			xs[i] = points[i] == TouchPoint.ErrorPoint ? Double.NaN : points[i].X;
		return xs;
	}

	@Test
	public void everyModeKeepsItsPoints() {
		double no = Double.NaN;
		assertArrayEquals(new double[] { no, no, 3 }, points(touched(PointTracking.Last)), 0);
		assertArrayEquals(new double[] { no, 2, 3 }, points(touched(PointTracking.Previous)), 0);
		assertArrayEquals(new double[] { 1, no, 3 }, points(touched(PointTracking.StartLast)), 0);
		assertArrayEquals(new double[] { 1, 2, 3 }, points(touched(PointTracking.StartPrevious)), 0);
		assertArrayEquals(new double[] { 1, 2, 3 }, points(touched(PointTracking.Path)), 0);
	}

	@Test
	public void pathKeepsEveryPointInOrder() {
		TouchToken path = touched(PointTracking.Path);
		assertEquals(3, path.GetPathLength(0));
		// Index 1 is the second saved point, the move to (2,2).
		assertEquals(2, path.GetPositionAtTime(0, 1).X, 0);
		// Finger 1 never touched, so its path is empty rather than an error.
		assertEquals(0, path.GetPathLength(1));
		assertSame(TouchPoint.ErrorPoint, path.GetStartPosition(1));
	}

	@Test
	public void unknownFingersAreErrors() {
		TouchToken token = touched(PointTracking.StartPrevious);
		// A later finger id, 10, is saved with a Start, yet the assertion below still expects
		// ErrorPoint for it.
		token.Save(new TouchEventArgs(9, 9, 10, TouchType.Start));
		assertSame(TouchPoint.ErrorPoint, token.GetPosition(10));
		assertSame(TouchPoint.ErrorPoint, token.GetStartPosition(-1));
		// StartPrevious keeps no path, and the length query gives -1 for it.
		assertEquals(-1, token.GetPathLength(0));
	}
}
