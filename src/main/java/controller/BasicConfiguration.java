package controller;

/**
 * Impostazioni del server del torneo
 */
public class BasicConfiguration {
	
	/**
	 * delimiter between start cell and direction in a move ("B4,N")
	 */
	public static String delim = ",";
	
	/**
	 * colour ordinal of the player that moves first (the home team)
	 */
	public static int starting_player = Colour.White.ordinal();
	
	/**
	 * moves per player before the match ends
	 */
	public static int thres_move = 50;
	
	/**
	 * ms a player has to answer YOUR_TURN
	 */
	public static int thres_time = 1000;
	
	/**
	 * ms of the start-up bar before the first move
	 */
	public static int waiting_time = 5000;
	
	/**
	 * ms between YOUR_TURN and OPPONENT_MOVE with -slow
	 */
	public static int time_before_YOURTURN = 1000;
	
	/**
	 * port the server listens on for the players
	 */
	public static int port = 8901;
}
