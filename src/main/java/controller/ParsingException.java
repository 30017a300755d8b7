/*
 * A checked exception that carries nothing beyond its type.
 */
package controller;

class ParsingException extends Exception {
	private static final long serialVersionUID = 7646739985905674599L;
}
