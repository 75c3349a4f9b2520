/*
 * Selects which touch positions a TouchToken keeps for each touch id.
 */
package ObdeRio;

public enum PointTracking {
	Last,
	Previous,
	Path,
	StartLast,
	StartPrevious,
}
