package controller;

import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * This class has all methods to support game.
 * this is done by containing a Matrix (board) to 
 * store the position of the pieces during the 
 * game, and counters to be sure that moves are available etc.
 * 
 */
public class Board {
	
	/**
	 * Grid of cells. Every method below reads positions through it, so rows and columns run from 0
	 * to num_rows()-1 and num_cols()-1.
	 */
	BoardDataStructure board;
	
	/**
	 * Counters indexed by Colour ordinal. moves rises once per accepted update; pawns starts at 12
	 * each, matching the twelve cells that set_inizial_configuration fills per colour.
	 */
	int[] moves = {0,0};
	int[] captures = {0,0};
	int[] pawns = {12,12};
	
	/**
	 * @return number of Black tail pawns (moves minus captures)
	 */
	public int getBlackTailNumber() {
		return moves[Colour.Black.ordinal()]-captures[Colour.Black.ordinal()];
	}
	/**
	 * @return number of White tail pawns (moves minus captures)
	 */
	public int getWhiteTailNumber() {
		return moves[Colour.White.ordinal()]-captures[Colour.White.ordinal()];
	}
	/**
	 * @return number of Black captured pawns
	 */
	public int getBlackCaptures() {
		return captures[Colour.Black.ordinal()];
	}
	/**
	 * @return number of White captured pawns
	 */
	public int getWhiteCaptures() {
		return captures[Colour.White.ordinal()];
	}
	/**
	 * @return number of free Black pawns
	 */
	public int getBlackPawns() {
		return pawns[Colour.Black.ordinal()];
	}
	/**
	 * @return number of free White pawns
	 */
	public int getWhitePawns() {
		return pawns[Colour.White.ordinal()];
	}
	
	/**
	 * board constructor. Set default initial configuration
	 * @param nr board dimension
	 * @param nc board dimension
	 */
	public Board(int nr, int nc) {
		board = new BoardDataStructure(nr, nc);
		set_inizial_configuration();
	}
	
	/**
	 * constructor from inizialByString
	 * @param inizialByString
	 * @param row_nr board dimension
	 * @param col_nr board dimension
	 */
	public Board(String inizialByString, int row_nr, int col_nr) {
		board = new BoardDataStructure(inizialByString, row_nr, col_nr);
		
		//set up counters:
		for (int i = 0; i < row_nr; i++) {
			for (int j = 0; j < col_nr; j++) {
				// Every occupied cell adds one to both moves and pawns for its colour, whatever
				// its stack height.
				Colour c = board.get(i,j).getColour();
				if (c != null) {
					moves[c.ordinal()]++;
					if (c.equals(Colour.Black))
						pawns[c.ordinal()]++;
					else
						pawns[c.ordinal()]++;
				}
			}
		}
		//correct the number of pawns with the initial fixed pawns
		pawns[Colour.Black.ordinal()] -= 12;
		// Because pawns starts at 12, this leaves each count equal to that colour's occupied
		// cells; 14 black cells give 12 + 14 - 12 = 14.
		pawns[Colour.White.ordinal()] -= 12;
	}
	
	/**
	 * sets the initial configuration
	 */
	public void set_inizial_configuration() {
		// Indices reach 6, so the board needs at least 7 rows and 7 columns. White lands only on
		// cells with even row+col and Black only on odd ones, so the two sets never overlap.
		for (int i = 0; i < 4; i++) {
			board.set(1+i, 3+i, Colour.White); //white
			board.add(1+i, 3+i, Colour.White, 1);
			board.set(2+i, 2+i, Colour.White);
			board.add(2+i, 2+i, Colour.White, 1);
			board.set(3+i, 1+i, Colour.White);
			board.add(3+i, 1+i, Colour.White, 1);
			
		}
		
		for (int i = 0; i < 4; i++) {
			board.set(1+i, 4-i, Colour.Black);
			board.add(1+i, 4-i, Colour.Black, 1);
			board.set(2+i, 5-i, Colour.Black);
			board.add(2+i, 5-i, Colour.Black, 1);
			board.set(3+i, 6-i, Colour.Black);
			board.add(3+i, 6-i, Colour.Black, 1);
		}
	}
	/**
	 * Print the message passed
	 * @param s message to print
	 * @param log file to be in case saved or null
	 */
	public void print(String s) { print(s, null);}
	public void print(String s, PrintWriter log) {
		System.out.print(s); if (log != null) log.print(s);
	}
	public void println(String s) { println(s, null);}
	public void println(String s, PrintWriter log) {
		System.out.println(s); if (log != null) log.println(s);
	}
	/**
	 * Print the current board
	 * @param log file to be in case saved or null
	 */
	public void printBoard(PrintWriter log) {
		board.printBoard(log);
	}
	
	/**
	 * determines whether chosen move (turn, starting position coordinates
	 * and movement) is a valid move
	 * @param t turn, starting position coordinates
	 * and movement
	 * @param colour
	 * @return 1 in the case the stop cell is the cell where I start the movement
	 * 0 in the case is started from out of the board or from a cell not of the player
	 * -1 if the move is correct (from my cell to some other cell)
	 */
	public int is_legal_move(int[] t, Colour colour){
		//check if coordinates are inside the board
		if (t[0] < 0 ||	t[0] > (board.num_rows() -1) ||
			t[1] < 0 ||	t[1] > (board.num_cols() -1)){
			// get_coords returns all -1 when it cannot parse a move, so such moves end here with
			// 0.
			return 0;
		}
		
		// Order matters: bounds come first so board.get is never reached off the board, and a
		// blocked direction returns 1 even from a cell the player does not own.
		if (t[0] == t[2] && t[1] == t[3]) return 1; //no movement possible in that direction
		
		Cell start_cell = board.get(t[0], t[1]);
		if(start_cell.getColour() == null ||
				!start_cell.getColour().equals(colour))
			return 0; //can't do a move from cell not belongig to player
		return -1;
	}
	
	/**
	 * returns true if there is a move available for the player
	 * @param col
	 */
	private boolean move_available(Colour col) {
		// Only cells holding exactly one piece are tried; stacked cells never count as having a
		// move.
		int i = 0;
		int j = 0;
		for (i = 0; i < board.num_rows(); i++){
			for (j = 0; j < board.num_cols(); j++){
				Cell curr_pos = board.get(i,j);
				if (curr_pos.getColour() != null && 
					curr_pos.getColour().equals(col) &&
					curr_pos.getPieces() == 1) {
					if (search_valid_moves(i, j, curr_pos)) return true; //move available
				}
			}
		}
		return false;
	 }
	
	/**
	 * Searches for available moves
	 * 
	 * @param row starting coord of the move
	 * @param col starting coord of the move
	 * @param c starting cell
	 * @return whether there is a possible movement from the
	 * starting cell 
	 */
	public boolean search_valid_moves(int row, int col, Cell c) {
		Direction[] dir_values = Direction.values();
		// Odd ordinals are tried before even ones; this changes only which direction is found
		// first, not the result. Direction needs at least 8 values.
		int[] index = {1,3,5,7,0,2,4,6};
		int[] t = {row, col, -1, -1};
		for (int d = 0; d < index.length; d++) {
			Direction dir = dir_values[index[d]];
			int[] stop_cords = get_stop_cords(row,col,dir);
			t[2] = stop_cords[0];
			t[3] = stop_cords[1];
			if (is_legal_move(t, c.getColour()) == (-1)) return true; //valid move found
		}
		return false;
	}
	
	private String toString(int r, int c) {
		// Row 0 becomes 'A' and columns count from 1, so (1,3) gives "B4", the form get_coords
		// parses.
		return ((char)(r+'A'))+""+(c+1);
	}
	
	/**
	 * update board for current movement
	 * @param move
	 * @return true in case of success, false if illegal move
	 */
	public boolean update(String move, Colour colour) {
		int[] t = get_coords(move); //calculate the cell
		
		// Printed before the legality check, so rejected moves are echoed as well.
		print(colour+" moves pawns from "+toString(t[0],t[1])+
				" to "+toString(t[2],t[3])+"\n");
		
		switch (is_legal_move(t, colour)) {
		case 0:
			println(" illegal starting coordinates");
			return false;
			
		case 1:
			println(" forbidden direction");
			return false;
			
		default: //Legal move, update pawns and board
			// Only accepted moves are counted.
			moves[colour.ordinal()]++;
			execute_movement(t, colour);
			return true;
		}
	}
	
	/**
	 * calculates the number of adjacent cells inside the board
	 * and fill adjacentCells with coord
	 * @param t  position of the pawn
	 * @param adjacentCells coordinates in t[][0] and t[][1] of adjacent cells
	 * @return number of adjacent cells (indexes used in adjacentCells)
	 */
	int getAdjacentCells(int[] t, int[][] adjacentCells) {
		// Neighbours go up, down, left, right, skipping off-board ones. adjacentCells needs at
		// least 4 rows of 2 entries; a corner gives 2, an edge 3, an interior cell 4.
		int i = t[0];
		int j = t[1];
		int r = board.num_rows()-1;
		int c = board.num_cols()-1;

		int k = 0;
		if (i > 0) {
			adjacentCells[k][0] = i-1;
			adjacentCells[k][1] = j;
			k++;
		}
		if (i < r) {
			adjacentCells[k][0] = i+1;
			adjacentCells[k][1] = j;
			k++;
		}
		if (j > 0) {
			adjacentCells[k][0] = i;
			adjacentCells[k][1] = j-1;
			k++;
		}
		if (j < c) {
			adjacentCells[k][0] = i;
			adjacentCells[k][1] = j+1;
			k++;
		}		
		return k;
	}
	
	
	/**
	 * apply the movement to the board
	 * @param t move coordinates (start, stop and direction step)
	 * @param col
	 */
	private void execute_movement (int[] t, Colour col){
		//take the pawn from the starting cell
		pawns[col.ordinal()]--;
		// The mover leaves its start cell before anything else, so it is never counted inside the
		// cleared area.
		board.remove(t[0], t[1], col, 1);

		// get_stop_cords stops just before an occupied cell or the edge, so stop+step inside the
		// board means a piece blocked the slide. On an 8x8 board a stop at (0,3) with step (-1,0)
		// reaches -1: border, nothing hit.
		if ( (t[2] != 0 && t[2] != board.num_rows()-1 &&
			  t[3] != 0 && t[3] != board.num_cols()-1) ||
			(t[2] + t[4] >= 0 && t[2] + t[4] < board.num_rows() &&
			 t[3] + t[5] >= 0 && t[3] + t[5] < board.num_cols()) )
		{//stop cell not on the border or movement blocked by a pawn:
		 //remove every pawn in the 3x3 area around the stop cell
			captures[col.ordinal()]++;
			for (int i = t[2]-(t[2]-1 < 0 ? 0 : 1),
					off_r = (t[2]-1 < 0 ? - t[2] + 1 : 0), c0 = 0;
					i < board.num_rows() && c0 < (3-off_r); 
					c0++, i++){
	    		// Rows and columns run from one before to one after the stop cell, clipped at 0
	    		// and at the board size; stop row 0 gives rows 0-1, row 4 gives rows 3-5.
	    		for (int j = t[3]-(t[3]-1 < 0 ? 0 : 1),
	    				off_c = (t[3]-1 < 0 ? - t[3] + 1 : 0), c1 = 0;
	    				j < board.num_cols() && c1 < (3-off_c);
	    				c1++, j++)
	    		{
	    			 Cell c = board.get(i, j);
					// Each occupied cell loses one piece and its own colour's count drops,
					// whichever side it belongs to.
					if (c.getPieces() > 0) {
	    				pawns[c.getColour().ordinal()]--;
	    				board.remove(i, j, c.getColour(), 1);
	    			}
	    		}
	    	}
		}
		else {//pawn reaches the border: place it on the stop cell
			// Restores the count taken at the start, so a move that only reaches the border leaves
			// pawns unchanged.
			pawns[col.ordinal()]++;
    		board.add(t[2], t[3], col, 1);
		}
	}
	
	/**
	 * Get Cartesian Coordinate from movement
	 * @param move the movement we start from
	 * @return coordinates of movement (start coord, stop coord and delta,step for both) 
	 */
		private int[] get_coords(String move){
		/* The string MOVE starts with a capital letter (row)
		 * followed by a number (column).
		 * After the delimiter there is the direction of movement.
		 */
		StringTokenizer st = new StringTokenizer(move,BasicConfiguration.delim);
		int[] cell = {-1,-1,-1,-1,-1,-1};
		String start_position;
		Direction dir;
		int start_col;
		try {
			start_position = st.nextToken();
			dir = Direction.getDirection(st.nextToken());
			start_col = Integer.parseInt(start_position.substring(1));
		}catch(RuntimeException e) {
			return cell;
		}
		// "B4" gives row 1, column 3. A lowercase letter lands far off the board and is rejected
		// later.
		char start_row = (start_position.charAt(0));
		cell[0] = start_row-'A';
		cell[1] = start_col-1;
		int[] stop_cords = get_stop_cords(cell[0], cell[1], dir);
		cell[2] = stop_cords[0];
		cell[3] = stop_cords[1];
		// Step kept so execute_movement can test the cell beyond the stop.
		cell[4] = dir.down();
		cell[5] = dir.right();
		
		return cell;
	}
	/**
	 * 
	 * @param start_row
	 * @param start_col
	 * @param d
	 * @return stop coords Row index and Col index
	 */
	public int[] get_stop_cords(int start_row, int start_col, Direction d) {
		// Slides while the next cell is on the board and empty. It returns the last empty cell, or
		// the start itself when the first step is blocked; an off-board start is also returned
		// unchanged.
		int stop_row = start_row + d.down();
		int stop_col = start_col + d.right();
		while (stop_row >=0 && stop_row < board.num_rows() &&
				stop_col >=0 && stop_col < board.num_cols() &&
				board.get(stop_row, stop_col).getPieces() == 0)
		{
			stop_row += d.down();
			stop_col += d.right();
		}
		return new int[] {stop_row-d.down(), stop_col-d.right()};
	}
	/**
	 * @param start_row
	 * @param d
	 * @param move_size
	 * @return stop row coord
	 */
	public int get_stop_row(int start_row, Direction d, int move_size) {
		// No bounds check; the result may lie off the board.
		return start_row + d.down()*move_size;
	}
	/**
	 * 
	 * @param start_col
	 * @param d
	 * @param move_size
	 * @return stop col coord
	 */
	public int get_stop_col(int start_col, Direction d, int move_size) {
		return start_col + d.right()*move_size;
	}
	
	/**
	 * 
	 * @param col 
	 * @return true if a tie occur
	 */
	boolean ties(Colour col) {
		// The first two checks ignore col. The full board scan runs last.
		if (getWhitePawns() == 1 && getBlackPawns() == 1) //one pawn per player
			return true;
		if (getWhitePawns() == 0 && getBlackPawns() == 0) { //no free pawns
			return true;
		}
		if ( !move_available(col) ) return true; //nothing to do -> tie
		
		return false;
	}

	/**
	 * @param col
	 * @param lastMove the last move (not used)
	 * @return true if col has just wins
	 */
	boolean wins(Colour col, String lastMove) {
		// When both counts are 0 neither side wins. lastMove is not read.
		if (col == Colour.White &&
				getBlackPawns() == 0 &&
				getWhitePawns() > 0) return true;
		if (col == Colour.Black &&
				getBlackPawns() > 0 &&
				getWhitePawns() == 0) return true;
		return false;
	}
	
	public static void main(String[] args) {
		Colour col = Colour.Black;
		
		/* demonstrating */
		Board b = new Board(8, 8);
		b.printBoard(null);

		String[] test_moves = {
				   "B4,N",
				   "C6,N",
				   "A4,E"
				   };
		
		System.out.println(b.move_available(Colour.White));
		
		
		for (int i = 0; i < test_moves.length; i++) {
			try {
				// One-second pause between demo moves.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			System.out.println("MOVE "+test_moves[i]);
			// Colours alternate, starting with Colour.values()[1].
			if (b.update(test_moves[i], Colour.values()[(i+1)%2])) {
				b.printBoard(null);
				System.out.println("moves = {"+b.moves[0]+", "+b.moves[1]+"}");
				System.out.println("captures = {"+b.captures[0]+", "+b.captures[1]+"}");
				System.out.println("pawns = {"+b.pawns[0]+", "+b.pawns[1]+"}");
			}
			else
				System.err.println("Skip invalid move");
			System.out.println();
			
			//control if someone wins
			if (b.wins(Colour.values()[(i+1)%2], null))
				System.out.println(Colour.values()[(i+1)%2]+ " wins");
		}
		
	}
}
