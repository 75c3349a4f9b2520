/*
 * Lists operator kinds, several annotated with their textual symbol, plus None.
 */
package MireZo;

public enum TmpOperator {
	ImmediateChoice,
	Choice, // []
	Enabling, // >>
	SynchronizedParallel, // |[]|
	Parallel, // |||
	Disabling,
	OrderIndependence, // |=|
	None
}
