package MireZo;

/**
 * Selects the cast CreateLeafList applies while walking the tree.
 */
public enum ExpType
{
	/// <summary>
	/// Simple gesture: terminal expression with no operators or sub expressions
	/// </summary>
	Simple,
	
	/// <summary>
	/// Composite gesture: two sub expression glued with a binary temporal operator
	/// </summary>
	Binary,

	/// <summary>
	/// Composite gesture: set of sub expressions glued with a n-ary temporal
	/// operator
	/// </summary>
	Complex
}
