/*
 * Replays the rows chosen in the shared error dialog's table; AppContext.sharedState.databaseNames
 * lists the model row indices to visit, in order. The constructor reads the column names and loads
 * the multi-value separator from the region's XML config. nextRow returns values from column 4
 * onward of rows whose column 0 holds true, split on the separator; itemName2 reads column 3.
 * close clears the shared list, sets importStopped and disposes the page dialog, so it changes
 * shared UI state.
 */
package com.aldedex.main.csvimport;

import com.aldedex.core.Constants;
import com.aldedex.core.XmlDocumentReader;
import com.aldedex.main.AppContext;

import net.solrovex.log.AppLog;

import java.io.File;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

public final class XmlSeparatedTableRowSource extends RowSource {

	private int rowCount;
	private Vector columnNames = null;
	private DefaultTableModel model;
	private int columnCount;
	private int selectedRow = -1;
	private int count = 0;
	private String separator;
	
	public XmlSeparatedTableRowSource() {
		AppContext.sharedState.errorDialog.commitEdits();
		this.model = AppContext.sharedState.errorDialog.getTableModel();
		this.columnCount = AppContext.sharedState.errorDialog.getTableModel().getColumnCount();
		// The row count is the length of the chosen list, not the model's row count.
		this.rowCount = AppContext.sharedState.databaseNames.size();
		columnNames = new Vector();
		for(int i = 0; i < this.columnCount; i++) {
			columnNames.add(i, model.getColumnName(i));
		}
		
		try {			
			AppLog.logNotice("Reading xml to get separator");
			XmlDocumentReader xmlReader = new XmlDocumentReader();
			// On any failure the error is logged and separator stays null, so nextRow keeps each
			// value whole.
			Document document = xmlReader.loadDocument(Constants.selectedRegionLabel + File.separator + Constants.sdbConfigPath);
			if (document != null) {
				String separator = xmlReader.getNodeValue("separator", document);
				if (separator !=null) {
					this.separator = separator;
				}
				AppLog.logNotice("Readed spearator successfully");
			}
			document = null;
		} catch (Exception ex) {
			AppLog.logError("Exception caught while reading xml to get separator", ex);
		}
	}
	
	public final Hashtable nextRow(){
		Hashtable attr = new Hashtable();		
		try{			
			// count walks the chosen list; with [5, 2] the calls visit rows 5 and 2, and the third
			// gets -1 and returns null.
			selectedRow = rowCount==count ? -1 : ((Integer) AppContext.sharedState.databaseNames.get(count++));
			if (selectedRow == -1) return null;
			if (AppContext.sharedState.mainWindow.importStopped) return null;
			// An unticked row gives an empty table rather than ending the stream.
			if ((Boolean) AppContext.sharedState.errorDialog.getTableModel().getValueAt(selectedRow, 0)) {
				for (int i = 4; i < columnCount; i++) {
					try {
						String value = null;						
						try {
							value = (String) this.model.getValueAt(selectedRow, i);
						} catch (Exception ex) {		
							AppLog.logError("Exception caught while reading value from DCE :", ex);
							continue;
						}
						if (value == null) continue;						
						// Only the whole value is trimmed before splitting: with separator ",", "
						// a, b " gives [a, " b"].
						String multiValue[] = separator == null ? new String[] { value.trim() } : value.trim().split("\\" + separator);					
						String n = (String) columnNames.elementAt(i);
						if (n == null || n.equalsIgnoreCase("")) continue;										
						Vector aVlaue = new Vector();
						Collections.addAll(aVlaue, multiValue);	
						attr.put(n.trim(), aVlaue);
					} catch (Exception ex) {
						AppLog.logError("Exception caught while getting next attribute value form DCE. ", ex);
					}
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
			// After the stream ends selectedRow is -1, so this lookup fails, the failure is logged
			// and "" is returned.
			map = (String) this.model.getValueAt(selectedRow, 3);			
		} catch (Exception ex) {
			AppLog.logError("Exception caught while reading itemName() from DCE :", ex);
		}
		if (map == null) map = "";
		return map;
	}
	
	public final void close() {
		AppContext.sharedState.databaseNames.clear();
		AppContext.sharedState.mainWindow.importStopped = true;
		AppContext.sharedState.mainWindow.pageDialog.dispose();
		AppContext.sharedState.mainWindow.pageDialog = null;
	}
}
