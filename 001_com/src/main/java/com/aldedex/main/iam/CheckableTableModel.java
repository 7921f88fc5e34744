/*
 * Table model for the add-users table that lets only the checkbox column be edited.
 */
package com.aldedex.main.iam;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
final class CheckableTableModel extends DefaultTableModel {

	/**
	 * Indexed by column number, covering the two columns the panel creates.
	 */
	private boolean[] editableColumns = new boolean[] { true, false };

	CheckableTableModel(AddUsersToGroupPanel panel, Object[][] _intials,
			Object[] _headers) {

		super(_intials, _headers);
	}

	@Override
	public final boolean isCellEditable(int row, int col) {

		return editableColumns[col];
	}
}
