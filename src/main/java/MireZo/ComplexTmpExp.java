/*
 * Groups any number of operands under an n-ary operator; only OrderIndependence has its own
 * behaviour here, where every operand must complete once, in any order, one at a time. The
 * completion vector runs parallel to operands, holding one mark per operand at the same index.
 * Each operand's state changes arrive through one shared handler. A performing operand disables
 * the other unfinished ones. A completing operand is marked, and then either the whole node
 * completes or the remaining operands are enabled again.
 */
package MireZo;

import java.util.Vector;

public class ComplexTmpExp extends TmpExp {
	// / #region Properties
	public TmpOperator operator;
	public Vector<TmpExp> operands;
	public Vector<Boolean> completion;
	/**
	 * The one handler that AddOperand attaches to each operand and RemoveOperand detaches.
	 */
	private final StateChangedHandler operandHandler = new StateChangedHandler() {
		public void OnStateChanged(StateChangedEvent evt) {
			operand_OnStateChanged(evt);
		}
	};

	// / #endregion

	public ComplexTmpExp() {
		operator = TmpOperator.OrderIndependence;
		operands = new Vector<TmpExp>();
		completion = new Vector<Boolean>();
		type = ExpType.Complex;
	}

	/**
	 * Appends to both vectors together so an operand and its completion mark share an index.
	 */
	public void AddOperand(TmpExp oper) {
		operands.add(oper);
		completion.add(false);

		oper.Parent = this;
		oper.addOnStateChangedListener(operandHandler);
	}

	/**
	 * An operand not in the list is ignored; removing the same index from both vectors keeps the
	 * marks aligned.
	 */
	public void RemoveOperand(TmpExp oper) {
		int posit = FindOperandPosition(oper);

		if (posit != -1) {
			operands.removeElementAt(posit);
			completion.removeElementAt(posit);
            oper.removeOnStateChangedListener(operandHandler);
        }
	}

	public TmpExp GetOperand(int i) {
		if (i >= 0 && i < operands.size())
			return operands.get(i);
		else
			return null;
	}

	/**
	 * Returns the first index whose operand equals exp, or -1 when there is none; exp must not be
	 * null.
	 */
	private int FindOperandPosition(TmpExp exp) {
		for (int i = 0; i < operands.size(); i++) {
            if (exp.equals(operands.get(i)))
				return i;
        }
		return -1;
	}

	public void SetExecState(ExecState st, Token tk) {
		switch (operator) {
		case OrderIndependence:
			switch (st) {
			case Disabled:
				for (int i = 0; i < operands.size(); i++) {
                    operands.get(i).SetExecState(ExecState.Disabled, tk);
                }
				super.SetExecState(st, tk);
				break;
			case Enabled:
				// Completion marks are cleared whenever the node is enabled from another state.
				if (state != ExecState.Enabled)
					for (int i = 0; i < completion.size(); i++)
						completion.set(i, false);

				for (int i = 0; i < operands.size(); i++) {
                    TmpExp tmpgest = operands.get(i);

                    if (tmpgest.state != ExecState.Disabled || tmpgest.state != ExecState.Completed)
                        tmpgest.SetExecState(ExecState.Enabled, tk);
                }
				super.SetExecState(st, tk);
				break;
			case Completed:
				if (Iterative)
					this.SetExecState(ExecState.Enabled, tk);
				super.SetExecState(st, tk);
				break;
			default:
				super.SetExecState(st, tk);
				break;
			}
			break;
		// Any other operator only updates the base state.
		default:
			super.SetExecState(st, tk);
			break;
		}
	}

	void operand_OnStateChanged(StateChangedEvent evt) {
		TmpExp sender = evt.getSender();
		ExpEventArgs arg = evt.getEventArgs();
		Token tk = evt.getToken();

		switch (sender.state) {
        case Error:
            SetExecState(ExecState.Error, tk);
            RaiseError(this, arg, tk);
            RaiseOnStateChanged(this, arg, tk);
            if (Iterative && tk != null)
                SetExecState(ExecState.Enabled, tk);
            break;
		// Every other operand not yet marked complete is disabled while this one performs.
		case Performing:
			// An event from a sender that is no longer among the operands is ignored.
			int pos = FindOperandPosition(sender);
			if (pos >= 0) {
				for (int i = 0; i < operands.size(); i++) {
					if (!completion.get(i) && i != pos)
						operands.get(i).SetExecState(ExecState.Disabled, tk);
				}
				this.SetExecState(ExecState.Performing, tk);
				RaisePerforming(this, arg, tk);
				RaiseOnStateChanged(this, arg, tk);
			}
			break;
		case Completed:
			pos = FindOperandPosition(sender);
			if (pos >= 0) {
				completion.set(pos, true);
				// alldone stays true only if every mark is true. Example: with marks true, false,
				// true, it turns false at index one and stays false, so the two-branch path below
				// re-enables the middle operand.
				boolean alldone = true;
				for(int i=0;i<completion.size();i++)
					if (alldone && completion.get(i))
						alldone = true;
					else
						alldone = false;
				
				if (alldone) {
					SetExecState(ExecState.Completed, tk);
					RaiseCompleted(this, arg, tk);
					RaiseOnStateChanged(this, arg, tk);
				}
				else {
					// The operands not yet complete are enabled again, to be performed next.
					for (int i = 0; i < operands.size(); i++)
						if (!completion.get(i))
							operands.get(i).SetExecState(ExecState.Enabled, tk);
					this.SetExecState(ExecState.Performing, tk);
					RaisePerforming(this, arg, tk);
					RaiseOnStateChanged(this, arg, tk);
				}
			}
			break;
		}

	}
}
