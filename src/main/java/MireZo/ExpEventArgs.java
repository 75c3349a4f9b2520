package MireZo;

// information about the events that can be fed to expressions
// should be created and extended for any kind of system event
public class ExpEventArgs {
	/**
	 * Defaults to 0 until setId is called.
	 */
	private int Id;

	// id is what the expression receives as major input
	// to perform the comparisong
	public int getId() {
		return Id;
	}

	public void setId(int newid) {
		Id = newid;
	}
}
