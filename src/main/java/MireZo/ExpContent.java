package MireZo;

//part of the simple expression that decides what is the event to expect
//singled out to facilitate its production in a visual environment
public class ExpContent {
	// To be redefined for every kind of terminal expression
	public boolean Accepts(ExpEventArgs args, Token token) {
		// The base class never accepts, so a leaf with plain content matches nothing.
		return false;
	}

	public boolean Consume(ExpEventArgs args, Token token) {
		return false;
	}
}
