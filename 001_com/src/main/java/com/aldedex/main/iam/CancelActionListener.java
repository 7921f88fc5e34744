/*
 * Closes the dialog holding an AddUsersToGroupPanel without sending any request and reports the
 * cancellation on the panel's status bar.
 */
package com.aldedex.main.iam;

import com.aldedex.main.export.DomainCsvExporter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelActionListener implements ActionListener {

	private AddUsersToGroupPanel panel = null;

	CancelActionListener(AddUsersToGroupPanel panel) {

		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		// The cast assumes the panel's top window is a JDialog.
		JDialog dialog = (JDialog) DomainCsvExporter.findTopWindow(panel);
		dialog.dispose();

		panel.callback.showStatus("Cancelled the action to add/remove user "
				+ "into the Group.", false, null);
	}
}
