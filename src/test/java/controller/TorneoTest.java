package controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import view.GUI;

public class TorneoTest {

	/** Torneo.main's calendar */
	static final int[][] CAL=
			{{11,7},{1,4},{15,9},{2,13},{10,5},{3,14},{8,12},{16,6},
				{10,11},{2,3},{15,8},{1,16},{7,6},{4,12},{9,14},{13,5},
				{14,11},{5,12},{6,13},{9,16},{4,8},{7,3},{1,10},{15,2},
				{11,4},{9,7},{13,1},{5,15},{14,2},{12,10},{6,3},{16,8},
				{11,13},{5,9},{4,14},{12,7},{6,1},{16,15},{8,2},{3,10},
				{1,11},{7,15},{2,4},{10,9},{13,3},{8,5},{14,16},{12,6},
				{11,9},{4,13},{7,5},{14,1},{15,12},{2,6},{10,16},{3,8},
				{16,11},{8,6},{3,12},{10,14},{5,2},{13,15},{9,1},{7,4},
				{11,2},{15,10},{3,1},{8,7},{16,4},{6,9},{12,13},{14,5},
				{12,11},{6,14},{5,16},{13,8},{9,3},{4,10},{2,7},{1,15},
				{11,3},{8,10},{16,2},{6,15},{12,1},{14,7},{5,4},{13,9},
				{8,11},{3,16},{10,6},{2,12},{15,14},{1,5},{7,13},{4,9},
				{11,15},{2,1},{10,7},{3,4},{9,8},{16,13},{6,5},{12,14},
				{5,11},{14,13},{9,12},{4,6},{7,16},{1,8},{15,3},{10,2},
				{11,6},{12,16},{14,8},{5,3},{13,10},{9,2},{4,15},{7,1}};

	static final String[] NAMES = new String[16];
	static {
		for (int i = 0; i < NAMES.length; i++)
			NAMES[i] = "Team " + (i + 1);
	}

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

	/**
	 * Saves a tournament of CAL in torneo_old.json whose first matches have these results
	 * (0 draw, 1 home win, 2 away win)
	 */
	static void save_results(int... results) throws Exception {
		File f = new File("torneo_old.json");
		f.delete();
		new Torneo(CAL, NAMES).carica_torneo();
		String s = Files.readString(f.toPath());
		for (int r : results)
			s = s.replaceFirst("\"risultato\": -1", "\"risultato\": " + r);
		Files.writeString(f.toPath(), s);
	}

	/**
	 * Loads the saved tournament and replays update_ranking on its first n matches, as main does
	 */
	static Torneo replay(int n) throws Exception {
		Torneo t = new Torneo(CAL, NAMES);
		t.carica_torneo();
		GUI.showGUI(null, t);
		Method update = Torneo.class.getDeclaredMethod("update_ranking", int.class, int.class, int.class, int.class, int.class);
		update.setAccessible(true);
		for (int k = 0; k < n; k++) {
			int g = k / t.get_numero_partite(), p = k % t.get_numero_partite();
			int[] m = t.get_match(p, g, 0);
			update.invoke(t, m[0] - 1, m[1] - 1, m[2], g, 0);
		}
		return t;
	}

	/** team number and position (from 1) of ranking row i */
	static String rank(Torneo t, int i) {
		return (t.get_rank(i)[0] + 1) + "@" + (t.get_rank(i)[6] + 1);
	}

	@Test
	public void headToHeadBreaksTiesOnPoints() throws Exception {
		// 4 beats 1, 1 beats 16, 12 beats 4; the rest of the first two rounds is drawn
		int[] results = new int[16];
		results[1] = 2;
		results[11] = 1;
		results[13] = 2;
		save_results(results);
		Torneo t = replay(16);
		assertEquals("12@1", rank(t, 0));
		assertEquals("4@2", rank(t, 1));
		assertEquals("1@3", rank(t, 2));
		// 2 points: each team drew twice, 8 and 6 once with another 2-point team; the head-to-head
		// is taken again inside each subgroup, which peels off two teams at a time
		assertEquals("2@4", rank(t, 3));
		assertEquals("13@4", rank(t, 4));
		assertEquals("3@5", rank(t, 5));
		assertEquals("8@9 6@9 16@10", rank(t, 13) + " " + rank(t, 14) + " " + rank(t, 15));
	}

	@Test
	public void winsBreakTiesThatHeadToHeadLeaves() throws Exception {
		// 5, 8 and 15 end on 3 points; 8 beat 15, then 15 is ahead of 5 by wins
		save_results(2, 0, 2, 0, 0, 1, 2, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 1);
		Torneo t = replay(24);
		int i = 0;
		while (t.get_rank(i)[0] + 1 != 8)
			i++;
		int pos = t.get_rank(i)[6] + 1;
		assertEquals("15@" + (pos + 1), rank(t, i + 1));
		assertEquals("5@" + (pos + 2), rank(t, i + 2));
	}
}
