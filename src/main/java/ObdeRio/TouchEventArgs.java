/*
 * Arguments of one touch event: position, touch type and touch id. The no-argument form gives a
 * Start event for id 0 at the unset point.
 */
package ObdeRio;

import MireZo.ExpEventArgs;

public class TouchEventArgs extends ExpEventArgs{
	public TouchPoint point = new TouchPoint();
	public TouchType type;
	public int Id;
	public TouchEventArgs(){
		type = TouchType.Start;
	}
	public TouchEventArgs(double x, double y, int id, TouchType type){
		point.X = x;
		point.Y = y;
		this.type = type;
		this.Id = id;
	}
}
