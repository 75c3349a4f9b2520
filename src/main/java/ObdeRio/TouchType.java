/*
 * Phases of a touch; TouchToken's start-tracking modes write the start slot only on Start.
 */
package ObdeRio;

public enum TouchType {
	Start, Move, End,
}
