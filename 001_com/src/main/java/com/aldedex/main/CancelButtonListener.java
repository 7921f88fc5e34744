/*
 * Closes the dialog holding the selection list when Cancel is pressed, leaving the panel's
 * connection and chosen names as they were.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelButtonListener implements ActionListener{
	private DatabaseSelectionPanel panel;

	CancelButtonListener(DatabaseSelectionPanel panel2) {
		panel=panel2;
	}

	public final void actionPerformed(ActionEvent evt) {
		DatabaseSelectionPanel panel2=panel;
		JDialog parent = (JDialog) SdbUtils.findParentDialog(panel2.itemList.getParent());
		parent.dispose();
	}

}
