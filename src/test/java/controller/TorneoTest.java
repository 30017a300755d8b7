package controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TorneoTest {

	List<String> white = new ArrayList<>(), black = new ArrayList<>();

	/**
	 * Runs one match through Torneo.avvia: home team 3 plays White and starts, guest 7 Black.
	 * On YOUR_TURN each client sends its next move, and nothing once its moves are over.
	 */
	int[] play(int thres_move, int thres_time, String[] white_moves, String[] black_moves) throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Torneo t = new Torneo(new int[0][], new String[0]);
		FutureTask<int[]> server = new FutureTask<>(() -> t.avvia(3, 7, thres_move, thres_time, 0, 0, port, false));
		new Thread(server).start();
		Socket w = null;
		for (int i = 0; w == null && i < 100; i++) {
			try {
				w = new Socket("localhost", port);
			} catch (java.io.IOException e) {
				Thread.sleep(50);
			}
		}
		Thread tw = client(w, white_moves, white), tb = client(new Socket("localhost", port), black_moves, black);
		int[] res = server.get(20, TimeUnit.SECONDS);
		tw.join(5000);
		tb.join(5000);
		return res;
	}

	Thread client(Socket s, String[] moves, List<String> got) {
		Thread th = new Thread(() -> {
			try (s) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				PrintWriter out = new PrintWriter(s.getOutputStream(), true);
				int m = 0;
				for (String line; (line = in.readLine()) != null;) {
					got.add(line);
					if (line.equals("YOUR_TURN") && m < moves.length)
						out.println(moves[m++]);
				}
			} catch (Exception e) {
				got.add(e.toString());
			}
		});
		th.start();
		return th;
	}

	@Test
	public void matchEndsAtTheMoveLimit() throws Exception {
		// 2 moves each; White's A4,E takes two black pawns and loses its own: 11 against 10
		int[] res = play(2, 1000, new String[] {"MOVE B4,N", "move a4,e"}, new String[] {"MOVE C6,N", "MOVE G4,S"});
		assertArrayEquals(new int[] {0, 11, 10}, res);
		assertEquals("WELCOME White", white.get(0));
		assertTrue(black.contains("OPPONENT_MOVE A4,E"));
		assertTrue(white.contains("VALID_MOVE"));
		assertEquals("VICTORY", white.get(white.size() - 1));
		assertEquals("DEFEAT", black.get(black.size() - 1));
		String log = Files.readString(new File("Group3_WhiteGroup7_Black.log").toPath());
		assertTrue(log.contains("White wins"));

		white.clear();
		black.clear();
		assertArrayEquals(new int[] {-1, 12, 12}, play(1, 1000, new String[] {"MOVE B4,N"}, new String[] {"MOVE C6,N"}));
		assertEquals("TIE", white.get(white.size() - 1));
		assertEquals("TIE", black.get(black.size() - 1));
	}

	@Test
	public void invalidOrLateMoveLoses() throws Exception {
		int[] res = play(50, 1000, new String[] {"MOVE Z9,N"}, new String[0]);
		assertEquals(1, res[0]);
		assertTrue(white.contains("MESSAGE You have sent an invalid move"));
		assertEquals("DEFEAT", white.get(white.size() - 1));
		assertEquals("VICTORY", black.get(black.size() - 1));

		white.clear();
		black.clear();
		assertEquals(1, play(50, 200, new String[0], new String[0])[0]);
		assertTrue(white.contains("TIMEOUT"));
		assertEquals("DEFEAT", white.get(white.size() - 1));
		assertEquals("VICTORY", black.get(black.size() - 1));
	}
}
