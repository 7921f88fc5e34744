/*
 * Stripes rows: even rows are light blue and odd rows white.
 */
package com.aldedex.main.celleditor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class ColumnNamesStripedTable extends JTable 
{
	ColumnNamesStripedTable(AutoNumberPanel panel)
	{
		/* 
		 * add blank constructor for initializing. 
		 */
	}

	public final Component prepareRenderer(TableCellRenderer r, int row, int col) 
	{
		Component c = super.prepareRenderer(r, row, col);

		if (row % 2 == 0) 
		{
			c.setBackground(new Color(216,228,255));
		} 
		else 
		{
			c.setBackground(Color.white);
		}

		// Selection is checked after striping, so selected cells are blue with white text whatever
		// their row; others get black text.
		if(isCellSelected(row , col))
		{
			c.setBackground(Color.blue);
			c.setForeground(Color.white);
		}
		else
		{
			c.setForeground(Color.black);
		}

		return c;
	}
}
