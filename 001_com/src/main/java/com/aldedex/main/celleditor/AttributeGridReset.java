/*
 * Puts the attribute grid back in its starting state, undoing AttributeGridLoader. It unlocks both
 * spinners, disables the column-names scroll, and swaps in a one-row Column/Title model that holds
 * only the item-name row.
 */
package com.aldedex.main.celleditor;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

final class AttributeGridReset extends Thread {
	private AutoNumberPanel mPanel;

	AttributeGridReset(AutoNumberPanel panel) {
		this.mPanel = panel;
	}

	public final void run() {
		this.mPanel.columnsSpinner.setEnabled(true);
		this.mPanel.rowsSpinner.setEnabled(true);
		this.mPanel.columnNamesScroll.setEnabled(false);
		this.mPanel.tableModel = (DefaultTableModel) this.mPanel.columnNamesTable.getModel();
		Vector columns;
		(columns = new Vector()).add("Column");
		columns.add("Title");
		this.mPanel.tableModel = new DefaultTableModel(columns, 1);
		this.mPanel.columnNamesTable.setModel(this.mPanel.tableModel);
		this.mPanel.tableModel.setValueAt("0", 0, 0);
		this.mPanel.tableModel.setValueAt("Item Name", 0, 1);
	}
}
