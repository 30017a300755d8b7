/*
 * Finds and prints the next unplayed match of a two-round tournament. cal lists one round as pairs
 * of 1-based indices into team_names. current_match picks a pair, and girone_corrente picks which
 * team of that pair plays at home. The constructor sets both values from the JSON file by counting
 * played results, or, when the file is absent, starts at the first pair.
 */
package controller;

import java.io.File;
import java.io.FileReader;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;

public class PlayerLaunch {
	
	private File json_file = new File("torneo_old.json");
	
	/**
	 * Each row is {home, guest} for round 0; in round 1, get_current_match swaps the two.
	 */
	private int[][] cal =   {
		{8,20},  {1,14},  {19,4},   {7,11},  {3,16},
		{18,17}, {5,9},   {6,22},   {10,13}, {12,2},
		{15,21}, {12,8},  {10,15},  {21,6},  {2,5},
		{13,18}, {22,3},  {9,7},    {17,19}, {16,1},
		{20,11}, {14,4},  {11,8},   {4,16},  {14,17},
		{20,9},  {1,22},  {19,13},  {7,2},   {3,21},
		{18,15}, {5,12},  {6,10},   {22,8},  {13,9},
		{2,17},  {21,16}, {15,11},  {4,12},  {10,14},
		{6,20},  {5,1},   {18,19},  {3,7},   {8,18},
		{5,3},   {7,6},   {19,10},  {12,1},  {15,20},
		{21,14}, {2,4},   {11,13},  {16,22}, {9,17},
		{8,2},   {13,21}, {22,15},  {9,12},  {17,10},
		{16,6},  {11,5},  {4,18},   {14,3},  {20,7},
		{1,19},  {8,16},  {17,11},  {4,9},   {14,22},
		{20,13}, {1,2},   {19,21},  {7,15},  {3,12},
		{18,10}, {6,5},   {4,8},    {11,14}, {16,20},
		{17,1},  {9,19},  {22,7},   {13,3},  {2,18},
		{21,5},  {15,6},  {12,10},  {8,9},   {17,22},
		{16,13}, {11,2},  {21,4},   {14,15}, {20,12},
		{10,1},  {19,6},  {7,5},    {3,18},  {10,8},
		{6,12},  {5,15},  {18,21},  {2,3},   {13,7},
		{22,19}, {1,9},   {20,17},  {14,16}, {4,11},
		{15,8},  {12,21}, {2,10},   {13,6},  {22,5},
		{9,18},  {17,3},  {16,7},   {11,19}, {1,4},
		{14,20}, {8,13},  {2,22},   {21,9},  {15,17},
		{12,16}, {10,11}, {6,4},    {5,14},  {18,20},
		{3,1},   {7,19},  {8,14},   {20,4},  {1,11},
		{19,16}, {7,17},  {9,3},    {18,22}, {5,13},
		{6,2},   {10,21}, {12,15},  {19,8},  {1,7},
		{3,20},  {14,18}, {4,5},    {11,6},  {16,10},
		{17,12}, {9,15},  {22,21},  {13,2},  {21,8},
		{15,2},  {13,12}, {22,10},  {9,6},   {17,5},
		{16,18}, {11,3},  {4,7},    {19,14}, {20,1},
		{5,8},   {18,6},  {3,10},   {7,12},  {15,19},
		{21,1},  {2,20},  {14,13},  {4,22},  {11,9},
		{16,17}, {8,1},   {19,20},  {7,14},  {3,4},
		{18,11}, {5,16},  {6,17},   {10,9},  {12,22},
		{15,13}, {21,2},  {8,7},    {19,3},  {1,18},
		{20,5},  {6,14},  {10,4},   {12,11}, {16,15},
		{17,21}, {9,2},   {22,13},  {8,3},   {18,7},
		{5,19},  {6,1},   {10,20},  {12,14}, {15,4},
		{21,11}, {2,16},  {13,17},  {22,9},  {6,8},
		{5,10},  {18,12}, {3,15},   {7,21},  {2,19},
		{1,13},  {20,22}, {14,9},   {4,17},  {11,16},
		{17,8},  {9,16},  {11,22},  {13,4},  {14,2},
		{20,21}, {1,15},  {19,12},  {7,10},  {3,6},
		{18,5}};
	
	/**
	 * Indexed by team number minus one.
	 */
	private String[] team_names = new String[] {
			"Shameless", "F2D", "Rip Blue", "Overflow", "Core Dump",
			"3DES", "NULL", "AI-Team", "The Triple A", "Deep Azure",
			"Deep Purple", "I aam", "Gruppo Vacanze", "IAvengers", "Trio Cud\u00f3w",
			"Jarvis", "I COREggiosi", "Tre Uomini e un'IA", "SAT on the water", "Double Face",
			"Omega", "404: IA not found" };
	
	private int current_match = 0;
	private int girone_corrente = 0;										
	private int numero_squadre;
	private int numero_giornate;

	public PlayerLaunch() {
		try {
			// A loading failure is only printed, and the fields keep whatever values were set
			// before it.
			carica_torneo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void start_match() {
	}
	

	/**
	 * In round 0, row {8,20} gives home 8 and guest 20; in round 1 the same row gives home 20 and
	 * guest 8.
	 */
	public String get_current_match() {
		int home = cal[current_match][girone_corrente];
		int guest = cal[current_match][(girone_corrente + 1)%2];
		return team_names[home-1] + " (gr. " + home + ") - " + team_names[guest-1] + " (gr. " + guest + ")";
	}
	
	private void carica_torneo() throws Exception {
		if(!json_file.exists())
			load_info_from_cal();
		else {
			JsonObject obj;
			// try-with-resources closes the JSON reader, which also closes the FileReader it
			// wraps.
			try (JsonReader rdr = Json.createReader(new FileReader(json_file))) {
				obj = rdr.readObject();
			}
	
			JsonArray calendario = obj.getJsonArray("calendario");
	
			numero_squadre = obj.getInt("numero-squadre");
	
			// There is one matchday fewer than teams when the count is even, and as many as teams
			// when it is odd: 22 gives 21, and 21 gives 21.
			numero_giornate = numero_squadre - (1 - (numero_squadre % 2));
	
			// Both rounds: count the played matches; cal holds one round, so each round counts from 0
			for (int gi = 0; gi < 2; gi++) {
				JsonObject girone = calendario.getJsonObject(gi);
				JsonArray giornate = girone.getJsonArray("giornate");
				girone_corrente = gi;
				current_match = 0;
				for (int i = 0; i < numero_giornate; i++) {
					JsonObject giornata = giornate.getJsonObject(i);
					JsonArray partite = giornata.getJsonArray("partite");
					for (int p = 0; p < partite.size(); p++) {
						JsonObject partita = partite.getJsonObject(p);
						// A result of -1 counts as unplayed. The first unplayed match stops the
						// scan: it is the current match, in the round of girone_corrente.
						if (partita.getInt("risultato") != -1)
							current_match++;
						else
							return;
					}
				}
			}
		}
	}
	
	/**
	 * Used when no JSON file exists. numero_squadre is raised from each row's first team, or from
	 * its second team when the first does not raise it.
	 */
	private void load_info_from_cal() {
		numero_squadre = -1;
		for(int i = 0; i < cal.length; i++)
			if(cal[i][0] > numero_squadre)
				numero_squadre = cal[i][0];
			else if(cal[i][1] > numero_squadre)
				numero_squadre = cal[i][1];
				
		numero_giornate = numero_squadre - (1 - (numero_squadre % 2));
		// No results are known, so the first pair of round 0 is the current match.
		current_match = 0;
	}

	public static void main(String[] args) {
		System.out.println(new PlayerLaunch().get_current_match());
	}
}
