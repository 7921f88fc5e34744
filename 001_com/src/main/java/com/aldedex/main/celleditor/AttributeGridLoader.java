/*
 * Rebuilds the panel's attribute grid from the columns spinner, and runs as its own thread once
 * started. It locks both spinners and enables the column-names scroll. It then installs a new
 * Column/Title table model on the panel's table, with row 0 kept for the item name.
 */
package com.aldedex.main.celleditor;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

/** 
 * This class is being used to create and load the attribute grid. 
 * 
 * It is kept in a thread context.
 *
 */
final class AttributeGridLoader extends Thread 
{
	private AutoNumberPanel mPanel;

	AttributeGridLoader(AutoNumberPanel panel) 
	{
		this.mPanel = panel;
	}

	public final void run() 
	{
		this.mPanel.columnsSpinner.setEnabled(false);
		this.mPanel.rowsSpinner.setEnabled(false);
		this.mPanel.columnNamesScroll.setEnabled(true);
		SpinnerNumberModel model;
		// There is one row per attribute plus row 0 for the item name, so a spinner value of 3
		// gives 4 rows.
		int rowCount = (model = (SpinnerNumberModel) this.mPanel.columnsSpinner.getModel()).getNumber().intValue() + 1;
		if(rowCount > 257)
		{
			JOptionPane.showMessageDialog(mPanel.examplesPane, "Upto 256 attributes allowed.");
			return;
		}
		Vector columns;
		(columns = new Vector()).add("Column");
		columns.add("Title");
		this.mPanel.tableModel = (DefaultTableModel)this.mPanel.columnNamesTable.getModel();
		this.mPanel.tableModel = new DefaultTableModel(columns, rowCount);
		this.mPanel.columnNamesTable.setModel(this.mPanel.tableModel);
		// Row 0 always holds the item-name entry, with the string "0" as its Column value.
		this.mPanel.tableModel.setValueAt("0", 0, 0);
		this.mPanel.tableModel.setValueAt("Item Name", 0, 1);
		/*
		 * number the attribute rows 
		 */
		for(int row = 1; row < rowCount; ++row) 
		{
			// From row 1 on, each row gets its own index as an Integer in the Column cell, and its
			// Title is left blank.
			this.mPanel.tableModel.setValueAt(row, row, 0);
		}
	}
}
