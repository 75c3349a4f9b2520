/*
 * Carries one expression event: the TmpExp that raised it, the event arguments and the token, all
 * fixed at construction and read back through getters.
 */
package MireZo;

import java.util.EventObject;

public class StateChangedEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	private TmpExp sender;
	private ExpEventArgs args;
	private Token tok;
	public StateChangedEvent(TmpExp source, ExpEventArgs args, Token tok) {
		super(source);
		sender = source;
		this.args = args;
		this.tok = tok;
	}
	public TmpExp getSender(){
		return sender;
	}
	public ExpEventArgs getEventArgs(){
		return args;
	}
	public Token getToken(){
		return tok;
	}

}
