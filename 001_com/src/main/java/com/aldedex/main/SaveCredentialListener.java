/*
 * Saves the CredentialDialog's table to the configuration file of the selected region. It closes
 * the dialog first and stops if the file does not exist. It then calls
 * CredentialDialog.saveAuthentication with the Authentication tag and the file path, builds one
 * Hashtable per table row and passes each one to QueueWriter.writeQueue. Rows missing a required
 * cell are skipped. A denied file access shows an HTML message and stops, while other write errors
 * are logged and shown in the final status. After the loop, the main window's tree loader is
 * started.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.QueueWriter;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.xml.transform.TransformerException;

import net.solrovex.log.AppLog;

import org.apache.log4j.Logger;

final class SaveCredentialListener implements ActionListener {
	private CredentialDialog panel;

	SaveCredentialListener(CredentialDialog credPanel) {
		this.panel = credPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		try {
			String debugMsg = "Click on button Save to save credential",
			 logLevel = SdbConfig.logLevel;
			Logger debugLogger = CredentialDialog.debugLogger;
			SdbUtils.logDebug(debugMsg);
			AppContext.setStatusMessage("Saving Credential", true, 0);
			File file;
			// When the panel does not own its dialog, the enclosing JDialog is found from the Save
			// button's parent and disposed. Otherwise the panel's own dialog is disposed.
			if (!this.panel.ownsDialog)
				((JDialog) SdbUtils.findParentDialog(this.panel.saveButton.getParent())).dispose();
			else
				this.panel.dialog.dispose();
			// A missing config file ends the save without any message, after the dialog has closed
			// and the Saving status has been set.
			if (!(file = new File(Constants.selectedRegionLabel + System.getProperty("file.separator") +
			 Constants.sdbConfigPath)).exists())
				return;
			try {
				// saveAuthentication runs before any row is written. A FileNotFoundException or
				// TransformerException whose text contains access is denied shows the absolute
				// path in an HTML message and stops. Other failures are passed to
				// AppLog.logErrorWithWindow, and the row loop still runs.
				CredentialDialog.saveAuthentication("Authentication", Constants.selectedRegionLabel + File.separator + Constants.sdbConfigPath);
			} catch (Exception e) {
				AppContext.setStatusMessage("Failed to save the edit credentials:", true, 0);
				String dummyString = e.toString();
				if ((e instanceof FileNotFoundException || e instanceof TransformerException) &&
				 dummyString.toLowerCase().contains("access is denied")) {
					dummyString = "<HTML><BODY><B>File access is denied. Unable to save credentials as you do not have permission to access the <br /> " +
					 new File(Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath).getAbsolutePath() +
					 " file.<br/>Make sure the file is not write protected.</B></BODY></HTML>";
					JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(this.panel.saveButton), dummyString);
					return;
				} else
					AppLog.logErrorWithWindow("Failed to save the removeCredentials()", e, AppContext.sharedState.mainWindow);
			}
			Hashtable<String, String> ht;
			boolean writeFailed = false;
			// Write every table row back to the configuration file
			for (int i = 0; i < this.panel.tableModel.getRowCount(); i++) {
				// Each row gets a new table, so values from an earlier or skipped row never go
				// into the next write.
				ht = new Hashtable<String, String>();
				String value, toBeEncrypted, toBeEncrypted2, commanderAKey, commanderSKey,
				dummyString, dummyString2, nodeName;
				long date;
				try {
					// Cells are read from the JTable: 0 name, 1 access key, 3 secret key, 4 time,
					// 5 password flag, 6 and 7 commander keys. A missing name, key or flag skips
					// the row.
					value = (String)this.panel.credentialTable.getValueAt(i, 0);
				} catch (ArrayIndexOutOfBoundsException ex) {
					dummyString = "Exception caught while getting name " + ex.getMessage();
					logLevel = SdbConfig.logLevel;
					debugLogger = CredentialDialog.debugLogger;
					SdbUtils.logDebug(dummyString);
					value = null;
				}
				if (value == null)
					continue;
				ht.put("Name", value);
				try {
					toBeEncrypted = (String)this.panel.credentialTable.getValueAt(i, 1);
				} catch (ArrayIndexOutOfBoundsException ex) {
					dummyString = "Exception caught while getting access key " + ex.getMessage();
					logLevel = SdbConfig.logLevel;
					debugLogger = CredentialDialog.debugLogger;
					SdbUtils.logDebug(dummyString);
					toBeEncrypted = null;
				}
				if (toBeEncrypted == null)
					continue;
				ht.put("Akey", toBeEncrypted);
				try {
					toBeEncrypted2 = (String)this.panel.credentialTable.getValueAt(i, 3);
				} catch (ArrayIndexOutOfBoundsException ex) {
					dummyString = "Exception caught while getting secret key " + ex.getMessage();
					logLevel = SdbConfig.logLevel;
					debugLogger = CredentialDialog.debugLogger;
					SdbUtils.logDebug(dummyString);
					toBeEncrypted2 = null;
				}
				if (toBeEncrypted2 == null)
					continue;
				ht.put("Skey", toBeEncrypted2);
				try {
					dummyString = (String)this.panel.credentialTable.getValueAt(i, 4);
				} catch (ArrayIndexOutOfBoundsException ex) {
					dummyString = "Exception caught while getting date " + ex.getMessage();
					logLevel = SdbConfig.logLevel;
					debugLogger = CredentialDialog.debugLogger;
					SdbUtils.logDebug(dummyString);
					dummyString = null;
				}
				// A missing time cell is replaced by System.currentTimeMillis() as a decimal
				// string, so every written row has a Time value.
				if (dummyString == null)
					dummyString = String.valueOf(date = System.currentTimeMillis());
				ht.put("Time", dummyString);
				try {
					dummyString2 = (String)this.panel.credentialTable.getValueAt(i, 5);
				} catch (ArrayIndexOutOfBoundsException ex) {
					nodeName = "Exception caught while getting password " + ex.getMessage();
					logLevel = SdbConfig.logLevel;
					debugLogger = CredentialDialog.debugLogger;
					SdbUtils.logDebug(nodeName);
					dummyString2 = null;
				}
				if (dummyString2 == null)
					continue;
				// The Password value and both commander keys are added only when column 5 reads
				// true or false, in any case. Any other non-null value writes the row without
				// them. A missing commander key skips the row.
				if (dummyString2.equalsIgnoreCase("true") || dummyString2.equalsIgnoreCase("false")) {
					ht.put("Password", dummyString2);
					try {
						commanderAKey = (String)this.panel.credentialTable.getValueAt(i, 6);
					} catch (ArrayIndexOutOfBoundsException e) {
						nodeName = "Exception caught while getting commanderAkey " + e.getMessage();
						logLevel = SdbConfig.logLevel;
						debugLogger = CredentialDialog.debugLogger;
						SdbUtils.logDebug(nodeName);
						commanderAKey = null;
					}
					if (commanderAKey == null)
						continue;
					try {
						commanderSKey = (String)this.panel.credentialTable.getValueAt(i, 7);
					} catch (ArrayIndexOutOfBoundsException e) {
						nodeName = "Exception caught while getting CommanderSKey " + e.getMessage();
						logLevel = SdbConfig.logLevel;
						debugLogger = CredentialDialog.debugLogger;
						SdbUtils.logDebug(nodeName);
						commanderSKey = null;
					}
					if (commanderSKey == null)
						continue;
					ht.put("CommanderAKey", commanderAKey);
					ht.put("CommanderSKey", commanderSKey);
				}
				try {
					// Each row is written to the file separately under the Authentication tag. A
					// denied access stops the whole save with the HTML message, leaving later rows
					// unwritten and the tree unreloaded. Any other failure is logged, sets
					// writeFailed and moves on to the next row.
					QueueWriter.writeQueue(ht, file, "Authentication", null);
				} catch (Exception e) {
					dummyString = e.toString();
					if ((e instanceof FileNotFoundException || e instanceof TransformerException) &&
					 dummyString.toLowerCase().contains("access is denied")) {
						String tempString = "<HTML><BODY><B>File access is denied. Unable to save credentials as you do not have permission to access the <br />" +
						 new File(Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath).getAbsolutePath() +
						 " file.<br/>Make sure the file is not write protected.</B></BODY></HTML>";
						JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(this.panel.saveButton), tempString);
						return;
					}
					String stackTraceString = SdbUtils.getStackTraceString(e);
					CredentialDialog.errorLogger.error("Exception Caught while creating Queue" + stackTraceString + " " + e.getMessage());
					writeFailed = true;
				}
			}
			// The tree is reloaded even when some rows failed. writeFailed only changes the status
			// and debug text.
			AppContext.sharedState.mainWindow.startTreeLoader();
			String statMsg = writeFailed ? "Failed to save the edit credentials:" : "Saved Credentials";
			AppContext.setStatusMessage(statMsg, true, 0);
			String debugMsg1 = writeFailed ? "Some credentials were not saved" : "Credentials saved successfully",
			 logLevel1 = SdbConfig.logLevel;
			Logger debugLogger1 = CredentialDialog.debugLogger;
			SdbUtils.logDebug(debugMsg1);
		} catch (RuntimeException ex) {
			// A RuntimeException anywhere stops the save, for example a cell that is not a String
			// failing its cast. It is logged without the final status being set.
			String stackTraceString = SdbUtils.getStackTraceString(ex);
			CredentialDialog.errorLogger.error("Exception caught while clicking on save button" + ex.getMessage() +
			 " Stacktrace " + stackTraceString + " and the cause is " + ex.getCause());
		}
	}
}
