/*
 * Highlights row partita_corrente, only in the table
 * cal_table[girone_corrente][giornata_corrente], with a pale orange; every other unselected cell
 * keeps the table's own background.
 */
package view;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer del calendario: evidenzia la partita corrente (GUI.set_current)
 */
public class MyCalTableCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
	
	static Color current = new Color(255, 220, 120);
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The background is set again on each call because one renderer component paints many
		// cells; selected cells keep the selection colour that super already set.
		if (!isSelected)
			setBackground(row == GUI.partita_corrente &&
					table == GUI.cal_table[GUI.girone_corrente][GUI.giornata_corrente] ? current : table.getBackground());
		return this;
	}
}
