/*
 * Runs a double round-robin tournament between networked game clients. It keeps every match, its
 * result and its pawn counts in one flat table that is saved as JSON, and from that table it
 * computes a sorted standings table. carica_torneo must run first: it either builds the table from
 * the given pairings, mirroring home and away for the second half, and writes the file, or it
 * reads the file back. main then walks every match in table order and plays each unplayed one over
 * a server socket through avvia. It stores the outcome, rewrites the file and passes the result to
 * update_ranking, which re-sorts the standings by points, then by head-to-head points among tied
 * teams (recursively), then by wins, and refreshes the GUI.
 */
package controller;

import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.net.ServerSocket;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;

import view.GUI;

public class Torneo {

	/**
	 * Pairings for the first half, one row per match as {home id, away id}, with 1-based team ids
	 * laid out round by round.
	 */
	int[][] cal;
	String[] team_names;	
	private int numero_giornate,numero_squadre,numero_partite;
	private int giornata_corrente,girone_corrente;
	/**
	 * Match table, one row per match in half, round, match order (see get_match); the result and
	 * pawn columns start at -1, which means not played.
	 */
	private int[][] torneo;
	private File json_file=new File("torneo_old.json");
	/**
	 * Sorting reorders these rows, so column 0 is the only link back to a team, and the position
	 * in column 6 is 0-based. The field is static, so every Torneo instance shares it.
	 */
	private static int[][] ranking;	// squadra, punti, partite, vittorie, pareggi, sconfitte, posizione
	/**
	 * Scratch keys parallel to the ranking rows; the array is sized from team_names, so
	 * team_names.length must equal the team count.
	 */
	private int[] sorting_keys;
	/**
	 * Scratch array indexed by team (not by row): -1 for teams outside the range being tie-broken,
	 * otherwise their head-to-head points.
	 */
	private int[] set;
	
	public Torneo(int[][] calendario, String[] team_names) {
		this.cal=calendario;
		this.team_names=team_names;
		sorting_keys= new int[team_names.length];
		set= new int[team_names.length];		
	}
	
	// Riempi i dati del torneo con il calendario iniziale senza risultati 
	private void load_info_from_cal(){
		// The team count is the highest id found in the pairings, so ids must run 1..n with no
		// gaps.
		numero_squadre=-1;
		
		for(int i=0; i<cal.length;i++){
			if (cal[i][0]>numero_squadre) 
				numero_squadre=cal[i][0];
			if (cal[i][1]>numero_squadre) 
				numero_squadre=cal[i][1];	
		}
		
		// An even n gives n-1 rounds and an odd n gives n rounds, with one team resting each
		// round: 16 teams give 15 rounds of 16/2=8 matches.
		numero_giornate=numero_squadre-(1-(numero_squadre%2));		
		
		numero_partite=numero_squadre/2;		
	
		torneo=new int[2*numero_giornate*numero_partite][5];	// partita (0=in casa,  1=fuori casa, 2=risultato), 3 = numero pedine in casa, 4 = numero pedine fuori casa
		
		ranking=new int[numero_squadre][7];
		
		for (int s=0;s<numero_squadre;s++){
			ranking[s][0]=s;
			for(int j=1;j<ranking[0].length;j++)
				ranking[s][j]=0;
		}
		
		// The second half repeats the first with home and away swapped; the row index
		// girone*cal.length+i assumes that cal holds exactly rounds*matches rows, 120 here.
		for(int girone=0;girone<2;girone++)
			for(int i=0;i<cal.length;i++){
				torneo[girone*cal.length+i][0]=cal[i][girone];
				torneo[girone*cal.length+i][1]=cal[i][(girone+1)%2];
				torneo[girone*cal.length+i][2]=-1;
				torneo[girone*cal.length+i][3]=-1;
				torneo[girone*cal.length+i][4]=-1;
			}
	}
	public int get_girone_corrente(){
		return girone_corrente;
	}
	public int get_giornata_corrente(){
		return giornata_corrente;
	}
	public void set_girone_corrente(int gc){
		girone_corrente=gc;
	}
	public void set_giornata_corrente(int gc){
		giornata_corrente=gc;
	}
	// Salva le informazioni contenute nell'oggetto {@link Torneo} su file 
	private void salva_torneo() throws Exception{
		
		PrintWriter jsonout = new PrintWriter(json_file);
		
		// The sum of ids 1..n minus the ids that played in a round leaves the id of the resting
		// team, e.g. with 7 teams 28-24=4. It is 0 when every team played, and then no "riposa"
		// field is written.
		int somma=(numero_squadre*(numero_squadre+1))/2;
		// i walks torneo in storage order, so the nesting by half and round matches the get_match
		// layout, and carica_torneo reads it back in the same order.
		int i=0;
		
		jsonout.print("{\n");
		jsonout.print("\t\"numero-squadre\":"+numero_squadre+",\n");
		
		jsonout.print("\t\"calendario\":[\n");
		for(int girone=0;girone<2;girone++){
			jsonout.print("\t\t{\n");
			jsonout.print("\t\t\t\"girone\": \"" + (girone==0?"andata":"ritorno")+"\",\n");
			jsonout.print("\t\t\t\"giornate\": [\n");
			for(int g=0;g<numero_giornate;g++){
				int cum=0;
				jsonout.print("\t\t\t\t{\n");
				jsonout.print("\t\t\t\t\t\"giornata\": "+(g+1)+",\n");
				jsonout.print("\t\t\t\t\t\"partite\": [\n");
				for(int p=0;p<numero_partite;p++){
					jsonout.print("\t\t\t\t\t\t{\n");
					jsonout.print("\t\t\t\t\t\t\t\"in-casa\":  "+torneo[i][0]+",\n");
					jsonout.print("\t\t\t\t\t\t\t\"fuori-casa\": "+torneo[i][1]+",\n");
					jsonout.print("\t\t\t\t\t\t\t\"risultato\": "+torneo[i][2]+",\n");
					jsonout.print("\t\t\t\t\t\t\t\"pedine-1\": "+torneo[i][3]+",\n");
					jsonout.print("\t\t\t\t\t\t\t\"pedine-2\": "+torneo[i][4]+"\n");
					jsonout.print("\t\t\t\t\t\t}"+(p<numero_partite-1?",":"")+"\n");
					cum+=torneo[i][0];
					cum+=torneo[i][1];
					i++;
				}
				jsonout.print("\t\t\t\t\t]");
				if(somma-cum!=0)
					jsonout.print(",\n\t\t\t\t\t\"riposa\": "+(somma-cum)+"\n");
				else
					jsonout.print("\n");
				jsonout.print("\t\t\t\t}"+(g<numero_giornate-1?",":"")+"\n");
			}
			jsonout.println("\t\t\t]\n");
			jsonout.print("\t\t}"+(girone==0?",":"")+"\n");
		}

		jsonout.print("\t]\n");
		jsonout.print("}\n");		
		
		jsonout.close();
	}
	
	private void update_ranking(int s1, int s2, int w, int giornata, int girone){
		// Rows are searched by the team index in column 0 because sorting moves them; s1 and s2
		// are 0-based, so callers subtract 1 from the stored ids.
		int t1=-1,t2=-1;
		for(int i=0;i<ranking.length;i++){
			if(ranking[i][0]==s1)
				t1=i;
			if(ranking[i][0]==s2)
				t2=i;
		}
		ranking[t1][2]++;
		ranking[t2][2]++;
		// w uses the stored result codes: 0 is a draw worth 1 point each, 1 gives the home team 3,
		// and 2 gives the away team 3. Any other value only counts the match as played.
		if (w==0){
			ranking[t1][1]++;
			ranking[t2][1]++;
			ranking[t1][4]++;
			ranking[t2][4]++;
		}
		if (w==1){
			ranking[t1][1]+=3;
			ranking[t1][3]++;
			ranking[t2][5]++;
		}
		if (w==2){
			ranking[t2][1]+=3;
			ranking[t2][3]++;
			ranking[t1][5]++;
		}
		
		// Re-sorting after every result keeps the positions current before both GUI tables are
		// redrawn.
		sort_ranking();
		
		GUI.update_cal_table(this,  giornata,  girone);
		GUI.update_rank_table(this);
	}
	
	public void test_ranking(){
		// Indexes ranking directly by team index, so it is only correct while the rows are still
		// in team order, as they are right after loading; unplayed rows (-1) match no case.
		for(int i=0;i<torneo.length;i++){
			int sq1=torneo[i][0]-1, sq2=torneo[i][1]-1;
			switch(torneo[i][2]){
				case 0:  	// Pareggio
					ranking[sq1][1]++;
					ranking[sq2][1]++;
					ranking[sq1][2]++;
					ranking[sq2][2]++;
					ranking[sq1][4]++;
					ranking[sq2][4]++;
					break;
				case 1:		// vince prima
					ranking[sq1][1]+=3;
					ranking[sq1][2]++;
					ranking[sq2][2]++;
					ranking[sq1][3]++;
					ranking[sq2][5]++;
					break;
				case 2:		// vince seconda
					ranking[sq2][1]+=3;
					ranking[sq1][2]++;
					ranking[sq2][2]++;
					ranking[sq1][5]++;
					ranking[sq2][3]++;
					break;
			}
		}
		for(int i=0;i<ranking.length;i++)
			sorting_keys[i]=ranking[i][1];
		
		sort_ranking();
	}
	
	private void sort(int sk[], int M[][], int a, int b){
		// bubble sort decrescente su [a,b), le righe di M seguono le chiavi
		int stop=b;
		// After each pass b shrinks to the last swap position, since everything beyond it is
		// already in order. Swaps happen only on a strict less-than, so equal keys keep their
		// order: keys 3,5,3 become 5,3,3 with the first 3's row ahead of the second.
		while(a<b){
			stop=a;
			for(int i=a;i<b-1;i++){
				if(sk[i]<sk[i+1]){
					stop=i+1;
					int tempK=sk[i];
					sk[i]=sk[i+1];
					sk[i+1]=tempK;
					int tempM[]=M[i];
					M[i]=M[i+1];
					M[i+1]=tempM;
				}
			}
			b=stop;
		}
	}
	
	// Ordina le squadre a pari punti nell'intervallo [a,b) in base agli scontri diretti
	private void sort_ranking(int a, int b){	
		// A single team closes its tie and takes the position after the row above it. That row is
		// already set because runs are handled left to right.
		if(b-a==1){
			if(a==0)ranking[a][6]=0;
			else ranking[a][6]=ranking[a-1][6]+1;
			return;
		}
		
		int i;
		// Marks which teams take part: only the teams whose rows are in [a,b) start at 0 and
		// collect points.
		for(i=0;i<a;i++) 	set[ranking[i][0]]=-1;
		for(i=a;i<b;i++) 	set[ranking[i][0]]=0;
		for(i=b;i< sorting_keys.length;i++)	set[ranking[i][0]]=-1;
		
		for(i=0;i< torneo.length;i++){
			// Scanning stops at the first unplayed match, so only matches played in table order
			// count; main plays them in that order.
			if(torneo[i][2]<0)break;
			int sq1=torneo[i][0]-1, sq2=torneo[i][1]-1;
			// Only matches between two teams of the tied range count, which builds a mini-table of
			// head-to-head points.
			if(set[sq1]<0||set[sq2]<0)
				continue;	
			switch(torneo[i][2]){
				case 0:  	// Pareggio
					set[sq1]++;	
					set[sq2]++;
					break;
				case 1:		// vince prima
					set[sq1]+=3;
					System.out.println("INC "+(sq1+1));
					break;
				case 2:		// vince seconda
					set[sq2]+=3;
					System.out.println("INC "+(sq2+1));
					break;
			}
		}
		// Each row of [a,b) gets the head-to-head points of its own team
		for(i=a;i<b;i++)
			sorting_keys[i]=set[ranking[i][0]];
		sort(sorting_keys,ranking,a,b);
	
		// Splits the range into runs of equal head-to-head points, and each run smaller than the
		// whole range is tie-broken again recursively. A run covering the whole range would
		// recurse forever, so it falls through to the wins step. Example: four teams level on
		// points with head-to-head 6,3,3,0 give three runs, and the two teams on 3 are compared
		// again among themselves.
		int ng=0;
		i=a;
		while(i<b){
			ng++;
			int j=i;
			while(j<b && sorting_keys[i]==sorting_keys[j]) j++;
			if(!(i==a&&j==b))
				sort_ranking(i,j);
			i=j;
		}
		if(ng==1){
			// Scontri diretti esauriti, si prosegue con il numero di vittorie
			for(i=a;i<b;i++)
				sorting_keys[i]=ranking[i][3];
			// Teams level on wins keep the order they already had, because sort only swaps on a
			// strict difference.
			sort(sorting_keys,ranking,a,b);
			// Positions are dense: equal wins share a position and the next key gets one more,
			// so wins 2,2,1 give positions p,p,p+1. With ng > 1 the recursive calls set them.
			if(a==0)ranking[a][6]=0;
			else ranking[a][6]=ranking[a-1][6]+1;
			for(i=a+1;i<b;i++)
				if(sorting_keys[i]!=sorting_keys[i-1])
					ranking[i][6]=ranking[i-1][6]+1;
				else ranking[i][6]=ranking[i-1][6];
		}
	}
	private void sort_ranking(){
		
		int i=0,j;
		// Points are the primary key. After sorting, each run of equal points goes to
		// sort_ranking(a,b) from left to right, so each run can read the position of the row above
		// it; a team alone on its points just gets the next position.
		for(i=0;i<sorting_keys.length;i++)
			sorting_keys[i]=ranking[i][1];
		
		sort(sorting_keys,ranking,0,ranking.length);
		
		i=0;
		while(i<ranking.length){
			j=i;
			while(j<ranking.length && ranking[i][1]==ranking[j][1]) j++;
			sort_ranking(i,j);
			
			i=j;
		}
	}
	
	// Carica le informazioni sul torneo salvate nel file {@var json_file}.
	// Nel caso in cui il file non esista il torneo viene creato dal calendario {@var cal}
	public void carica_torneo() throws Exception {
		// A missing file means a new tournament: the table is built from cal and written at once,
		// so a later restart resumes from the file.
		if (!json_file.exists()){
			load_info_from_cal();
			salva_torneo();
		}else{			
		
			JsonObject obj;
			try (JsonReader rdr = Json.createReader(new FileReader(json_file))) {
				obj = rdr.readObject();
			}
			JsonArray calendario =obj.getJsonArray("calendario");
			
			// Only the team count and the match rows come from the file, and cal is not used.
			// Rounds and matches per round are derived as in load_info_from_cal.
			numero_squadre=obj.getInt("numero-squadre");
			numero_giornate=numero_squadre-(1-(numero_squadre%2));	
			numero_partite=numero_squadre/2;		
			
			torneo=new int[2*get_numero_giornate()*get_numero_partite()][5];
			// The standings restart from zero here; main rebuilds them by calling update_ranking
			// for every stored match.
			ranking=new int[numero_squadre][7];
			
			for (int s=0;s<numero_squadre;s++){
				ranking[s][0]=s;
				for(int j=1;j<ranking[0].length;j++)
					ranking[s][j]=0;
			}
			int k=0;
			for(int gi=0;gi<2;gi++){
				// Andata oppure ritorno
				JsonObject girone = calendario.getJsonObject(gi);
				
				JsonArray giornate= girone.getJsonArray("giornate");
				
		        // Rows are filled in file order through k, so the file must list halves, rounds
		        // and matches in the order salva_torneo writes them. More matches than the table
		        // holds make torneo[k] throw.
		        for (int i = 0; i < get_numero_giornate(); i++) {
	            JsonObject giornata = giornate.getJsonObject(i);
	            JsonArray partite= giornata.getJsonArray("partite");
	            	for(int p=0;p<partite.size();p++){
	            		JsonObject partita= partite.getJsonObject(p);
	            		torneo[k][0]=partita.getInt("in-casa");
	            		torneo[k][1]=partita.getInt("fuori-casa");
	            		torneo[k][2]=partita.getInt("risultato");
	            		torneo[k][3]=partita.getInt("pedine-1");
	            		torneo[k][4]=partita.getInt("pedine-2");
	            		k++;
	            	}
			    }
			}
		}
	}
	
	public int[] get_match(int partita, int giornata, int girone){
		// Zero-based index into the flat table: with 15 rounds of 8 matches, half 1, round 2,
		// match 3 gives 120+16+3=139.
		return torneo[girone*numero_giornate*numero_partite+giornata*numero_partite+partita];
	}
	
	public int[] avvia(int homeId, int guestId,  int thres_move, int thres_time, int waiting_time,
			int time_before_YOURTURN, int port, boolean show_gui) throws Exception{
	
	int[] results=new int[3];
		
		// The port is bound for this one match and closed at the end, so each call must finish
		// before the next one opens it again.
		ServerSocket listener = new ServerSocket(port);
		println("   - Server started, waiting players...");
		
		Game game = new Game(thres_move, thres_time, waiting_time, time_before_YOURTURN, show_gui);	
		Game.Player playerBlack;
		Game.Player playerWhite;			
		// The first client to connect gets the starting colour and the home id, and the second
		// gets the other colour and the guest id, so the home client must connect first.
		if(BasicConfiguration.starting_player==Colour.Black.ordinal()){
			playerBlack= game.new Player(listener.accept(), Colour.Black,homeId);
			playerWhite= game.new Player(listener.accept(), Colour.White,guestId);
		} else{
			playerWhite= game.new Player(listener.accept(), Colour.White,homeId);
			playerBlack= game.new Player(listener.accept(), Colour.Black,guestId);
		}
		game.setPlayers(playerBlack, playerWhite);
		game.start();
		// The code is 0 when the starting (home) side wins, -1 when getWinner returns -1, and 1
		// otherwise; main adds 1 to get the stored codes 1, 0 (draw) and 2. The pawn counts follow
		// in home, guest order.
		results[0]=game.getWinner()==BasicConfiguration.starting_player?0:(game.getWinner()==-1?-1:1);
		results[1]=game.getPawns(BasicConfiguration.starting_player);
		results[2]=game.getPawns((BasicConfiguration.starting_player+1)%2);
	
		listener.close();

		return results;
	}
	
	/**
	 * Same flow as avvia, but on a listener the caller opened. It closes that listener before
	 * returning, so the listener serves one match only, and the last two results come from
	 * getTails instead of getPawns.
	 */
	public int[] avviaAuto(ServerSocket listener, int homeId, int guestId,  int thres_move, int thres_time, int waiting_time,
			int time_before_YOURTURN, int port, boolean show_gui) throws Exception{
		
		int[] results=new int[3];
		
		Game game = new Game(thres_move, thres_time, waiting_time, time_before_YOURTURN, show_gui);	
		Game.Player playerBlack;
		Game.Player playerWhite;
		if(BasicConfiguration.starting_player==Colour.Black.ordinal()){
			playerBlack= game.new Player(listener.accept(), Colour.Black,homeId);
			playerWhite= game.new Player(listener.accept(), Colour.White,guestId);
		} else{
			playerWhite= game.new Player(listener.accept(), Colour.White,homeId);
			playerBlack= game.new Player(listener.accept(), Colour.Black,guestId);
		}
		game.setPlayers(playerBlack, playerWhite);
		game.start();
		results[0]=game.getWinner()==BasicConfiguration.starting_player?0:(game.getWinner()==-1?-1:1);
		results[1]=game.getTails(BasicConfiguration.starting_player);
		results[2]=game.getTails((BasicConfiguration.starting_player+1)%2);
	
		listener.close();

		return results;

	}
	
	@Override
	public String toString(){
		// Lists only the team ids of each match, half by half, through get_match; results are not
		// shown.
		String s="";
		
		for(int girone=0;girone<2;girone++){
			s+="Girone "+(girone==0?"ANDATA":"RITORNO");
			for(int g=0;g<get_numero_giornate();g++){
				s+="\nGiornata "+(g+1)+"\n";
				for(int p=0;p<get_numero_partite();p++){
					int[] r=get_match(p,g,girone);
					s+=r[0]+" "+r[1]+"\n";
				}
			}
		}
		
		return s;
	}
	public static void print(String s){
		print(s, 0);
	}
	public static void println(String s){
		print(s+"\n", 0);
	}
	public static void println(String s, int fontStyle){
		print(s+"\n", fontStyle);
	}
	/**
	 * Every message goes both to the GUI server log and to standard output, and the other print
	 * overloads all end here.
	 */
	public static void print(String s, int fontStyle){
		GUI.publish_server(s);
		System.out.print(s);
	}
	
	public static void main (String args[]) throws Exception {
		
		boolean show_gui=true;
		boolean  slow=false;
		
		// Only a first argument of "-slow" changes anything: it passes
		// BasicConfiguration.time_before_YOURTURN to each match instead of 0.
		if (args.length>0)
			if(args[0].equals("-slow")){
				System.out.println("Server started with -slow");
				slow=true;
			}
		
		// 16 teams, 15 rounds of 8 pairings each, home id first; the return half is derived from
		// these.
		int[][] cal=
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
		
		String[] team_names={"Team IAmme","NotAnAi","PalTeam","Peperoni intelligence",
				"RSA", "QuaranTeam", "Obelix", "Macro Cosmos","C you soon", "Guerrieri dell'IA",
				"Donaldo Briscola", "Skynet", "AI UTO", "GVGforce","BITles", "G -power"};
		
		Torneo t = new Torneo(cal, team_names);
		t.carica_torneo();
		
		int k=0;
		
		if(show_gui){
			
			GUI.showGUI(null, t);
		}
		// k walks torneo in the same half, round, match order as get_match, so it equals
		// get_match's index for (p, g, girone).
		for(int girone=0;girone<2;girone++){
			println("Girone "+(girone==0?"ANDATA":"RITORNO"));
			for(int g=0;g<t.get_numero_giornate();g++){
				println("\nGiornata "+(g+1));
				for(int p=0;p<t.get_numero_partite();p++){
					println("   "+team_names[t.torneo[k][0]-1]+" (gr. "+t.torneo[k][0]+") - "+
						team_names[t.torneo[k][1]-1]+" (gr. "+t.torneo[k][1]+")");
					// Only unplayed matches are run, and the file is rewritten after each one, so
					// a restart plays only the remaining matches.
					if(t.torneo[k][2]==-1){
						GUI.set_current(g, girone, p, t);
						int[] res=t.avvia(t.torneo[k][0] ,t.torneo[k][1],  BasicConfiguration.thres_move, BasicConfiguration.thres_time,
							BasicConfiguration.waiting_time, (slow?BasicConfiguration.time_before_YOURTURN:0), BasicConfiguration.port, show_gui);
						t.torneo[k][2]=res[0]+1;
						t.torneo[k][3]=res[1];
						t.torneo[k][4]=res[2];	
						t.salva_torneo();
					}
					// A stored code of 1 or 2 selects column 0 or 1, the home or away id, whose
					// name sits at index id-1.
					if(t.torneo[k][2]==0)
						println("      TIE ",1);
					else
						println("      "+team_names[t.torneo[k][t.torneo[k][2]-1]-1]+" WINS",1);
					// Called for every match, including those loaded as already played, which
					// rebuilds the standings after a restart.
					t.update_ranking(t.torneo[k][0]-1,t.torneo[k][1]-1, t.torneo[k][2], g, girone);
					k++;
				}
			}
		}
	}

	public int get_numero_giornate() {
		return numero_giornate;
	}

	public int get_numero_squadre() {
		return numero_squadre;
	}

	public int get_numero_partite() {
		return numero_partite;
	}
	
	/**
	 * group_id is 1-based, as stored in the match table.
	 */
	public String get_name(int group_id) {
		return team_names[group_id-1];
	}
	/**
	 * Returns the row at sorted place i, not the row of team i; column 0 tells which team it is.
	 */
	public int[] get_rank(int i){		// i(0-15)-> rank[i] (0-15, ordinato)
		return ranking[i];
	}
}
