/*
 * Reads rows from a Swing table whose model must be a DefaultTableModel. Column 0 of each row
 * gives the item name, and the other columns become attributes named by their trimmed headers.
 * Column names and the row and column counts are captured at construction, so rows added later are
 * not visited.
 */
package com.aldedex.main.csvimport;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.solrovex.log.AppLog;

public final class TableRowSource extends RowSource {
	
	private JTable table;
	private int columnCount;
	private int rowCount;
	private int rowIndex=-1;
	private Vector columnNames = null;
	private DefaultTableModel model;
	
	public TableRowSource(JTable table) {
		this.table = table;
		// A model of any other type fails this cast.
		this.model = (DefaultTableModel) this.table.getModel();
		this.columnCount = this.table.getColumnCount();
		this.rowCount = this.table.getRowCount();
		columnNames = new Vector();
		for(int i = 0; i < columnCount; i++) {
			columnNames.add(i, model.getColumnName(i));
		}
	}

	public final Hashtable nextRow(){
		Hashtable attr = new Hashtable();		
		try{			
			rowIndex++;
			if (rowIndex == rowCount) return null;
			
			// Starts at 1 because column 0 holds the item name.
			for (int i = 1; i < columnCount; i++) {
				try {
					String value = null;						
					try {
						// A cell that is not a String fails the cast, and only that column is
						// skipped.
						value = (String) this.model.getValueAt(rowIndex, i);
					} catch (Exception ex) {		
						AppLog.logError("Exception caught while reading value from DCE :", ex);
						continue;
					}
					if (value == null) continue;
					String n = (String) columnNames.elementAt(i);
					if (n != null && !n.trim().equalsIgnoreCase("")) {
						attr.put(n.trim(), value.trim());
					}
				} catch (Exception ex) {
					AppLog.logError("Exception caught while getting next attribute value form DCE. ", ex);
				}
			}
		} catch (Exception ex) {
			AppLog.logError("Exception caught while getting next row form DCE. ", ex);
		}
		return attr;
	}
	
	public final String itemName2(){
		String map = "";
		try {
			// Reads column 0 of the row most recently returned by nextRow.
			map = (String) this.model.getValueAt(rowIndex, 0);			
		} catch (Exception ex) {
			AppLog.logError("Exception caught while reading itemName() from DCE :", ex);
		}
		if (map == null) map = "";
		return map;
	}
	
	public final void close() {
	}
}
