package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardTest {

	@Test
	public void slidesStopAtTheBorderOrClearTheAreaTheyHit() {
		Board b = new Board(8, 8);
		assertTrue(b.update("B4,N", Colour.White));	// to the border: the pawn stays on A4
		assertEquals(Colour.White, b.board.get(0, 3).getColour());
		assertNull(b.board.get(1, 3).getColour());
		assertEquals(12, b.getWhitePawns());
		assertTrue(b.update("C6,N", Colour.Black));
		assertTrue(b.update("A4,E", Colour.White));	// stops on A5 against A6: A5's 3x3 is cleared
		assertNull(b.board.get(0, 5).getColour());
		assertNull(b.board.get(1, 4).getColour());
		assertNull(b.board.get(0, 4).getColour());
		assertEquals(0, b.board.get(0, 5).getPieces());
		assertEquals(Colour.White, b.board.get(2, 4).getColour());
		assertEquals(10, b.getBlackPawns());
		assertEquals(11, b.getWhitePawns());
		assertEquals(1, b.getWhiteCaptures());	// only the slide that hit counts as a capture
		assertEquals(0, b.getBlackCaptures());
		assertEquals(1, b.getWhiteTailNumber());
	}

	@Test
	public void rejectsIllegalMoves() {
		Board b = new Board(8, 8);
		assertFalse(b.update("A1,S", Colour.White));	// empty start cell
		assertFalse(b.update("B5,N", Colour.White));	// the opponent's pawn
		assertFalse(b.update("C3,SE", Colour.White));	// D4 taken: blocked direction
		assertFalse(b.update("B4", Colour.White));	// no direction
		assertFalse(b.update("B4,X", Colour.White));	// unknown direction
		assertFalse(b.update("BX,N", Colour.White));	// no column number
		assertEquals(0, b.moves[Colour.White.ordinal()]);
		assertEquals(12, b.getWhitePawns());
	}

	@Test
	public void winsAndTies() {
		String empty = "-------- -------- -------- -------- -------- -------- ";
		Board lone = new Board("W------- " + empty + "--------", 8, 8);
		assertTrue(lone.wins(Colour.White, null));
		assertFalse(lone.wins(Colour.Black, null));
		
		Board oneEach = new Board("W------- " + empty + "-------B", 8, 8);
		assertFalse(oneEach.wins(Colour.White, null));
		assertTrue(oneEach.ties(Colour.White));
		
		// the white pawn on A1 is walled in: White has no move
		Board blocked = new Board("WB------ BB------ " + empty, 8, 8);
		assertTrue(blocked.ties(Colour.White));
		assertFalse(blocked.ties(Colour.Black));
		assertFalse(new Board(8, 8).ties(Colour.White));
	}
}
