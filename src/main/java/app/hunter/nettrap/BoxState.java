/*
 * Four states a tracked trap takes as the object on its tile changes.
 */
package app.hunter.nettrap;

public enum BoxState
{
	OPEN,
	FULL,
	TRANSITION,
	EMPTY
}
