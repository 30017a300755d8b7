/*
 * Stand-in for a team's player program (the real ones are outside code).
 * Run with the project's classes: java -cp target/classes stubs/Player.java [port]
 * It connects to localhost, prints what the server sends and plays random legal moves,
 * chosen on its own controller.Board with the Board's rules.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import controller.BasicConfiguration;
import controller.Board;
import controller.Colour;
import controller.Direction;

public class Player {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : BasicConfiguration.port;
		Board board = new Board(8, 8);
		Random random = new Random();
		Colour colour = null;
		String sent = null;
		try (Socket socket = new Socket("localhost", port)) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
			String line;
			while ((line = in.readLine()) != null) {
				System.out.println("<< " + line);
				if (line.startsWith("WELCOME "))
					colour = Colour.valueOf(line.substring(8).trim());
				else if (line.equals("YOUR_TURN")) {
					List<String> moves = legal_moves(board, colour);
					sent = moves.isEmpty() ? "A1,N" : moves.get(random.nextInt(moves.size()));
					out.println("MOVE " + sent);
					System.out.println(">> MOVE " + sent);
				}
				else if (line.equals("VALID_MOVE"))
					board.update(sent, colour);
				else if (line.startsWith("OPPONENT_MOVE "))
					board.update(line.substring(14).trim(), colour == Colour.White ? Colour.Black : Colour.White);
			}
		}
	}

	/**
	 * Moves of colour that the Board accepts: a pawn of its own that can slide at least one cell
	 */
	static List<String> legal_moves(Board board, Colour colour) {
		List<String> moves = new ArrayList<>();
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++)
				for (Direction d : Direction.values()) {
					int[] stop = board.get_stop_cords(r, c, d);
					if (board.is_legal_move(new int[] {r, c, stop[0], stop[1]}, colour) == -1)
						moves.add((char)('A' + r) + "" + (c + 1) + BasicConfiguration.delim + d);
				}
		return moves;
	}
}
