/*
 * Handles the button that adds new credentials. It clears the CredentialDialog's editing flag and
 * asks the dialog to add the new credentials, then sets a status message and writes debug lines. A
 * failure inside addNewCredentials is caught and passed to AppLog.logErrorWithWindow with the main
 * window, so the status and the closing debug line still run. Any other RuntimeException goes to
 * the dialog's error logger.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.solrovex.log.AppLog;

import org.apache.log4j.Logger;

final class AddCredentialListener implements ActionListener {
	private CredentialDialog panel;

	AddCredentialListener(CredentialDialog credPanel) {
		this.panel = credPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			String debugMsg = "Enter-Click on button Add new Credentials",
			 logLevel = SdbConfig.logLevel;
			Logger debugLogger = CredentialDialog.debugLogger;
			SdbUtils.logDebug(debugMsg);
			// The flag is set to false here, while EditCredentialListener sets it to true, so the
			// shared CredentialDialog can tell an add from an edit.
			this.panel.editing = false;
			try {
				this.panel.addNewCredentials();
			} catch (Exception e1) {
				AppLog.logErrorWithWindow("Exception Caught while addNewCredentials()", e1, AppContext.sharedState.mainWindow);
			}
			String statMsg = "Added Credentials ";
			AppContext.setStatusMessage(statMsg, true, 0);
			String debugMsg1 = "Added new Credentials successfully",
			 logLevel1 = SdbConfig.logLevel;
			Logger debugLogger1 = CredentialDialog.debugLogger;
			SdbUtils.logDebug(debugMsg1);
		} catch (RuntimeException ex) {
			CredentialDialog.errorLogger.error("Exception Caught while addNewCredentials" + ex.getMessage() +
			 " and the cause is " + ex.getCause());
		}
	}
}
