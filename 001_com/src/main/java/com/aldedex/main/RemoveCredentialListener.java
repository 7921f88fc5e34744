/*
 * Removes the credential selected in the CredentialDialog table from its model and sets a Removed
 * Credentials status. With no row selected, it shows a prompt over the dialog and stops. A
 * RuntimeException is logged to the error logger with its stack trace, and the return in that
 * branch skips the closing debug line. SaveCredentialListener later writes the rows that remain.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

final class RemoveCredentialListener implements ActionListener {
	private CredentialDialog panel;

	RemoveCredentialListener(CredentialDialog credPanel) {
		this.panel = credPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		try {
			String debugMsg = "Enter-Click on Remove button",
			 logLevel = SdbConfig.logLevel;
			Logger debugLogger = CredentialDialog.debugLogger;
			SdbUtils.logDebug(debugMsg);
			if (this.panel.credentialTable.getSelectedRow() < 0) {
				JOptionPane.showMessageDialog(this.panel.dialog, "Select credential to remove.");
				return;
			}
			// The earlier return makes this check always true here, so the removal runs whenever a
			// row is selected.
			if (this.panel.credentialTable.getSelectedRow() >= 0) {
				// The view row is mapped to the model row so the right credential is removed when
				// the table's rows are sorted or filtered.
				int row = this.panel.credentialTable.convertRowIndexToModel(this.panel.credentialTable.getSelectedRow());
				this.panel.tableModel.removeRow(row);
				String debugMsg1 = "Exit-Click on button Remove";
				logLevel = SdbConfig.logLevel;
				debugLogger = CredentialDialog.debugLogger;
				SdbUtils.logDebug(debugMsg1);
			}
			AppContext.setStatusMessage("Removed Credentials", true, JOptionPane.OK_OPTION);

		} catch (RuntimeException ex) {
			String stackTraceString = SdbUtils.getStackTraceString(ex);
			CredentialDialog.errorLogger.error("Exception caught while clicking on Remove button " +
			 ex.getMessage() + " Stacktrace " + stackTraceString + " and the cause is " + ex.getCause());
			return;
		}
		// On success, the Exit debug line is written both inside the block above and here.
		String debugMsg1 = "Exit-Click on button Remove";
		String logLevel = SdbConfig.logLevel;
		Logger debugLogger = CredentialDialog.debugLogger;
		SdbUtils.logDebug(debugMsg1);
	}
}
