package MireZo;

/**
 * The states each expression moves through during recognition.
 */
public enum ExecState
{
	/// <summary>
	/// the expression cannot be employed for recognition
	/// </summary>
	Disabled,

	/// <summary>
	/// the expression has been recognized
	/// </summary>
	Completed,

	/// <summary>
	/// the expression shall consider any event
	/// </summary>
	Enabled,
	
	/// <summary>
	/// the expression is in execution
	/// </summary>
	Performing,

	/// <summary>
	/// the expression has failed in recognizing the event
	/// </summary>
	Error
}
