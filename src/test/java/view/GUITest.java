/*
 * Checks that refreshBoard writes a count only on cells holding more than one piece, and clears
 * that text once the stack is removed.
 */
package view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import controller.BoardDataStructure;
import controller.Colour;

public class GUITest {

	@Test
	public void boardShowsStackedPieces() {
		BoardDataStructure board = new BoardDataStructure(8, 8);
		GUI.showGUI(board, null);
		board.add(new int[] {1, 2}, Colour.White, 2);
		board.add(new int[] {2, 3}, Colour.Black, 1);
		GUI.refreshBoard(board);
		assertEquals("2", GUI.graphic_board[1][2].getText());
		// A single piece shows a pawn but no number.
		assertEquals("", GUI.graphic_board[2][3].getText());
		
		board.remove(1, 2, Colour.White, 2);
		GUI.refreshBoard(board);
		assertEquals("", GUI.graphic_board[1][2].getText());
	}
}
