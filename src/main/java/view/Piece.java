package view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import controller.Cell;
import controller.Colour;

/**
 * Casella della scacchiera: si posiziona da sola (pannello senza layout) e mostra
 * un'etichetta centrata oppure la pedina della cella con il numero di pezzi impilati
 */
public class Piece extends JLabel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Colore della pedina, null se la cella e' vuota
	 */
	private Color pawn = null;
	
	public Piece(Color bg, int size, int row, int col) {
		this(bg, size, row, col, "");
	}
	
	public Piece(Color bg, int size, int row, int col, char label) {
		this(bg, size, row, col, label + "");
	}
	
	public Piece(Color bg, int size, int row, int col, String label) {
		super(label, JLabel.CENTER);
		setBackground(bg);
		setBounds(col*size, row*size, size, size);
		setBorder(BorderFactory.createLineBorder(bg.darker()));
		setFont(getFont().deriveFont(Font.BOLD, size/3f));
	}
	
	/**
	 * Mostra la cella: pedina bianca o nera, numero di pezzi se piu' di uno, niente se vuota
	 * @param cell cella da visualizzare
	 */
	public void repaint(Cell cell) {
		pawn = cell.getColour() == null ? null : (cell.getColour() == Colour.White ? Color.WHITE : Color.BLACK);
		setForeground(pawn == Color.WHITE ? Color.BLACK : Color.WHITE);
		setText(pawn != null && cell.getPieces() > 1 ? cell.getPieces() + "" : "");
		repaint();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		if (pawn != null) {
			int m = getWidth()/8;
			g.setColor(pawn);
			g.fillOval(m, m, getWidth() - 2*m, getHeight() - 2*m);
		}
		// testo (etichetta o numero di pezzi) sopra la pedina
		super.paintComponent(g);
	}
}
