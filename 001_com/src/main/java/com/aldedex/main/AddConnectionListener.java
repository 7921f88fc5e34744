/*
 * Handles the add/manage connection link by closing the dialog that holds the selection panel and
 * opening a new DatabaseProfileDialog, where connection profiles are edited.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class AddConnectionListener implements ActionListener{
	private DatabaseSelectionPanel panel;

	AddConnectionListener(DatabaseSelectionPanel panel2) {
		panel=panel2;
	}

	public final void actionPerformed(ActionEvent evt) {
		DatabaseSelectionPanel panel2=panel;
		// Walks up from the link's container to the enclosing dialog, which is cast to JDialog.
		JDialog parent = (JDialog) SdbUtils.findParentDialog(panel2.addConnectionLink.getParent());
		parent.dispose();
		DatabaseProfileDialog databaseProfileDialog = new DatabaseProfileDialog();
	}

}
