package controller;

import java.io.PrintWriter;

/**
 * Grid of {@link Cell}s: rows and columns run from 0. An empty cell has a null colour and 0 pieces.
 */
public class BoardDataStructure {
	
	private Cell[][] cells;
	
	/**
	 * Board with all cells empty
	 * @param rows number of rows
	 * @param cols number of columns
	 */
	public BoardDataStructure(int rows, int cols) {
		cells = new Cell[rows][cols];
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
				cells[i][j] = new Cell(null);
	}
	
	/**
	 * Board from a string, one character a cell, row by row:
	 * W white piece, B black piece, - empty; white space is ignored.
	 * @param inizialByString the cells
	 * @param rows number of rows
	 * @param cols number of columns
	 */
	public BoardDataStructure(String inizialByString, int rows, int cols) {
		this(rows, cols);
		String s = inizialByString.replaceAll("\\s", "");
		for (int k = 0; k < rows*cols && k < s.length(); k++) {
			if (s.charAt(k) == 'W')
				add(k / cols, k % cols, Colour.White, 1);
			else if (s.charAt(k) == 'B')
				add(k / cols, k % cols, Colour.Black, 1);
		}
	}
	
	public Cell get(int i, int j) {
		return cells[i][j];
	}
	
	public void set(int i, int j, Colour colour) {
		cells[i][j].set(colour);
	}
	
	/**
	 * Stack n pieces of colour on the cell
	 */
	public void add(int i, int j, Colour colour, int n) {
		cells[i][j].update_cell(colour, n);
	}
	
	public void add(int[] pos, Colour colour, int n) {
		add(pos[0], pos[1], colour, n);
	}
	
	/**
	 * Take n pieces from the cell; the cell is empty again when none is left
	 */
	public void remove(int i, int j, Colour colour, int n) {
		cells[i][j].update_cell(colour, -n);
		if (cells[i][j].getPieces() <= 0) {
			cells[i][j].set(0);
			cells[i][j].set((Colour) null);
		}
	}
	
	public int num_rows() {
		return cells.length;
	}
	
	public int num_cols() {
		return cells[0].length;
	}
	
	/**
	 * Print the board: column numbers on top, row letters on the left
	 * @param log file to be in case saved or null
	 */
	public void printBoard(PrintWriter log) {
		StringBuilder s = new StringBuilder("  ");
		for (int j = 0; j < num_cols(); j++)
			s.append("  " + (j+1) + " ");
		s.append("\n");
		for (int i = 0; i < num_rows(); i++) {
			s.append((char)('A' + i) + " ");
			for (int j = 0; j < num_cols(); j++)
				s.append(cells[i][j]);
			s.append("\n");
		}
		System.out.print(s);
		if (log != null) log.print(s);
	}
}
