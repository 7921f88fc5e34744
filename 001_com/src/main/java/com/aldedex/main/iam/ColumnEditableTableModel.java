package com.aldedex.main.iam;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose first column is editable and second column is read-only.
 */
final class ColumnEditableTableModel extends DefaultTableModel {
	/**
	 * Indexed directly by column number, so a model with more than two columns throws in
	 * isCellEditable.
	 */
	private boolean[] editableColumns = { true, false };

	/**
	 * Constructor.
	 * 
	 * @param panel
	 *            Container panel.
	 * @param rowsPerSet
	 *            Data.
	 * @param colNames
	 *            Table header columns.
	 */
	ColumnEditableTableModel(UserGroupPanel panel, Object[][] rowsPerSet,
			Object[] colNames) {
		// The panel argument is not kept or used.
		super(rowsPerSet, colNames);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
	 */
	public final boolean isCellEditable(int row, int column) {
		return (editableColumns[column]);
	}
}
