/*
 * Combines two child expressions under one temporal operator and drives their states from the
 * children's own state changes. Each operand setter registers a listener on the child, so a child
 * that completes, starts performing or fails calls back into BinaryTmpExp_OnStateChanged. That
 * handler dispatches to ApplyComplete, ApplyPerforming or error handling according to Operator.
 * Those methods enable or disable the sibling, set this node's state and raise its own events, so
 * changes climb to the parent's listener in turn, while SetExecState pushes Enabled or Disabled
 * downward.
 */
package MireZo;

public class BinaryTmpExp extends TmpExp
{
	///#region Properties
	
    private TmpExp LeftOperand;
    private TmpExp RightOperand;
    
    public TmpExp getLeftOperand() {
    	return LeftOperand;
    }
    
    public TmpExp getRightOperand() {
    	return RightOperand;
    }
    
    /**
     * Besides storing the child, registers a listener that forwards the child's state changes to
     * this node and makes this node its Parent; a null operand is stored with nothing else done.
     */
    public void setLeftOperand(TmpExp exp) {
    	LeftOperand = exp;
    	if (exp != null) {
    		LeftOperand.addOnStateChangedListener(new StateChangedHandler() {
    			public void OnStateChanged(StateChangedEvent evt) {
    				BinaryTmpExp_OnStateChanged(evt);
    			}
    		});
    		LeftOperand.Parent = this;
    	}
    }
    
    public void setRightOperand(TmpExp exp) {
    	RightOperand = exp;
    	if (exp != null) {
    		RightOperand.addOnStateChangedListener(new StateChangedHandler() {
    			public void OnStateChanged(StateChangedEvent evt) {
    				BinaryTmpExp_OnStateChanged(evt);
    			}
    		});
    		RightOperand.Parent = this;
    	}
    }
    
    /**
     * With None the state-change handler ignores every child event.
     */
    public TmpOperator Operator;
    
    ///#endregion

	
	public BinaryTmpExp()
	{
		Operator = TmpOperator.None;
		setLeftOperand(null);
		setRightOperand(null);
		type = ExpType.Binary;
	}
	
	public BinaryTmpExp(TmpExp leftOperand, TmpExp rightOperand, TmpOperator op)
	{
		type = ExpType.Binary;
		setLeftOperand(leftOperand);
		setRightOperand(rightOperand);
		Operator = op;
	}
	
	/**
	 * The base state is set first; Disabled then cascades to both children, Enabled starts only
	 * the children the operator allows, and other states are not passed down.
	 */
	public void SetExecState(ExecState st, Token tk)
	{
		super.SetExecState(st, tk);
		
		switch (st) {
		case Disabled:
			if (LeftOperand != null) LeftOperand.SetExecState(ExecState.Disabled, tk);
			if (RightOperand != null) RightOperand.SetExecState(ExecState.Disabled, tk);
			return;
		case Enabled:
			switch (Operator) {
			case ImmediateChoice:
			case Choice:
			case SynchronizedParallel:
			case Parallel:
			case Disabling:
			case OrderIndependence:
				if (Operator == TmpOperator.SynchronizedParallel) leftCompleted = false;
				rightCompleted = false;
				if (LeftOperand != null) LeftOperand.SetExecState(ExecState.Enabled, tk);
				if (RightOperand != null) RightOperand.SetExecState(ExecState.Enabled, tk);
				return;
			// For Enabling only the left child starts; the right child is enabled by ApplyComplete
			// once the left completes.
			case Enabling:
				if (LeftOperand != null) LeftOperand.SetExecState(ExecState.Enabled, tk);
				return;
			}
		}
	}
	
	private boolean leftCompleted;
	private boolean rightCompleted;
	
	private void BinaryTmpExp_OnStateChanged(StateChangedEvent evt)
	{
		TmpExp sender = evt.getSender();
		ExpEventArgs arg = evt.getEventArgs();
		Token tk = evt.getToken();
		
        // Only Completed, Performing and Error from a child are acted on; a child becoming Enabled
        // or Disabled changes nothing here.
        if (Operator != TmpOperator.None) {
            switch (sender.state) {
                case Completed:
                    ApplyComplete(sender, arg, tk);
                    break;
                case Performing:
                    ApplyPerforming(sender, arg, tk);
                    break;
                case Error:
                    SetExecState(ExecState.Error, tk);
                    RaiseError(this, arg, tk);
                    RaiseOnStateChanged(this, arg, tk);
                    // After the error is reported, an iterative node that has a token is enabled
                    // again so recognition can restart.
                    if (Iterative && tk != null)
                        SetExecState(ExecState.Enabled, tk);
                    break;
            }

        }
	}
	
	private void ApplyPerforming(TmpExp exp, ExpEventArgs args, Token token)
	{
		switch (Operator) {
		// ImmediateChoice commits as soon as one child starts performing, by disabling the other
		// child.
		case ImmediateChoice:
			if (IsLeftChild(exp))
				RightOperand.SetExecState(ExecState.Disabled, token);
			else if (IsRightChild(exp))
				LeftOperand.SetExecState(ExecState.Disabled, token);

			SetExecState(ExecState.Performing, token);
			RaisePerforming(this, args, token);
			RaiseOnStateChanged(this, args, token);

			break;
		// Choice keeps both children alive while one performs; the other child is disabled only
		// when one completes, in ApplyComplete.
		case Choice:
			SetExecState(ExecState.Performing, token);
			RaisePerforming(this, args, token);
			RaiseOnStateChanged(this, args, token);
			break;
		case Enabling:
			if (IsLeftChild(exp))
				RightOperand.SetExecState(ExecState.Disabled, token);
			else if (IsRightChild(exp))
				LeftOperand.SetExecState(ExecState.Disabled, token);

			SetExecState(ExecState.Performing, token);
			RaisePerforming(this, args, token);
			RaiseOnStateChanged(this, args,  token);
			break;
		// While the right child performs, the left child is put into Performing rather than
		// disabled.
		case Disabling:
			if (IsRightChild(exp))
				LeftOperand.SetExecState(ExecState.Performing, token);

			SetExecState(ExecState.Performing, token);
			RaisePerforming(this, args, token);
			RaiseOnStateChanged(this, args, token);
			break;
		}
	}
	
	private void ApplyComplete(TmpExp exp, ExpEventArgs args, Token token)
	{
		switch (Operator) {
		// In either choice, the first child to complete disables its sibling and completes this
		// node.
		case ImmediateChoice:
		case Choice:
			if (IsLeftChild(exp))
				RightOperand.SetExecState(ExecState.Disabled,  token);
			if (IsRightChild(exp))
				LeftOperand.SetExecState(ExecState.Disabled, token);

			SetExecState(ExecState.Completed, token);
			RaiseCompleted(this, args, token);
			RaiseOnStateChanged(this, args, token);
			break;
		case Enabling:
			// When the left child is done, an optional right child is marked completed together
			// with this node; otherwise the right child is enabled and this node keeps performing.
			if (IsLeftChild(exp)) {
				if (RightOperand.Optional) {
					SetExecState(ExecState.Completed, token);
					RightOperand.SetExecState(ExecState.Completed, token);
					RaiseCompleted(this, args, token);
					RaiseOnStateChanged(this, args,  token);
				}
				else {
					RightOperand.SetExecState(ExecState.Enabled, token);
					SetExecState(ExecState.Performing, token);
					RaisePerforming(this, args, token);
					RaiseOnStateChanged(this, args, token);
				}
			}
			else if (IsRightChild(exp)) {
				SetExecState(ExecState.Completed, token);
				RaiseCompleted(this, args, token);
				RaiseOnStateChanged(this, args, token);
			}
			break;
		// A side counts as done if it sent this event, is optional, or is already completed.
		// Example: the left completes while the right is required and still enabled, so
		// leftCompleted is true, rightCompleted false, and the node stays Performing; when the
		// right completes later, both flags are true and the node completes.
		case SynchronizedParallel:
			if (IsLeftChild(exp) || LeftOperand.Optional || LeftOperand.state == ExecState.Completed)
				leftCompleted = true;

			if (IsRightChild(exp) || RightOperand.Optional || RightOperand.state == ExecState.Completed)
				rightCompleted = true;

			if (leftCompleted && rightCompleted) {
				SetExecState(ExecState.Completed, token);
				RaiseCompleted(this, args, token);
				RaiseOnStateChanged(this, args, token);
			}
			else {
				SetExecState(ExecState.Performing, token);
				RaisePerforming(this, args, token);
				RaiseOnStateChanged(this, args, token);
			}
			break;
		// Parallel completes as soon as either child completes.
		case Parallel:
			SetExecState(ExecState.Completed, token);
			RaiseCompleted(this, args, token);
			RaiseOnStateChanged(this, args, token);
			break;
		case Disabling:
			// Only the right child's completion ends the node, disabling the left; a left
			// completion leaves the node performing.
			if (IsRightChild(exp)) {
				LeftOperand.SetExecState(ExecState.Disabled, token);
				SetExecState(ExecState.Completed, token);
				RaiseCompleted(this, args, token);
				RaiseOnStateChanged(this, args, token);
			}
			else {
				SetExecState(ExecState.Performing, token);
				RaisePerforming(this, args, token);
				RaiseOnStateChanged(this, args, token);
			}
			break;
		}

		// Iterative nodes are enabled again after finishing, so the gesture can be recognised
		// again.
		if (Iterative && (state == ExecState.Completed || state == ExecState.Error))
			SetExecState(ExecState.Enabled, token);
	}
	
	/**
	 * Compares with equals and yields false when the operand is unset, so a sender that is neither
	 * child matches neither side.
	 */
	private boolean IsLeftChild(TmpExp exp) {
		return LeftOperand != null && LeftOperand.equals(exp);
    }
	
	private boolean IsRightChild(TmpExp exp)
	{
        return RightOperand != null && RightOperand.equals(exp);
	}
}
