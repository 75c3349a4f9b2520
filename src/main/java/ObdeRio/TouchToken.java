/*
 * Records touch positions per touch id for the tracking mode chosen at construction, in a fixed
 * array of vectors indexed by id. The constructor pre-fills each vector with unset points in the
 * slot layout the mode needs, Save writes new positions into those slots or appends them, and the
 * Get methods read the slots back. Lookups for an unknown id, or for a position the mode does not
 * keep, return the shared TouchPoint.ErrorPoint.
 */
package ObdeRio;

import MireZo.Token;

import java.util.Vector;

public class TouchToken extends Token {

	public PointTracking tracking;
	private int TouchCount;
	private Vector<TouchPoint>[] touches;

	public TouchToken(PointTracking tracking) {
		this(tracking, 10); // default, initialize 10 touch points.
	}

	/**
	 * Ids 0 to touchCount - 1 are tracked; a count of zero gives an empty array so every id is
	 * ignored, and a negative count fails at array creation.
	 */
	public TouchToken(PointTracking tracking, int touchCount) {
		this.tracking = tracking;
		this.TouchCount = touchCount;

		touches = new Vector[this.TouchCount];
		// Slot layouts: Last holds [last], Previous [previous, last], StartLast [start, last],
		// StartPrevious [start, previous, last]; Path starts empty and grows.
		for (int i = 0; i < touches.length; i++) {
			switch (this.tracking) {
			case Last:
				touches[i] = new Vector<TouchPoint>(1);
				touches[i].add(new TouchPoint());
				break;
			case Previous:
				touches[i] = new Vector<TouchPoint>(2);
				touches[i].add(new TouchPoint());
				touches[i].add(new TouchPoint());
				break;
			case Path:
				touches[i] = new Vector<TouchPoint>();
				break;
			case StartLast:
				touches[i] = new Vector<TouchPoint>(2);
				touches[i].add(new TouchPoint());
				touches[i].add(new TouchPoint());
				break;
			case StartPrevious:
				touches[i] = new Vector<TouchPoint>(3);
				touches[i].add(new TouchPoint());
				touches[i].add(new TouchPoint());
				touches[i].add(new TouchPoint());
				break;
			}
		}
	}

	/**
	 * Events with an out-of-range id are dropped without any signal.
	 */
	public void Save(TouchEventArgs args) {
		if (args.Id < 0 || args.Id >= touches.length)
			return;
		int tid = args.Id;
		switch (tracking) {
		case Last:
			touches[tid].set(0, new TouchPoint(args.point.X, args.point.Y));
			break;

		// Example: saving (1,1) then (2,2) leaves the slots as [(1,1),(2,2)], so GetPosition gives
		// (2,2) and GetPreviousPosition gives (1,1).
		case Previous:
			touches[tid].set(0, touches[tid].get(1));
			touches[tid].set(1, new TouchPoint(args.point.X, args.point.Y));

			break;
		// Appends on every event, Start included, so a new touch with the same id continues the
		// old path and the vector keeps growing.
		case Path:
			touches[tid].add(new TouchPoint(args.point.X, args.point.Y));
			break;
		// The start slot changes only on a Start event; Move and End update just the last slot.
		case StartLast:
			if (args.type == TouchType.Start)
				touches[tid].set(0, new TouchPoint(args.point.X, args.point.Y));
			touches[tid].set(1, new TouchPoint(args.point.X, args.point.Y));
			break;
		// A Start sets the start slot and then also shifts the others: Start(0,0) then Move(5,5)
		// gives [(0,0),(0,0),(5,5)].
		case StartPrevious:
			if (args.type == TouchType.Start)
				touches[tid].set(0, new TouchPoint(args.point.X, args.point.Y));
			touches[tid].set(1, touches[tid].get(2));
			touches[tid].set(2, new TouchPoint(args.point.X, args.point.Y));

			break;
		}
	}

	/**
	 * Before any Save, the fixed-slot modes return the unset constructor point, while Path returns
	 * ErrorPoint.
	 */
	public TouchPoint GetPosition(int touchId) {
		if (touchId < 0 || touchId >= touches.length)
			return TouchPoint.ErrorPoint;
		switch (tracking) {
		case Last:
			return touches[touchId].get(0);
		case Previous:
		case StartLast:
			return touches[touchId].get(1);
		case StartPrevious:
			return touches[touchId].get(2);
		case Path:
			return (touches[touchId].size() == 0) ? TouchPoint.ErrorPoint : touches[touchId].get(touches[touchId]
					.size() - 1);
		default:
			return TouchPoint.ErrorPoint;
		}
	}

	/**
	 * Path needs at least two saved points, so a single point yields ErrorPoint.
	 */
	public TouchPoint GetPreviousPosition(int touchId) {
		if (touchId < 0 || touchId >= touches.length)
			return TouchPoint.ErrorPoint;
		switch (tracking) {
		case Previous:
			return touches[touchId].get(0);
		case StartPrevious:
			return touches[touchId].get(1);
		case Path:
			return (touches[touchId].size() < 2) ? TouchPoint.ErrorPoint : touches[touchId].get(touches[touchId]
					.size() - 2);
		default:
			return TouchPoint.ErrorPoint;
		}
	}

	/**
	 * Before any Start event in StartLast or StartPrevious, this returns the unset constructor
	 * point, not ErrorPoint.
	 */
	public TouchPoint GetStartPosition(int touchId) {
		if (touchId < 0 || touchId >= touches.length)
			return TouchPoint.ErrorPoint;
		switch (tracking) {
		case Path:
			return (touches[touchId].size() == 0) ? TouchPoint.ErrorPoint : touches[touchId].get(0);
		case StartLast:
		case StartPrevious:
			return touches[touchId].get(0);
		default:
			return TouchPoint.ErrorPoint;
		}
	}

	/**
	 * Index i counts saved points from 0, the oldest, and works only in Path mode.
	 */
	public TouchPoint GetPositionAtTime(int touchId, int i) {
		if (touchId < 0 || touchId >= touches.length)
			return TouchPoint.ErrorPoint;
		if (tracking != PointTracking.Path)
			return TouchPoint.ErrorPoint;
		if (i < 0 || i >= touches[touchId].size())
			return TouchPoint.ErrorPoint;
		return touches[touchId].get(i);
	}

	/**
	 * Returns -1 for an unknown id or any mode other than Path, otherwise the number of saved
	 * points.
	 */
	public int GetPathLength(int touchId) {
		if (touchId < 0 || touchId >= touches.length)
			return -1;
		if (tracking != PointTracking.Path)
			return -1;
		else
			return touches[touchId].size();
	}
}
