/*
 * Terminal expression that delegates the test of an event to its Content and records the outcome
 * as Completed or Error, raising the matching events so the parent reacts.
 */
package MireZo;

public class SimpleTmpExp extends TmpExp {

	// / #region Properties

	public Token token;
	public ExpContent Content;

	// / #endregion

	public SimpleTmpExp() {
		type = ExpType.Simple;
	}

	public SimpleTmpExp(ExpContent cnt) {
		Content = cnt;
	}

	/**
	 * Only an enabled leaf with Content can accept an event.
	 */
	public boolean Accepts(ExpEventArgs arg) {
		if (state == ExecState.Enabled && Content != null)
			return Content.Accepts(arg, token);
		else
			return false;
	}

	public boolean Consume(ExpEventArgs arg) {
		boolean accepted;
		// With no Content the call returns false and the state is left unchanged.
		if (Content != null) {
			accepted = Content.Consume(arg, token);

			if (accepted) {
				SetExecState(ExecState.Completed, token);
				RaiseCompleted(this, arg, token);
			} else {
				SetExecState(ExecState.Error, token);
				RaiseError(this, arg, token);
			}
			RaiseOnStateChanged(this, arg, token);
			if (Iterative)
				SetExecState(ExecState.Enabled, token);
		} else {
			accepted = false;
		}

		return accepted;
	}

	public void Invalidate(ExpEventArgs arg) {
		SetExecState(ExecState.Error, token);
		RaiseError(this, arg, token);
		RaiseOnStateChanged(this, arg, token);
		if (Iterative)
			SetExecState(ExecState.Enabled, token);
	}

	/**
	 * The token is recorded for Enabled, Performing and Completed; Disabled and Error keep the
	 * previous one.
	 */
	public void SetExecState(ExecState state, Token token) {
		super.SetExecState(state, token);
		switch (state) {
		case Enabled:
		case Performing:
		case Completed:
			this.token = token;
			break;
		}
	}
}
