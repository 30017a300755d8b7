/*
 * Builds and updates a Swing window for a board game: an 8x8 grid of Piece cells with label cells,
 * a read-only log area and, when a tournament is given, a standings table plus a separate calendar
 * window. All state lives in static fields. showGUI must run first because it creates the font,
 * graphic_board and the tables that the other methods read. refreshBoard copies each board cell
 * into its Piece, and set_current records the current match and rebuilds one calendar table. The
 * three progress-bar methods share one ProgressMonitor, which showProgressBar creates.
 */
package view;

import controller.BoardDataStructure;
import controller.Colour;
import controller.Torneo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ProgressMonitor;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledDocument;

public class GUI {
	
	/**
	 * Only set_current assigns these fields here.
	 */
	public static int giornata_corrente,  girone_corrente;
	
	/**
	 * Matrice che contiene la grafica di un insieme di celle
	 */
	static Piece[][] graphic_board;
	/**
	 * Area di testo in cui vengono monitorati gli eventi principali del programma
	 */
	static JTextArea server_msg_area = new JTextArea();
		
	/**
	 * Flag che stabilisce se la GUI è stata avviata oppure no
	 */
	static boolean started = false;
	/**
	 * GUI
	 */
	static JFrame frame;
	/**
	 * Size of the main frame; without a tournament, the log area is sized from these values.
	 */
	static int width = 1120, height = 900;
	
	/**
	 * Finestra del calendario
	 */
	static JFrame calendar_frame;
	/**
	 * calWidth also sets the header width and is split evenly among the calendar table columns.
	 */
	static int calWidth = 800, calHeight = 1100;
	
	/**
	 * Viene utilizzata la classe javax.swing.ProgressMonitor per la progress bar
	 */
	static ProgressMonitor progressMonitor;
	
	/**
	 * Assigned in showGUI; both update methods derive their fonts from it, so calling them earlier
	 * dereferences null.
	 */
	static Font font;
	
	static SimpleAttributeSet attr = new SimpleAttributeSet();
	static StyledDocument doc;
	
	/**
	 * Colore di sfondo ed dei colori della scacchiera
	 */
	static Color bgcolor = new Color(204, 167, 153);
	static Color black_cells = new Color(170,82,45);
	static Color white_cells = new Color(222,184,135);
		
	/**
	 * Classifica
	 */
	static JTable rank_table;	
	/**
	 * Row 0 holds the column names and rows 1 to n hold the teams. The table is added to a plain
	 * panel without a scroll pane, so Swing shows no column header and row 0 acts as one.
	 */
	static Object rank_data[][];
	/**
	 * Seven names, matching the seven columns of rank_data and the seven widths set in
	 * update_rank_table.
	 */
	static String rank_col_name[] = {"POS", "SQUADRA", "PUNTI", "G", "V", "N", "P"};

	
	/**
	 * Calendario 
	 */
	static JTable[][] cal_table;
	/**
	 * Two unnamed columns: the home team and the away team.
	 */
	static String cal_col_name[] = {"",  ""};
	/**
	 * One buffer is reused for every calendar table. DefaultTableModel copies array rows into its
	 * own vectors, so refilling the buffer leaves earlier tables unchanged.
	 */
	static Object[][] cal_data;
	/**
	 * Id della partita corrente
	 */
	static int partita_corrente;
	
	/**
	 * The board panel is cell_size*9 pixels square, which gives one label row and column plus
	 * eight cells.
	 */
	static int fontSize = 16, cal_fontSize = 16, cell_size = 65;
	
	
	/**
	 * Funzione che ritorna l'indicazione sul fatto che la GUI sia stata avviata
	 * @return true se la GUI è stata avviata
	 */
	public static boolean isStarted(){
		// showGUI sets this flag, and nothing here clears it.
		return started;
	}
	
	/**
	 * Avvia la GUI
	 */
	public static void showGUI(BoardDataStructure board){
		// With no tournament, the log area fills the right side and no calendar opens.
		showGUI(board, null);
	}
	
	/**
	 * Aggiorna la tabella della classifica
	 * @param t torneo
	 */
	public static void update_rank_table(Torneo t){
		
		// Raccolta dati da mettere nella tabella
		for(int i=1; i<=t.get_numero_squadre(); i++)
		{
			// Field layout as read below: 0 zero-based team index (names are looked up with +1), 1
			// points, 2 to 5 the G/V/N/P counts, 6 zero-based position. For example,
			// {3,10,5,3,1,1,0} shows POS 1, the name of team 4 and 10 points.
			int[] rank_row = t.get_rank(i-1);
			
			rank_data[i][0] = rank_row[6]+1;
			rank_data[i][1] = t.get_name(rank_row[0]+1);
			rank_data[i][2] = rank_row[1];
			
			rank_data[i][3] = rank_row[2];
			rank_data[i][4] = rank_row[3];
			rank_data[i][5] = rank_row[4];
			rank_data[i][6] = rank_row[5];
		}
		
		// A new model with new columns replaces the column model, so the renderer, widths and row
		// heights must be set again afterwards.
		DefaultTableModel model = new DefaultTableModel(rank_data, rank_col_name);
		rank_table.setFont(font.deriveFont((float)(fontSize+2)));
		rank_table.setModel(model);
		DefaultTableCellRenderer cellRenderer = new MyRankTableCellRenderer();
        rank_table.setDefaultRenderer(Object.class, cellRenderer);
	    
        // Larghezza delle colonne
	    TableColumnModel columnModel = rank_table.getColumnModel();
	    columnModel.getColumn(0).setPreferredWidth(50);
	    columnModel.getColumn(1).setPreferredWidth(200);
	    columnModel.getColumn(2).setPreferredWidth(70);
	    columnModel.getColumn(3).setPreferredWidth(45);
	    columnModel.getColumn(4).setPreferredWidth(45);
	    columnModel.getColumn(5).setPreferredWidth(45);
	    columnModel.getColumn(6).setPreferredWidth(45);
	    
	    // Grafica (altezza delle righe)
	    for(int r=0; r<= t.get_numero_squadre(); r++) rank_table.setRowHeight(r, fontSize+6);
	}
	
	/**
	 * Aggiorna la tabella relativa al calendario
	 * @param t torneo
	 * @param giornata id della giornata
	 * @param girone id del girone
	 */
	public static void update_cal_table(Torneo t, int giornata, int girone){

		for(int i=0; i<t.get_numero_partite(); i++)
		{
			// match[0] and match[1] are team ids, and match[2] selects the bold side: 1 the home
			// team, 2 the away team, 0 both, any other value neither. For example, {2,5,1} bolds
			// only team 2.
			int[] match = t.get_match(i, giornata, girone);
			// graphics
			String s0 = t.get_name(match[0]), s1 = t.get_name(match[1]);	    
			cal_data[i][0] = (match[2] == 1 || match[2] == 0) ? "<html><b>" + s0 + "</b></html>" : s0;
			cal_data[i][1] = (match[2] == 2 || match[2] == 0) ? "<html><b>" + s1 + "</b></html>" : s1;
		}

		DefaultTableCellRenderer cellRenderer = new MyCalTableCellRenderer();
		// This table must already exist; plot_calendar creates one per girone (0 or 1) and per
		// giornata.
		cal_table[girone][giornata].setDefaultRenderer(Object.class, cellRenderer);
		DefaultTableModel model = new DefaultTableModel(cal_data, cal_col_name);
		cal_table[girone][giornata].setFont(font.deriveFont((float)cal_fontSize));
		cal_table[girone][giornata].setModel(model);
		TableColumnModel columnModel = cal_table[girone][giornata].getColumnModel();
				    
	    // Each column gets an equal share: 800/2 = 400 px.
	    for (int c=0; c<cal_data[0].length; c++) columnModel.getColumn(c).setPreferredWidth(calWidth/cal_data[0].length);
	    for (int r=0; r<t.get_numero_partite(); r++) cal_table[girone][giornata].setRowHeight(r, fontSize+4);	
	}
	
	/**
	 * Opens a second window with a fixed ANDATA/RITORNO header above a scrollable two-column grid.
	 * For each giornata, the inner loop adds girone 0 and then girone 1, so each grid row shows
	 * the two legs of one day under their headers.
	 */
	public static void plot_calendar(Torneo t){
		
		 // This must be set before the panels are built so that they pick up the background.
		 UIManager.put("Panel.background", bgcolor);
		 
		 calendar_frame = new JFrame("Calendar");
		 calendar_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		 // A null layout places the header and the scroll pane at the absolute coordinates given
		 // below.
		 calendar_frame.getContentPane().setLayout(null);
		 
		 // Cointainer del calendario
		 JPanel calendar = new JPanel(new BorderLayout());
		 
		 // Header
		 int headerWidth = calWidth-16;
		 // The scroll pane starts at this height, just below the header.
		 int headerHeight = fontSize+10;
		 JPanel header = new JPanel();
		 header.setLayout(null);
		 header.setSize(headerWidth, headerHeight);
		 
		 JLabel andata =  new JLabel("ANDATA", JLabel.CENTER);
		 andata.setFont(font.deriveFont(Font.BOLD, cal_fontSize));
		 andata.setSize(headerWidth/2, headerHeight);
		 andata.setLocation(0, 0);
		 header.add(andata);
		 
		 JLabel ritorno =  new JLabel("RITORNO", JLabel.CENTER);
		 ritorno.setFont(font.deriveFont(Font.BOLD, cal_fontSize));
		 ritorno.setSize(headerWidth/2, headerHeight);
		 ritorno.setLocation(headerWidth/2, 0);
		 header.add(ritorno);
		 
		 calendar_frame.add(header);

		 // Items del Calendario
		 JPanel days = new JPanel();
		 days.setLayout(new GridLayout(0,2));
		 
		 cal_data = new Object[t.get_numero_partite()][2];
		 cal_table = new JTable[2][t.get_numero_giornate()];
		 
		 for(int g=0; g<t.get_numero_giornate(); g++)
		 {
			for(int girone=0; girone<2; girone++)
			{	
				JPanel girone_day = new JPanel();
				girone_day.setLayout(new BorderLayout());
				// With 5 matches, the preferred size is (800-32)/4 = 192 by (16+2)*(5+2) = 126 px.
				girone_day.setPreferredSize(new Dimension((calWidth-32)/4, (cal_fontSize+2)*(t.get_numero_partite()+2)));
				
				JLabel day_id =  new JLabel("Giornata " + (g+1), JLabel.CENTER);
				day_id.setFont(font.deriveFont(Font.BOLD, cal_fontSize));
				girone_day.add(day_id, BorderLayout.NORTH);
				
				cal_table[girone][g] = new JTable();
				update_cal_table(t, g, girone);
				
				girone_day.add(cal_table[girone][g], BorderLayout.CENTER);
				days.add(girone_day);
			}
		 }
		 
		 calendar.add(days, BorderLayout.CENTER);
		 
		 // Cointainer
		 JScrollPane scrollCal = new JScrollPane(calendar);
		 scrollCal.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		 // The scroll pane fills the window height left below the header.
		 scrollCal.setSize(calWidth, calHeight - headerHeight);
		 scrollCal.setLocation(0, headerHeight);
		 // The day panels are repainted on every viewport change, such as a scroll.
		 scrollCal.getViewport().addChangeListener(new ChangeListener(){
			    public void stateChanged(ChangeEvent event){
			    	calendar.repaint();
			    }
		 });
		 calendar_frame.add(scrollCal);
		 
		 calendar_frame.setSize(calWidth, calHeight);
		 calendar_frame.setLocation(0, 0);
		 calendar_frame.setVisible(true);
	}
	
	/**
	 * Avvia la GUI
	 * @param board scacchiera
	 * @param t torneo (può essere null)
	 */
	public static void showGUI(BoardDataStructure board, Torneo t)
	{	
		// Set before construction, so isStarted reports true while the window is still being
		// built.
		started = true;
		
		char letter = 'A';
		UIManager.put("Panel.background", bgcolor);
		 
		frame = new JFrame("Fission");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		
		// Uses the platform's panel font name at fontSize points.
		font = new Font(UIManager.getFont("Panel.font").getFontName(), Font.PLAIN, fontSize);
 
		// Costruzione della scacchiera "base"
		JPanel panel_board = new JPanel(null);
		panel_board.setLocation(0,0);
		panel_board.setSize( new Dimension(cell_size*9, cell_size*9) );
		// Fixed at 8x8; refreshBoard indexes it with the board's num_rows and num_cols, so the
		// board must be no larger.
		graphic_board = new Piece[8][8];
		 
		// This local hides the static field but reads back the same colour that was just stored in
		// UIManager.
		Color bgcolor =  UIManager.getColor ( "Panel.background" );
		panel_board.add( new Piece( bgcolor, cell_size, 0, 0 ) );
	    for(int i=0; i < 8; i++)
	    {	    	
	    	// Label cells numbered 1 to 8, each with first coordinate 0.
	    	panel_board.add( new Piece( bgcolor, cell_size, 0, i+1, (i+1)+"" ), true);
	    }
	    for( int i=0; i < 8; i++)
	    {	    	
	    	panel_board.add( new Piece( bgcolor, cell_size, i+1, 0, (char)(letter + i) ), true);
	    	for(int j=0; j < 8; j++){
				// Checkerboard pattern: an even i+j gives the light colour, so (0,0) is light and
				// (0,1) is dark. Coordinates are offset by 1 to leave room for the labels.
				if ( (i+j) % 2 == 0 )
					graphic_board[i][j] = new Piece( white_cells, cell_size, i+1, j+1 );
				else 
					graphic_board[i][j] = new Piece( black_cells, cell_size, i+1, j+1 );
				panel_board.add( graphic_board[i][j] );
			}
	    } 
	    frame.add(panel_board);
	    
	    // Log Server
	    server_msg_area.setFont(font);
	    server_msg_area.setEditable(false);
	    server_msg_area.setBackground(Color.DARK_GRAY);
		server_msg_area.setForeground(Color.WHITE);
	    
	    JScrollPane scrollMsgArea = new JScrollPane(server_msg_area);
		// The content pane has no layout manager, so the setSize calls below decide the actual
		// size.
		scrollMsgArea.setPreferredSize(new Dimension(20, 6));
		scrollMsgArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollMsgArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

		if(t!=null){ // Se ci sono dati da visualizzare
			// Grafica della classifica
			JPanel rank = new JPanel();
			rank.setLayout(new BoxLayout(rank, BoxLayout.Y_AXIS));
			rank.setBorder(new EmptyBorder(0,0,0,0));
			rank.setBackground(GUI.bgcolor);
			
			// classifica
			JLabel head = new JLabel("CLASSIFICA");
			head.setFont(font.deriveFont(Font.BOLD).deriveFont((float)fontSize));
			rank.add(head);
			
			JPanel rank_table_panel = new JPanel();
			// n+1 rows: row 0 is filled with the column names, and update_rank_table fills rows 1
			// to n.
			rank_data = new Object[t.get_numero_squadre()+1][7];
			for(int j=0; j<rank_col_name.length; j++) rank_data[0][j] = rank_col_name[j];
		    rank_table = new JTable();
		    
		    update_rank_table(t);
			rank_table_panel.add(rank_table);
			rank.add(rank_table_panel);
			
			// (16+7)*19 = 437 px high, placed at x = 585+10 = 595 and y = 65-5-16 = 44.
			rank.setSize(500, (fontSize+7)*19);
			rank.setLocation(panel_board.getWidth()+10, cell_size-5-fontSize);
			frame.add(rank);
			
			// Settings finestra messaggi ausiliari del server
			scrollMsgArea.setSize( new Dimension( rank.getWidth() + panel_board.getWidth() - 70, panel_board.getHeight()/2 ) );
			scrollMsgArea.setLocation(panel_board.getLocation().x+70, panel_board.getHeight()+panel_board.getLocation().y+10);
			frame.add(scrollMsgArea);
		}else{
			// Settings finestra messaggi ausiliari del server
			scrollMsgArea.setSize( new Dimension( width - panel_board.getWidth() - 20, height - 80) );
			scrollMsgArea.setLocation(panel_board.getWidth()+5, 5);
			frame.add(scrollMsgArea);
		}
		 
		frame.setSize(width,height);
		frame.setLocation(0,0);
		frame.setVisible(true);
		
		// The calendar window opens only after the main frame is visible.
		if(t!=null) plot_calendar(t);	}
		
	/**
	 * Metodo che imposta la configurazione iniziale
	 * @param board scacchiera da visualizzare
	 */
	public static void set_initial_configuration(BoardDataStructure board)
	{
		refreshBoard(board);
	}
	
	public static void refreshBoard(BoardDataStructure board){
		for(int i=0; i<board.num_rows(); i++){
			for(int j=0; j<board.num_cols(); j++){
				// Each Piece is redrawn from the content of the matching board cell.
				graphic_board[i][j].repaint(board.get(i, j));
			}
		}
	}
	
	/**
	 * Utilizzata per pubblicare messaggi del server il quale processo è in esecuzione sulla board nella GUI
	 */
	public static void publish_server( String text ){
		server_msg_area.append(text);
		// Moving the caret to the end scrolls the area to the newest text.
		server_msg_area.setCaretPosition(server_msg_area.getText().length());
	}
	
	/**
	 * Main di prova
	 * @param args argomenti
	 * @throws Exception in caso di interruzione durante l'attesa
	 */
	public static void main( String[] args ) throws Exception
	{
		// A null tournament gives the log-only layout with no calendar. The one-second pauses let
		// each board change show before the next one.
		Torneo t = null;
		BoardDataStructure board = new BoardDataStructure(8, 8);
		showGUI(board, t);
				
		int[] ta1 = {1, 2};
		board.add(ta1, Colour.White, 2);
		
		Thread.sleep(1000); 
		refreshBoard(board);
		
		int[] ta2 = {2, 3};
		board.add(ta2, Colour.Black, 10);
		
		Thread.sleep(1000); 
		refreshBoard(board);
		
		int[] ta3 = {3, 4};
		board.add(ta3, Colour.White, 3);
		
		Thread.sleep(1000); 
		refreshBoard(board);
	}
	
	
	public static void showProgressBar(String title, int time){
		// The maximum is time, so refreshProgressBar maps a fraction onto the range 0 to time.
		progressMonitor = new ProgressMonitor(frame, title,"", 0, time);
		progressMonitor.setProgress(0);
	}
	
	public static void refreshProgressBar(double f){
		// The result is truncated; for example, maximum 5000 and f = 0.3 give progress 1500.
		progressMonitor.setProgress((int)(f*progressMonitor.getMaximum()));
	}
	
	public static void disposeProgressBar(){
		// Requires a prior showProgressBar, because progressMonitor starts out null.
		progressMonitor.close();
	}
	
	public static void set_current(int giornata, int girone, int partita, Torneo t){
		partita_corrente = partita;
		giornata_corrente = giornata;
		girone_corrente = girone;
	
		// Only the table for this giornata and girone is rebuilt; partita is just stored.
		update_cal_table(t, giornata, girone);
	}
}
