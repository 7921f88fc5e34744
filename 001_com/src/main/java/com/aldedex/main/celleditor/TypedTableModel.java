/*
 * Table model whose column 0 holds read-only Integer values and column 1 editable Strings. Both
 * lookups index two-element arrays, so any column index from 2 up throws
 * ArrayIndexOutOfBoundsException.
 */
package com.aldedex.main.celleditor;

import javax.swing.table.DefaultTableModel;

final class TypedTableModel extends DefaultTableModel{
	private Class [] columnClasses = {Integer.class,String.class};
	private boolean[] cellEditable = {false,true};
	
	TypedTableModel(AutoNumberPanel panel, Object[][] data, Object[] columns) {
		super(data,columns);
	}

	public final Class getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}
	
	public final boolean isCellEditable(int nRow,int nCol) {
		return cellEditable[nCol];
	}
}
