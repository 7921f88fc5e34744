/*
 * Holds credential rows under the given column names and blocks editing in the table, while
 * setValueAt calls made from code still apply.
 */
package com.aldedex.main;

import javax.swing.table.DefaultTableModel;

final class CredentialTableModel extends DefaultTableModel
{

	CredentialTableModel(CredentialDialog a_dialog, Object a_data[][], Object a_names[])
	{
		super(null, a_names);
	}

	public final boolean isCellEditable(int a_rowIndex, int a_columnIndex)
	{
		return false;
	}
}
