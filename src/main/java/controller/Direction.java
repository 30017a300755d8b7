package controller;

/**
 * The 8 directions of a move, as written after the delimiter ("B4,N").
 * down() is the row step (N = -1), right() the column step (E = +1).
 */
public enum Direction {
	N(-1, 0), NE(-1, 1), E(0, 1), SE(1, 1), S(1, 0), SW(1, -1), W(0, -1), NW(-1, -1);
	
	private final int down;
	private final int right;
	
	Direction(int down, int right) {
		this.down = down;
		this.right = right;
	}
	
	public int down() {
		return down;
	}
	
	public int right() {
		return right;
	}
	
	/**
	 * @param name direction name ("N", "SE", ...)
	 * @return the direction; an unknown name throws IllegalArgumentException
	 */
	public static Direction getDirection(String name) {
		return valueOf(name);
	}
}
