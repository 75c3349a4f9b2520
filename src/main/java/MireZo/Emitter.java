/*
 * Flattens a gesture tree into its leaf expressions and feeds each input event to them.
 * SetGestureDescription must run before events are fed, so the leaf and flag lists match the tree;
 * StartRecognition then resets the tree. Events take effect through leaf Consume and Invalidate,
 * whose raised state changes climb the tree through the parents' listeners.
 */
package MireZo;

import java.util.Vector;

public class Emitter {
	/// #region Lists

	protected TmpExp gesture;
	protected Vector<SimpleTmpExp> leafs;
	protected Vector<Boolean> flags;
	
	public Emitter()
	{
		gesture = null;
		leafs = new Vector<SimpleTmpExp>();
		flags = new Vector<Boolean>();
	}

	/// #endregion

	/// #region Main methods and events
	
	/// ########################################################
	/// This is the method that should be used syncroniously by clients
	/// to pass information about input device events
	/// ########################################################
	public void FeedDeviceEvent(ExpEventArgs arg)
	{
        // Enabled leaves are noted first, so a leaf enabled while this event is being consumed,
        // such as the right side of an Enabling node, only sees the next event.
        for (int i = 0; i < leafs.size(); i++) {
            SimpleTmpExp tmpleaf = leafs.get(i);
			if (tmpleaf.state == ExecState.Enabled)
				flags.set(i, true);
                }

		boolean executed = false;

        for (int i = 0; i < leafs.size(); i++) {
            SimpleTmpExp tmpleaf = leafs.get(i);

			if (flags.get(i) && tmpleaf != null) {
				if (tmpleaf.Accepts(arg)) {
					tmpleaf.Consume(arg);
					executed = true;
                    }
                }
			// Cleared for every leaf so the next event takes a fresh snapshot.
			flags.set(i, false);
            }

		// If no leaf accepted the event, every leaf that is not disabled is put into error.
		if (!executed) {
            for (int i = 0; i < leafs.size(); i++) {
                SimpleTmpExp tmpleaf = leafs.get(i);

                if (tmpleaf.state != ExecState.Disabled)
					tmpleaf.Invalidate(arg);
            }
        }
	}

	public void StartRecognition(Token token) {
		if (gesture != null) {
			// Disabling first makes the enable come from another state, which for an
			// order-independent node clears its completion marks.
			gesture.SetExecState(ExecState.Disabled, token);
			gesture.SetExecState(ExecState.Enabled, token);
		}
	}
	
	/// #endregion
	
	/// #region Auxiliary methods
	
	public void CreateLeafList(TmpExp gest)
	{
		// Leaves are appended depth first, left before right, and null subtrees add nothing; the
		// lists are not cleared here, which SetGestureDescription does.
		if (gest != null) {
			switch (gest.type) {
			case Simple:
				leafs.add((SimpleTmpExp) gest);
				flags.add(false);

				break;
			case Binary:
				BinaryTmpExp bnry = (BinaryTmpExp) gest;
				CreateLeafList(bnry.getLeftOperand());
				CreateLeafList(bnry.getRightOperand());

				break;
			case Complex:
				ComplexTmpExp cplx = (ComplexTmpExp) gest;
                for (int i = 0; i < cplx.operands.size(); i++) {
					CreateLeafList(cplx.operands.get(i));
                }
				break;
			}
		}
	}

	public void SetGestureDescription(TmpExp gest)
	{
		leafs.clear();
		flags.clear();
		this.gesture = gest;
		CreateLeafList(gesture);
	}

	/// #endregion

}
