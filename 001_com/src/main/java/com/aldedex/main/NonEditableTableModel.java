package com.aldedex.main;

import javax.swing.table.DefaultTableModel;

/**
 * This class is helper class which makes table non editable
 */
final class NonEditableTableModel extends DefaultTableModel {

	/**
	 * constructor
	 * 
	 * @param parent
	 *            DeleteAttributePanel
	 * @param column
	 *            column name of table
	 * @param rowCount
	 *            number of row
	 */
	NonEditableTableModel(final DeleteAttributePanel parent, final Object[] column, final int rowCount) {
	    // The rowCount argument is not passed on; the model always starts with zero rows.
	    super(column,0);
	}

	/**
	 * make table non editable
	 * 
	 * @param rowIndex
	 *            index of row of table
	 * @param columnIndex
	 *            index of column of table
	 */
	@Override
	public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
		// This blocks only the table's cell editors. setValueAt still works, and the mouse
		// listener relies on it to flip the Delete flags.
		return false;
	}

}
