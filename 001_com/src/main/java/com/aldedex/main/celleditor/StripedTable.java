/*
 * Table that paints even rows light blue and odd rows white, with black text; the constructor
 * ignores its window argument.
 */
package com.aldedex.main.celleditor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class StripedTable extends JTable {

	StripedTable(DirectCellEditor window) {
	}
	
	@Override
	public final Component prepareRenderer(TableCellRenderer tableCellRenderer, int row, int column) {
		Component component = super.prepareRenderer(tableCellRenderer, row, column);
		if (row % 2 == 0) {
			component.setBackground(new Color(216, 228, 255));
		} else {
			component.setBackground(Color.WHITE);
		}
		// Selection overrides the stripe: selected cells get a blue background with white text.
		if (isCellSelected(row, column)) {
            component.setBackground(Color.BLUE);
            component.setForeground(Color.WHITE);
		} else {
			component.setForeground(Color.BLACK);
		}
		return component;
	}
}
