/*
 * Tests that build touch gestures from leaves and binary or order-independent nodes, then drive
 * them through one Emitter and check what the root raised. Each test calls recognise to hang
 * recorders on the root and start recognition, then calls feed, which numbers the touch events and
 * reports the last thing raised. The emitter, token and counter are fields, so events fed in one
 * call of feed stay known to later calls within the same test. Some tests also read node states or
 * the token's saved points after the events.
 */
package MireZo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ObdeRio.PointTracking;
import ObdeRio.TouchContent;
import ObdeRio.TouchEventArgs;
import ObdeRio.TouchToken;
import ObdeRio.TouchType;

public class GestureExpressionTest {

	private static final TouchType START = TouchType.Start, MOVE = TouchType.Move, END = TouchType.End;

	/**
	 * Shared by every recognise call in a test, so each later SetGestureDescription replaces the
	 * gesture that came before it.
	 */
	private final Emitter emitter = new Emitter();
	/**
	 * StartLast keeps each finger's first and latest point, which the drag test reads after the
	 * gesture completes.
	 */
	private final TouchToken token = new TouchToken(PointTracking.StartLast);
	/** Events fed so far; each event's x and y are its number. */
	private int fed;
	/** What the gesture's root raised, in order. */
	private final List<String> raised = new ArrayList<String>();

	private static SimpleTmpExp leaf(TouchType type, int finger) {
		return new SimpleTmpExp(new TouchContent(type, finger));
	}

	private static BinaryTmpExp join(TmpExp left, TmpOperator operator, TmpExp right) {
		return new BinaryTmpExp(left, right, operator);
	}

	/**
	 * Sets the flag on the same node and returns that node, so an iterative operand can be written
	 * inline inside join.
	 */
	private static <T extends TmpExp> T iterative(T exp) {
		exp.Iterative = true;
		return exp;
	}

	/**
	 * Appends the name to raised on every notification, without looking at the event, so only the
	 * order of notifications is checked.
	 */
	private StateChangedHandler record(final String name) {
		return new StateChangedHandler() {
			public void OnStateChanged(StateChangedEvent evt) {
				raised.add(name);
			}
		};
	}

	/**
	 * Listeners go on the root only, so raised never holds what inner nodes raise; the description
	 * is set before StartRecognition hands over the token.
	 */
	private void recognise(TmpExp gesture) {
		gesture.addPerformingListener(record("Performing"));
		gesture.addCompletedListener(record("Completed"));
		gesture.addErrorListener(record("Error"));
		emitter.SetGestureDescription(gesture);
		emitter.StartRecognition(token);
	}

	/** Feeds the events, each a phase and a finger, and gives the last thing the root raised. */
	private String feed(Object... events) {
		// Cleared first, so the result reflects only the events given in this call and not those
		// of an earlier one.
		raised.clear();
		// Java evaluates arguments left to right, so ++fed runs before fed is read and x equals y;
		// the third event fed in a test is at (3,3).
		for (int i = 0; i < events.length; i += 2)
			emitter.FeedDeviceEvent(new TouchEventArgs(++fed, fed, (Integer) events[i + 1], (TouchType) events[i]));
		// The empty string marks a call in which the root raised nothing.
		return raised.isEmpty() ? "" : raised.get(raised.size() - 1);
	}

	@Test
	public void aDragIsRecognisedThroughEmitter() {
		BinaryTmpExp drag = join(leaf(START, 0), TmpOperator.Enabling,
				join(iterative(leaf(MOVE, 0)), TmpOperator.Disabling, leaf(END, 0)));
		recognise(drag);
		assertEquals("Performing", feed(START, 0, MOVE, 0, MOVE, 0));
		assertEquals("Completed", feed(END, 0));
		assertEquals(ExecState.Completed, drag.getState());
		// START was the first event fed, at (1,1), so the start x is 1.
		assertEquals(1, token.GetStartPosition(0).X, 0);
		// END was the fourth event fed, at (4,4), so the last y is 4.
		assertEquals(4, token.GetPosition(0).Y, 0);
	}

	@Test
	public void choicesTakeOneBranch() {
		recognise(join(leaf(START, 0), TmpOperator.Choice, leaf(START, 1)));
		assertEquals("Completed", feed(START, 1));

		// A plain choice lets both branches start; the immediate one drops the other at the first start.
		recognise(join(join(leaf(START, 0), TmpOperator.Enabling, leaf(END, 0)), TmpOperator.Choice,
				join(leaf(START, 1), TmpOperator.Enabling, leaf(END, 1))));
		// Both branches take their START; END of finger 1 then finishes the right branch and the
		// whole choice.
		assertEquals("Completed", feed(START, 0, START, 1, END, 1));
		recognise(join(join(leaf(START, 0), TmpOperator.Enabling, leaf(END, 0)), TmpOperator.ImmediateChoice,
				join(leaf(START, 1), TmpOperator.Enabling, leaf(END, 1))));
		// Once START 0 commits the immediate choice to the left branch, START 1 has no taker.
		assertEquals("Error", feed(START, 0, START, 1));
		// The immediate choice tells its parent that it is performing.
		recognise(join(join(join(leaf(START, 0), TmpOperator.Enabling, leaf(END, 0)), TmpOperator.ImmediateChoice,
				join(leaf(START, 1), TmpOperator.Enabling, leaf(END, 1))), TmpOperator.Enabling, leaf(START, 2)));
		assertEquals("Performing", feed(START, 0));
	}

	@Test
	public void enablingKeepsItsOrder() {
		recognise(join(leaf(START, 0), TmpOperator.Enabling, leaf(START, 1)));
		assertEquals("Error", feed(START, 1));
		// After the error, recognition is started again before the next events are fed.
		emitter.StartRecognition(token);
		assertEquals("Performing", feed(START, 0));
		assertEquals("Completed", feed(START, 1));
	}

	@Test
	public void synchronizedParallelWaitsForBothAndParallelForEither() {
		recognise(join(leaf(START, 0), TmpOperator.SynchronizedParallel, leaf(START, 1)));
		// One side done is only Performing; the gesture completes when the other side is also
		// done.
		assertEquals("Performing", feed(START, 1));
		assertEquals("Completed", feed(START, 0));
		recognise(join(leaf(START, 0), TmpOperator.Parallel, leaf(START, 1)));
		assertEquals("Completed", feed(START, 1));
	}

	@Test
	public void disablingEndsTheLeftSide() {
		BinaryTmpExp moves = join(iterative(leaf(MOVE, 0)), TmpOperator.Disabling, leaf(END, 0));
		recognise(moves);
		assertEquals("Performing", feed(MOVE, 0, MOVE, 0));
		assertEquals("Completed", feed(END, 0));
		// Completion of the right side leaves the iterative move leaf Disabled rather than waiting
		// for more moves.
		assertEquals(ExecState.Disabled, moves.getLeftOperand().getState());
		// With the move leaf disabled, no leaf takes a further MOVE.
		assertEquals("Error", feed(MOVE, 0));
	}

	@Test
	public void anOptionalRightSideMayBeLeftOut() {
		SimpleTmpExp end = leaf(END, 0);
		// Marked optional, the END leaf is not needed for the Enabling node to complete.
		end.Optional = true;
		recognise(join(leaf(START, 0), TmpOperator.Enabling, end));
		assertEquals("Completed", feed(START, 0));
	}

	@Test
	public void anIterativeGestureIsRecognisedAgain() {
		recognise(iterative(join(leaf(START, 0), TmpOperator.Enabling, leaf(END, 0))));
		assertEquals("Completed", feed(START, 0, END, 0));
		// The iterative root starts again after completing, so the same pair of events completes
		// it a second time.
		assertEquals("Completed", feed(START, 0, END, 0));
	}

	@Test
	public void anEventNoLeafTakesIsAnError() {
		recognise(leaf(START, 0));
		assertEquals("Error", feed(MOVE, 0));
	}

	@Test
	public void aLeafEnabledDuringAnEventIsNotOfferedIt() {
		// Both leaves watch START of finger 0; the right leaf is enabled by the first event but
		// only receives the second one.
		recognise(join(leaf(START, 0), TmpOperator.Enabling, leaf(START, 0)));
		assertEquals("Performing", feed(START, 0));
		assertEquals("Completed", feed(START, 0));
	}

	@Test
	public void orderIndependenceTakesSequencesInAnyOrder() {
		ComplexTmpExp both = new ComplexTmpExp();
		both.AddOperand(join(leaf(START, 0), TmpOperator.Enabling, leaf(END, 0)));
		both.AddOperand(join(leaf(START, 1), TmpOperator.Enabling, leaf(END, 1)));
		recognise(both);
		// Finger 1's sequence is finished before finger 0's starts; the node keeps performing
		// until finger 0 ends too.
		assertEquals("Performing", feed(START, 1, END, 1, START, 0));
		assertEquals("Completed", feed(END, 0));
	}

	@Test
	public void iterativeOrderIndependenceCompletes() {
		ComplexTmpExp both = iterative(new ComplexTmpExp());
		both.AddOperand(leaf(START, 1));
		both.AddOperand(leaf(START, 0));
		recognise(both);
		assertEquals("Performing", feed(START, 1));
		assertEquals("Completed", feed(START, 0));
		// Restarted after completing, the node again needs both operands, here taken in the other
		// order.
		assertEquals("Completed", feed(START, 0, START, 1));
		// An error starts it afresh, so both operands are needed again.
		assertEquals("Performing", feed(START, 1));
		assertEquals("Error", feed(MOVE, 0));
		assertEquals("Performing", feed(START, 0));
	}

	@Test
	public void orderIndependenceEnabledAgainByItsParentNeedsEveryOperandAgain() {
		ComplexTmpExp starts = new ComplexTmpExp();
		starts.AddOperand(leaf(START, 0));
		starts.AddOperand(leaf(START, 1));
		recognise(iterative(join(starts, TmpOperator.Enabling, leaf(END, 0))));
		assertEquals("Completed", feed(START, 0, START, 1, END, 0));
		// The second round needs START 1 again, so END 0 straight after START 0 has no taker.
		assertEquals("Error", feed(START, 0, END, 0));
	}

	@Test
	public void aRemovedOperandNoLongerDrivesTheNode() {
		ComplexTmpExp starts = new ComplexTmpExp();
		SimpleTmpExp removed = leaf(START, 2);
		starts.AddOperand(leaf(START, 0));
		starts.AddOperand(leaf(START, 1));
		starts.AddOperand(removed);
		starts.RemoveOperand(removed);
		recognise(starts);
		Emitter other = new Emitter();
		other.SetGestureDescription(removed);
		other.StartRecognition(token);
		// Finger 5 matches no leaf, so this event drives removed into Error through the second
		// emitter.
		other.FeedDeviceEvent(new TouchEventArgs(1, 1, 5, START));
		assertEquals(ExecState.Error, removed.getState());
		assertEquals(ExecState.Enabled, starts.getState());
		// Nothing has been fed through the first emitter, so any entry here could only come from
		// starts hearing removed's error.
		assertEquals(0, raised.size());
	}
}
