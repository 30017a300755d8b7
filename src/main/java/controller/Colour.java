package controller;

/**
 * Colour of the pawns. Board's counters are indexed by ordinal: Black 0, White 1.
 */
public enum Colour {
	Black,
	White
}
