// One finger's drag, recognised by the gesture-expression library: Start, then Move as often as
// it comes, disabled by End. Touch events come from standard input, one a line: phase (Start,
// Move or End), finger id, x, y. Each thing the gesture raises is printed with the token's start
// and last points of finger 0. Build the classes first (mvn -q compile), then:
//   printf 'Start 0 10 10\nMove 0 20 15\nEnd 0 30 20\n' | java -cp target/classes examples/DragExample.java
import java.io.BufferedReader;
import java.io.InputStreamReader;

import MireZo.BinaryTmpExp;
import MireZo.Emitter;
import MireZo.SimpleTmpExp;
import MireZo.StateChangedEvent;
import MireZo.StateChangedHandler;
import MireZo.TmpOperator;
import ObdeRio.PointTracking;
import ObdeRio.TouchContent;
import ObdeRio.TouchEventArgs;
import ObdeRio.TouchPoint;
import ObdeRio.TouchToken;
import ObdeRio.TouchType;

public class DragExample {

	public static void main(String[] args) throws Exception {
		SimpleTmpExp move = new SimpleTmpExp(new TouchContent(TouchType.Move, 0));
		move.Iterative = true;
		BinaryTmpExp drag = new BinaryTmpExp(new SimpleTmpExp(new TouchContent(TouchType.Start, 0)),
				new BinaryTmpExp(move, new SimpleTmpExp(new TouchContent(TouchType.End, 0)), TmpOperator.Disabling),
				TmpOperator.Enabling);
		TouchToken token = new TouchToken(PointTracking.StartLast);
		drag.addPerformingListener(print("Performing", token));
		drag.addCompletedListener(print("Completed", token));
		drag.addErrorListener(print("Error", token));

		Emitter emitter = new Emitter();
		emitter.SetGestureDescription(drag);
		emitter.StartRecognition(token);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] event = line.trim().split("\\s+");
			if (event.length == 4)
				emitter.FeedDeviceEvent(new TouchEventArgs(Double.parseDouble(event[2]), Double.parseDouble(event[3]),
						Integer.parseInt(event[1]), TouchType.valueOf(event[0])));
		}
	}

	private static StateChangedHandler print(final String raised, final TouchToken token) {
		return new StateChangedHandler() {
			public void OnStateChanged(StateChangedEvent evt) {
				TouchPoint start = token.GetStartPosition(0), last = token.GetPosition(0);
				System.out.println(raised + ": start (" + start.X + ", " + start.Y + "), last (" + last.X + ", "
						+ last.Y + ")");
			}
		};
	}
}
