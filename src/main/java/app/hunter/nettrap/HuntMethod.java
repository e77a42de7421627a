/*
 * Hunting method chosen in the config; tasks written for the other methods do not act.
 */
package app.hunter.nettrap;

public enum HuntMethod
{
	SALLIES,
	BIRDS,
	CHINS
}
