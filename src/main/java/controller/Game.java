/*
 * Referees one match between two socket-connected players on an 8×8 board. Every event is written
 * to the console, to a per-match log file and, when enabled, to the GUI. The constructor sets the
 * limits and the board, setPlayers fixes the colours and opens the log, and start then runs the
 * turn loop. Each turn sends YOUR_TURN, reads the reply, checks it through the board, tells both
 * sides, and then tests for a win or a tie. The loop never exits normally: every ending leaves
 * start through an exception, which the catch block turns into final messages before both sockets
 * and the log are closed.
 */
package controller;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketTimeoutException;

import view.GUI;

public class Game {
	
	/**
	 * Slack in milliseconds, added to the startup wait and to each player's socket read timeout.
	 */
	int eps = 20;

	/**
	 * Moves accepted so far from both players together, compared against thres_move for the move
	 * limit.
	 */
	int moves;
	int thres_move;
	int thres_time;
	int waiting_time;
	int time_before_YOURTURN;
	PrintWriter log = null;
	boolean show_gui = false;
	
	Player[] player;
	
	int turn;
	
	private Board board;
	
	long elapsedtime;
	
	public int getTails(int id) {
		// Moves made by colour id that were not captures, taken from the board's per-colour
		// counters.
		return board.moves[id] - board.captures[id];
	}
	
	public int getPawns(int id) {
		if(id == Colour.White.ordinal())
			 return board.getWhitePawns();
		return board.getBlackPawns();
	}
	
	public boolean tie(Colour col) {
		// Reaching the move limit counts as a tie here. In start, hasWinner runs first, so this
		// decides the match only when the pawn counts are equal.
		if(moves == thres_move)
			return true;
		
		return board.ties(col);
	}
	
	private int winner;
	public int getWinner()
	{
		return winner;
	}
	
	public Game(int thres_move, int thres_time, int waiting_time, int time_before_YOURTURN, boolean show_gui) {
		// The limit is given per player and stored as a total for both players, so 50 becomes 100.
		this.thres_move = 2*thres_move;
		this.thres_time = thres_time;
		this.waiting_time = waiting_time + eps;
		this.time_before_YOURTURN = time_before_YOURTURN;
		this.show_gui = show_gui;
		moves = 0;
		// turn indexes player[] by Colour ordinal.
		this.turn = BasicConfiguration.starting_player;
		board = new Board(8, 8);
		// The GUI is opened only once, so a later Game reuses the window already shown.
		if(show_gui && !GUI.isStarted())
		{
			GUI.showGUI(board.board, null);
			GUI.set_initial_configuration(board.board);
		}
	}
	
	/**
	 * Must run before start, which uses both player[] and log. player1 always plays Black.
	 */
	public void setPlayers(Player player1, Player player2) throws FileNotFoundException {
		player = new Player[2];
		player[Colour.Black.ordinal()] = player1;
		player[Colour.White.ordinal()] = player2;
		
		// Names the log after both groups, starting player first. For example, if group 3 starts
		// as White against group 7, the file is Group3_WhiteGroup7_Black.log.
		log = new PrintWriter(
				"Group" + player[BasicConfiguration.starting_player].id + "_" +
				player[BasicConfiguration.starting_player].colour + 
				"Group" + player[(BasicConfiguration.starting_player + 1) % 2].id + "_" +
				player[(BasicConfiguration.starting_player + 1) % 2].colour +
				".log");
	}
	
	public Colour hasWinner(Colour curr_player, String lastMove)
	{
		int opponent = (curr_player.ordinal() + 1) % 2;
		
		// At the move limit the side with more pawns wins. Equal counts fall through to null, and
		// start then reports a tie.
		if(moves == thres_move)
		{
			if(board.pawns[curr_player.ordinal()] > board.pawns[opponent])
				return curr_player;
			else if(board.pawns[curr_player.ordinal()] < board.pawns[opponent])
				return Colour.values()[opponent];
		}
		else
		{
			// The mover is tested first, so if the last move meets both sides' win test, the mover
			// wins.
			if(board.wins(curr_player, lastMove))
				return curr_player;
			else
			{
				Colour opp_col = Colour.values()[opponent];
				if(board.wins(opp_col, lastMove))
					return opp_col;
			}
		}
		
		return null;
	}
	
	public boolean legalMove(String move, Player player)
	{
		if(board.update(move, player.colour))
				return true;
		return false;
	}
	
	/**
	 * Each text goes to stdout, to log when one is open, and to the GUI server pane when show_gui
	 * is set. A null log lets Player report errors before setPlayers.
	 */
	public void print(String s, PrintWriter log, boolean show_gui)
	{
		System.out.print(s);
		if(log != null)
			log.print(s);
		if(show_gui)
			GUI.publish_server(s);	
	}
	
	private void print(String string, PrintWriter log)
	{
		print(string, log, show_gui);
	}

	public void println(String s, PrintWriter log)
	{
		print(s + "\n", log, show_gui);
	}
	
	private void startupbar(int time)
	{
		System.out.println("Starting up...");
		if(show_gui)
			GUI.showProgressBar("Starting up", time);
		// Splits time into ten bar slots of wt ms, each drawn as wt/100 frames of 100 ms. For time
		// 3020: wt is 302, giving three frames per slot and 3000 ms in frames, then a 30 ms pause
		// and a remainder of 0.
		int slot = 10;
		int wt = time / slot;
		for(int i = 0; i < slot; i++)
		{
			int nslash = wt/100;
			for(int j = 0; j < nslash; j++)
			{
				System.out.print("\r[");
				for(int k = 0; k < i; k++)
					System.out.print("+");
				System.out.print(j % 2 == 0? "\\": "/");
				if(show_gui)
					GUI.refreshProgressBar((float)(nslash*i + j)/(slot*nslash));
				
				for(int k = i + 1; k < slot; k++)
					System.out.print(" ");
				System.out.print("]");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
				}
			}
		}
		System.out.print("\r[");
		for(int k = 0; k < slot; k++)
			System.out.print("+");
		System.out.print("]");
		try {
			Thread.sleep(wt/slot);
		} catch (InterruptedException e1) {
		}
		
		try {
			// Sleeps the part of time that the integer division dropped.
			Thread.sleep(Math.max(0, time - wt*slot));
		} catch (InterruptedException e1) {
		}
		
		System.out.println("\n...done");
		if(show_gui)
			GUI.disposeProgressBar();
	}
	
	public void start()
	{
		
		Player p = player[BasicConfiguration.starting_player];
		Player o = player[(BasicConfiguration.starting_player + 1) % 2];
		println("Group " + p.id + " - " + p.colour, log);
		println("Group " + o.id + " - " + o.colour, log);
		try {
			p.output.println("MESSAGE All players connected");
			o.output.println("MESSAGE All players connected");
			
			if(show_gui)
				GUI.set_initial_configuration(board.board);
			
			startupbar(waiting_time);
			
			while(true) {
				
				board.printBoard(log);

				p = player[turn];
				o = player[(turn + 1) % 2];
				
				p.output.println("YOUR_TURN");
				// Starts the move clock, used for the logged elapsed time and for the padding
				// below.
				elapsedtime = System.currentTimeMillis();
				
				// Blocks for up to the socket timeout set in Player. When it expires, a
				// SocketTimeoutException ends the match as a loss for p.
				String command = p.input.readLine();
				println("", log);
				println("Elapsed time: " + (System.currentTimeMillis() - elapsedtime), log);
				
				if (command == null) {
					println("Player " + p.colour + " sends null", log);
					throw new NullMoveException();
				}
				
				println(command.toUpperCase(), log);
				// Drops the first four characters of the reply. A reply shorter than four
				// characters throws StringIndexOutOfBoundsException, which is handled below as an
				// invalid move.
				String move = command.substring(4);
				move = move.trim();
				move = move.toUpperCase();
				
				if(legalMove(move, p))
					moves++;
				else
					throw new IllegalMoveException();
				
				println("Moves: " + moves + " | White pawns: " + board.getWhitePawns() + " | Black pawns: " + board.getBlackPawns(), log);
				p.output.println("VALID_MOVE");
				
				// Pads each turn so that at least time_before_YOURTURN ms pass between YOUR_TURN
				// and OPPONENT_MOVE.
				long sleep_time = time_before_YOURTURN - (System.currentTimeMillis() - elapsedtime);
				System.out.println("Time to sleep " + sleep_time);
				if(sleep_time > 0)
					Thread.sleep(sleep_time);
				
				if(show_gui)
					GUI.refreshBoard(board.board);
				
				o.output.println("OPPONENT_MOVE " + move);
				
				Colour winnerColour;
				if((winnerColour = hasWinner(p.colour, move)) != null)
				{
					if(winnerColour == p.colour) {
						p.output.println("VICTORY");
						o.output.println("DEFEAT");
						println(p.colour + " wins - " + o.colour + " loses", log);
						winner = p.colour.ordinal();
					}
					else {
						p.output.println("DEFEAT");
						o.output.println("VICTORY");
						println(p.colour + " loses - " + o.colour + " wins", log);
						winner = o.colour.ordinal();
					}
					throw new MatchEndedException();
				}
				// The tie check uses the opponent, who moves next. A winner of -1 marks a tie.
				if(tie(o.colour)) {
					p.output.println("TIE");
					o.output.println("TIE");
					println("Tie", log);
					this.winner = -1;
					throw new MatchEndedException();
				}
			
				turn = (turn + 1)%2;
			}
 	
		} catch (Exception e) {
			if(show_gui)
				GUI.refreshBoard(board.board);
			// p and o still hold the player asked to move and the other player, so any fault is
			// charged to p.
			if(e instanceof NumberFormatException || 
			   e instanceof StringIndexOutOfBoundsException ||
			   e instanceof IllegalMoveException || 
			   e instanceof NullMoveException) {
				println("INVALID MOVE", log);
				println(p.colour + " LOSE - " + o.colour + " WIN", log);
				p.output.println("MESSAGE You have sent an invalid move");
				p.output.println("DEFEAT");
				o.output.println("MESSAGE Your opponent has sent an invalid move");
				o.output.println("VICTORY");
				this.winner = o.colour.ordinal();
			}
			else if(e instanceof SocketTimeoutException) {
				println("Elapsed time: " + (System.currentTimeMillis() - elapsedtime), log);
				println("Player " + p.colour + " Time out", log);
				println("Player " + o.colour + " wins " + " - Player " + p.colour + " loses", log);
				p.output.println("TIMEOUT");
				p.output.println("DEFEAT");
				o.output.println("MESSAGE Opponent timeout");
				o.output.println("VICTORY");
				this.winner = o.colour.ordinal();
			}
			else if(e instanceof IOException) {
				println("Player " + p.colour + " died: " + e, log);
				this.winner = o.colour.ordinal();
			}
			else if(e instanceof MatchEndedException)
			{
				println("\nMATCH ENDED in " + moves + " total moves\n", log);
				print("Final ", log, false);
				board.printBoard(log);
			}
			else
				e.printStackTrace();
		} finally {
			try { 
				p.socket.close();
				o.socket.close();
				log.close();
			} catch (IOException e) {}
		}
	}
	
	/**
	 * This class is non-static, so it reads the enclosing Game's thres_time and log, and the Game
	 * must exist first.
	 */
	class Player {
		int id;
		Colour colour;
		Socket socket;
		BufferedReader input;
		PrintWriter output;
		
		public Player(Socket socket, Colour colour, int playerId) { 

			this.socket = socket;
			this.colour = colour;
			this.id = playerId;

			try {
				this.socket.setSoTimeout(thres_time + eps);
				
				input = new BufferedReader(
					new InputStreamReader(socket.getInputStream()));
				// Autoflush sends each println to the socket at once.
				output = new PrintWriter(socket.getOutputStream(),
					true);
				
				output.println("WELCOME " + colour);
				output.println("MESSAGE Group " + playerId + ", please wait for the opponent");	
			} catch (IOException e) {
				println("Player "+ colour + " died: " + e, log);
			}
		}
	}
	
	/**
	 * These exceptions carry no data; start uses them only to signal how the turn loop ended.
	 */
	class NullMoveException extends Exception {
		private static final long serialVersionUID = -2880180467573645664L;}
	class IllegalMoveException extends Exception {
		private static final long serialVersionUID = 5979872234927466578L;}
	class MatchEndedException extends Exception {
		private static final long serialVersionUID = -3350534571440104200L;}
}
