/*
 * Holds an expression node's execution state, parent, Iterative and Optional flags and type, and
 * keeps four separate listener lists for state change, completion, error and performing
 * notifications. Subclasses call the protected Raise methods, each of which wraps its arguments in
 * a new StateChangedEvent and passes it to every StateChangedHandler on the matching list.
 * Handlers join or leave a list through the paired add and remove methods.
 */
package MireZo;

import javax.swing.event.EventListenerList;

public class TmpExp {
	public ExecState state = ExecState.Disabled;
	public TmpExp Parent = null;
	public boolean Iterative = false;
	public boolean Optional = false;
	public ExpType type = ExpType.Simple;
	private EventListenerList OnStateChanged = new EventListenerList();
	public EventListenerList Completed = new EventListenerList();
	public EventListenerList Error = new EventListenerList();
	public EventListenerList Performing = new EventListenerList();

	/**
	 * Only stores the new state; the token is not used and no listener is notified here, so
	 * notification needs a separate call to a Raise method.
	 */
	public void SetExecState(ExecState st, Token tk) {
		this.state = st;
	}

	public ExecState getState() {
		return state;
	}

	/**
	 * EventListenerList keeps entries as class, listener pairs, so stepping back two from the end
	 * visits each pair and notifies the most recently added handler first; with three handlers the
	 * array has six entries and i takes 4, 2, 0.
	 */
	private void RaiseListeners(Object[] listeners, StateChangedEvent evt) {
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == StateChangedHandler.class) {
				((StateChangedHandler) listeners[i + 1]).OnStateChanged(evt);
			}
		}
	}

	protected void RaiseOnStateChanged(TmpExp sender, ExpEventArgs args, Token tok) {
		StateChangedEvent evt = new StateChangedEvent(sender, args, tok);
		this.RaiseListeners(OnStateChanged.getListenerList(), evt);
	}

	protected void RaiseCompleted(TmpExp sender, ExpEventArgs args, Token tok) {
		StateChangedEvent evt = new StateChangedEvent(sender, args, tok);
		this.RaiseListeners(Completed.getListenerList(), evt);
	}

	protected void RaiseError(TmpExp sender, ExpEventArgs args, Token tok) {
		StateChangedEvent evt = new StateChangedEvent(sender, args, tok);
		this.RaiseListeners(Error.getListenerList(), evt);
	}

	protected void RaisePerforming(TmpExp sender, ExpEventArgs args, Token tok) {
		StateChangedEvent evt = new StateChangedEvent(sender, args, tok);
		this.RaiseListeners(Performing.getListenerList(), evt);
	}

	public void addOnStateChangedListener(StateChangedHandler lst) {
		OnStateChanged.add(StateChangedHandler.class, lst);
	}

	public void removeOnStateChangedListener(StateChangedHandler lst) {
		OnStateChanged.remove(StateChangedHandler.class, lst);
	}

	public void addCompletedListener(StateChangedHandler lst) {
		Completed.add(StateChangedHandler.class, lst);
	}

	public void removeCompletedListener(StateChangedHandler lst) {
		Completed.remove(StateChangedHandler.class, lst);
	}

	public void addErrorListener(StateChangedHandler lst) {
		Error.add(StateChangedHandler.class, lst);
	}

	public void removeErrorListener(StateChangedHandler lst) {
		Error.remove(StateChangedHandler.class, lst);
	}

	public void addPerformingListener(StateChangedHandler lst) {
		Performing.add(StateChangedHandler.class, lst);
	}

	public void removePerformingListener(StateChangedHandler lst) {
		Performing.remove(StateChangedHandler.class, lst);
	}

}
