/*
 * Opens a modal dialog listing the catalogs from the last Connect so one can be picked as the
 * database. Ok's command is set to "Database" so OkButtonListener fills the database field.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.border.TitledBorder;

final class SelectDatabaseListener implements ActionListener{
	private DatabaseSelectionPanel panel;

	SelectDatabaseListener(DatabaseSelectionPanel panel2) {
		panel=panel2;
	}

	public final void actionPerformed(ActionEvent evt) {
		DatabaseSelectionPanel panel2=panel;
		panel2.itemList.removeAll();
		panel2.itemList.setListData(panel2.catalogNames);
		// The dialog is owned by the dialog holding the panel and is placed over it.
		JDialog parent = new JDialog((JDialog)SdbUtils.findParentDialog(panel2.addConnectionLink.getParent()));
		panel2.itemList.setBorder(new TitledBorder("Select Database name from the list of Databases :"));
		parent.add(panel2.selectionPanel);
		parent.setTitle("Database");
		panel2.okButton.setActionCommand("Database");
		parent.setPreferredSize(new Dimension(400, 500));
		parent.pack();
		parent.setLocationRelativeTo((JDialog)SdbUtils.findParentDialog(panel2.addConnectionLink.getParent()));
		parent.setResizable(true);
		parent.setModal(true);
		// setVisible blocks until Ok or Cancel disposes the modal dialog.
		parent.setVisible(true);
		// Runs after the dialog closes, even on Cancel, since a table name chosen earlier may not
		// belong to the new database.
		panel2.tableField.setText("");
	}

}
