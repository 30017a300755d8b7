package controller;

/**
 * A null colour marks an empty cell for toString; pieces starts at 0.
 */
public class Cell {
	
	/***********************************/
	/* 		instance variable		   */
	/***********************************/
	/**
	 * colour of the pawns in the cell
	 */
	private Colour colour;
	
	/**
	 * number of stacked pieces
	 */
	private int pieces = 0; 
	
	/***********************************/
	/* 			Constructor			   */
	/***********************************/
	/**
	 * constructor
	 * @param colour
	 */
	Cell(Colour colour){
		this.colour = colour;
	}
	
	/**
	 * @constructor
	 * @param colour colour of pawns
	 * @param pawns number of pawns
	 */
	Cell(Colour colour, int pawns){
		this.colour = colour;
		this.pieces = pawns;
	}
	
	/***********************************/
	/* 				Methods			   */
	/***********************************/
	public Colour getColour(){
		return this.colour;
	}
	
	void set(Colour colour){
		this.colour = colour;
	}
	
	/**
	 * always false
	 */
	public boolean is_out() {
		return false;
	}
	
	/**
	 * How many Head pawns are stacked
	 * on this cell
	 * @return stacked pieces
	 */
	public int getPieces() {
		return pieces;
	}
	
	/**
	 * Set the number of pieces
	 * staked on this cell
	 * @param pieces stacked pieces
	 */
	void set(int pieces){ 
		this.pieces = pieces;
	}
	
	/**
	 * Add {@code NumberPawns} to the {@code Cell}
	 * @param colour pawn colour
	 * @param NumberPawns number of pawns to add
	 */
	public void update_cell(Colour colour, int NumberPawns) {
		this.colour = colour;
		// Overwrites the colour rather than checking it; a negative count lowers the stack.
		pieces += NumberPawns;
	}
	
	/**
	 * Always four characters wide, like " -- ". "T" appears only for exactly two pieces.
	 */
	@Override
	public String toString() {
		
		//if it doesn't contain a pawn
		if (colour == null) return " -- ";
		
		//T for two stacked pieces, M otherwise
		return (pieces==2? " T":" M")+colour.toString().charAt(0)+" ";
	}
	
	@Override
	public boolean equals(Object cell) {
		if (this == cell)
			return true;
		if (cell == null)
			return false;
		if (getClass() != cell.getClass())
			return false;
		
		// Colour is an enum, so comparing colours by identity is exact.
		Cell other = (Cell) cell;
		//check if field are equals
		if (this.colour != other.colour)
			return false;
		if (this.pieces != other.pieces)
			return false;
		
		return true;
	}
}
