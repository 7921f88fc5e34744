/*
 * Checks the typed database name against the catalogs from the last Connect, reads that catalog's
 * table names through the open connection, and shows them in a modal dialog. Ok's command is set
 * to "Tables" so OkButtonListener fills the table field.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

import net.solrovex.log.AppLog;

final class SelectTableListener implements ActionListener{
	private DatabaseSelectionPanel panel;

	SelectTableListener(DatabaseSelectionPanel panel2) {
		panel=panel2;
	}

	public final void actionPerformed(ActionEvent evt) {
		DatabaseSelectionPanel panel2=panel;
		ResultSet allCatalogs=null;
		panel2.itemList.removeAll();
		// Empties the list first, so a failed or empty lookup does not show the catalogs or the
		// tables from the last dialog.
		panel2.itemList.setListData(new Vector());
		String dbName = panel2.databaseField.getText();
		if(dbName!=null && !dbName.equalsIgnoreCase("")){
			// Vector.contains uses equals, so the typed name must match a listed catalog exactly,
			// including case.
			if(!panel2.catalogNames.contains(dbName)){
				JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(panel2.addConnectionLink.getParent()), "Check your provided database name.");	
				return;
			}
			if(!dbName.equalsIgnoreCase(panel2.selectedDatabase)){
				panel2.selectedDatabase = dbName;
			}
			// With no connection the dialog still opens, with an empty list.
			if(panel2.connection!=null){
				try {
					DatabaseMetaData md = panel2.connection.getMetaData();
					// Empty schema pattern, "%" for every table name and null for all table types;
					// column 3 of each row is TABLE_NAME.
					allCatalogs = md.getTables(dbName,"", "%",null);
					Vector tableNames = new Vector();
					while (allCatalogs.next()) {
						String tableName = allCatalogs.getString(3);
						tableNames.add(tableName);
					}
					// With no tables the list stays empty.
					if (!tableNames.isEmpty()) {
						panel2.itemList.setListData(tableNames);
						panel2.selectTableLink.setEnabled(true);
					}
					allCatalogs.close();
				} catch (SQLException e) {
					// A failed lookup is only logged, and the dialog still opens with an empty
					// list.
					AppLog.logError("SQLException occured while getting Tables from specified database name",e);
				} finally {
					if (allCatalogs != null) {
						try {
							allCatalogs.close();
						} catch (SQLException e) {
							AppLog.logError("SQLException occured while closing table list",e);
						}
					}
				}
			}
			// Same modal dialog pattern as the database list; setVisible blocks until Ok or Cancel
			// closes it.
			JDialog parent = new JDialog((JDialog)SdbUtils.findParentDialog(panel2.addConnectionLink.getParent()));
			panel2.itemList.setBorder(new TitledBorder("Select Tabel name from the list of Tables :"));
			parent.add(panel2.selectionPanel);
			parent.setTitle("Tables");
			panel2.okButton.setActionCommand("Tables");
			parent.setPreferredSize(new Dimension(400, 500));
			parent.pack();
			parent.setLocationRelativeTo((JDialog)SdbUtils.findParentDialog(panel2.addConnectionLink.getParent()));
			parent.setResizable(true);
			parent.setModal(true);
			parent.setVisible(true);
		}else 			
			JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(panel2.itemList.getParent()), "Database name can not be blank.");
	}

}
