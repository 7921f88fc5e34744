/*
 * JTable that stripes rows light blue and white and paints selected cells white on blue. The
 * colours are applied after each renderer has prepared its component.
 */
package net.solrovex.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class StripedTable extends JTable {
	
    StripedTable(TableView tableView) {
    }

    @Override
	public final Component prepareRenderer(TableCellRenderer rend, int r, int c) {
        Component comp = super.prepareRenderer(rend, r, c);
        // Stripes follow the view row index, so rows 0, 2 and 4 are blue even after sorting.
        if (r % 2 == 0) {
            comp.setBackground(new Color(216, 228, 255));
        }
        else {
            comp.setBackground(Color.WHITE);
        }
        // Selection is checked last, so it overrides the stripe colour.
        if (isCellSelected(r, c)) {
            comp.setBackground(Color.BLUE);
            comp.setForeground(Color.WHITE);
        }
        else {
            comp.setForeground(Color.BLACK);
        }
        return comp;
    }
}
