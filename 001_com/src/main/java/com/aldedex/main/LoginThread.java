/*
 * Handles the login started by the owning GoAction on a worker thread. It disables the frame's
 * controls, checks the trimmed access and secret keys, authenticates through a new
 * SimpleDBManager, posts version info, stores the keys in SdbConfig and then calls doLogin on the
 * frame. When quick connect was requested, it first offers to save or update the credentials
 * locally, keyed by the name field. Failed checks and failed authentication re-enable the GO and
 * quick-connect buttons and end the progress display before returning.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.xml.transform.TransformerException;

import net.solrovex.log.AppLog;

/**
 * 
 * This class has the responsibility to maintain all the functionality for
 * logging on the SimplDb's service when the GO button is clicked.
 * 
 */
final class LoginThread extends Thread {

	private GoAction owner;

	LoginThread(GoAction o) {
		this.owner = o;
	}

	public final void run() {
		JLabel saveLabel;
		String[] options;
		XmlConfigManager xmlManager;
		try {
			// Controls stay disabled for the whole attempt; each failure path below turns the GO
			// and quick-connect buttons back on itself.
			owner.frame.setControlsEnabled(false);
			owner.frame.showProgressMessage("Authenticating...", true);
			SdbUtils.logDebug("Enter-Click on GO button");

			AppContext.setStatusMessage("Clicked on go button", true, 0);

			SdbUtils.logDebug("Click On GO Button To Get Authenticated ");

			String accessKey = owner.frame.accessKeyField.getText().trim();
			// The key is trimmed first, so a whitespace-only entry counts as empty and is rejected
			// here.
			if (accessKey.equalsIgnoreCase("")) {
				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow,
						"Enter The Access Key.");
				owner.frame.goButton.setEnabled(true);
				owner.frame.quickConnectButton.setEnabled(true);
				this.owner.frame.onProgressCompleted();
				return;
			}

			String secretKey = owner.frame.secretKeyField.getText().trim();
			if (secretKey.equalsIgnoreCase("")) {
				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow,
						"Enter The Secret Key.");
				owner.frame.goButton.setEnabled(true);
				owner.frame.quickConnectButton.setEnabled(true);
				this.owner.frame.onProgressCompleted();
				return;
			}

			// An empty name field is filled with the access key, so the name used later as the
			// credential name and the encryption key is never blank.
			if (owner.frame.nameField.getText().trim().equalsIgnoreCase("")) {
				owner.frame.nameField.setText(accessKey);
			}
			AppContext.prepareForLogin(owner.frame);
			// A new manager replaces any earlier one on the frame and targets the configured
			// endpoint host on port 443.
			owner.frame.activeService = new SimpleDBManager(accessKey.trim(),
					secretKey.trim(), true, SdbConfig.endpointHost, 443);

			boolean status = false;
			// Catching Throwable keeps Errors from escaping run(), since the outer catch only
			// handles Exception.
			try {
				status = owner.frame.activeService.authenticate();
			} catch (Throwable t) {
				// a null message means the error has no user-facing text
				String errMsg = SdbUtils.getErrorMessage(t);

				if (errMsg == null) {
					AppLog.logErrorWithWindow("Exception while authenticate.",
							t, AppContext.sharedState.mainWindow);
				} else {
					AppLog.showMessage(errMsg, true,
							AppContext.sharedState.mainWindow);
				}
				this.owner.frame.goButton.setEnabled(true);
				this.owner.frame.quickConnectButton.setEnabled(true);
				this.owner.frame.onProgressCompleted();
				return;
			}
			// A false result shows nothing from here; it only restores the buttons and ends the
			// progress display.
			if (!status) {
				this.owner.frame.goButton.setEnabled(true);
				this.owner.frame.quickConnectButton.setEnabled(true);
				this.owner.frame.onProgressCompleted();
				return;
			}
			this.owner.frame.showProgressMessage("Authenticated", true);

			// The value from getVersion is passed to fetchVersionInfo; a null result becomes a
			// fixed notice so the status bar still gets a message.
			String connectionUrl = SdbConfig.getVersion();
			String version = SdbUtils.fetchVersionInfo(connectionUrl);

			if (version == null) {
				version = "Unable to read the latest the version.";
			}

			AppContext.setStatusMessage(version, true, 0);

			// Keys are written to SdbConfig only after authentication succeeded, so a failed
			// attempt leaves the earlier values in place.
			SdbConfig.accessKeyId = accessKey.trim();
			SdbConfig.secretKey = secretKey.trim();
			this.owner.frame.encryptionKey = owner.frame.nameField.getText()
					.trim();
			if (this.owner.frame.encryptionKey.equalsIgnoreCase("")) {
				this.owner.frame.encryptionKey = accessKey;
			}
			// Everything in this block sits in a try whose finally calls onProgressCompleted on
			// the main window; a branch that returns skips doLogin, otherwise login continues
			// below.
			if (owner.frame.quickConnectRequested) {
				AuthenticationStore encryptionUtil = new AuthenticationStore();
				String machinename = owner.frame.nameField.getText().trim();
				String header = "Save Credentials";
				saveLabel = new JLabel(
						"Do you want to Save Credentials at Local Machine for future use?");
				options = new String[3];
				options[0] = "Save With Password";
				options[1] = "Save Without Password";
				options[2] = "Don't Save";
				try {
					// Picks the save dialog when no credentials are stored under this name, and
					// the update dialog otherwise.
					boolean status1 = AppContext
							.credentialsExist(machinename);
					if (!status1) {
						// Because the options array supplies the buttons, getValue returns the
						// clicked label string, which the comparisons below match; renaming a
						// label means changing its comparison too.
						JOptionPane optionPane = new JOptionPane(
								new Object[] { saveLabel },
								JOptionPane.WARNING_MESSAGE,
								JOptionPane.YES_NO_CANCEL_OPTION, null, options,
								"Save Credentials");
						JDialog saveDialog = optionPane
								.createDialog(AppContext.sharedState.mainWindow,
										header);
						saveDialog.pack();
						saveDialog.setVisible(true);
						// A null value means the dialog was closed without a choice; the thread
						// ends here and the finally block still runs.
						if (optionPane.getValue() == null) {
							AppContext.setStatusMessage(
									"Save credentials operation :- cancelled",
									true, 0);
							AppContext.sharedState.mainWindow
							.onProgressCompleted();
							return;
						}
						// Choosing Don't Save matches neither branch below, so nothing is written
						// and login continues.
						String str = (String) optionPane.getValue();

						// SAVE WITH PASSWORD.
						if (str.equalsIgnoreCase("Save With Password")) {

							try {
								owner.frame
								.saveEncryptedCredentials(owner.frame);
							} catch (Exception e) {

								String errorMsg = e.toString();
								// Only a FileNotFoundException or TransformerException whose text
								// contains access is denied gets the HTML dialog naming the config
								// file; any other failure is logged and login continues.
								if (e instanceof FileNotFoundException
										|| e instanceof TransformerException) {
									if (errorMsg.toLowerCase().contains(
									"access is denied")) {
										StringBuilder errorString = new StringBuilder();
										errorString
										.append("<HTML><BODY><B>");
										errorString
										.append("File access is denied. Unable to save credentials as you do not have permission to access the <br />");
										// The region label and config path are joined with the
										// platform separator and resolved against the working
										// directory, so a label R and path c.xml show as the
										// working directory followed by R/c.xml on Unix.
										String fileName = Constants.selectedRegionLabel
										+ System
										.getProperty("file.separator")
										+ Constants.sdbConfigPath;
										File file = new File(fileName);
										String absolutePath = file.getAbsolutePath();
										errorString.append(absolutePath);
										errorString
										.append(" file.<br/>");
										errorString
										.append("Make sure the file is not write protected.");
										errorString
										.append("</B></BODY></HTML>");

										JOptionPane
										.showMessageDialog(
												AppContext.sharedState.mainWindow,
												errorString.toString());
										// Returning here skips doLogin for this attempt; the
										// finally block still ends the progress display.
										return;
									}
								}
								String stackTrace = SdbUtils
								.getStackTraceString(e);
								AppContext.errorLogger
								.error("Unable to save credentials with password- "
										+ e.getMessage()
										+ "Stacktrace "
										+ stackTrace
										+ " Cause- " + e.getCause());

							}

						}// END OF SAVE WITH PASSWORD.

						// SAVE WITHOUT PASSWORD.
						if (str.equalsIgnoreCase("Save Without Password")) {
							try {
								xmlManager = new XmlConfigManager();
								// The first argument comes from the sdbmachinename system
								// property, not from the name field; the name passed is the
								// encryption key chosen above.
								xmlManager.saveCredentials(System
										.getProperty("sdbmachinename"),
										accessKey, secretKey,
										owner.frame.encryptionKey, false);
								// Of the four save and update branches, only this one calls
								// startTreeLoader before login.
								owner.frame.startTreeLoader();
							} catch (Exception e) {

								String errorMsg = e.toString();
								// Same access-denied handling as the save-with-password branch.
								if (e instanceof FileNotFoundException
										|| e instanceof TransformerException) {
									if (errorMsg.toLowerCase().contains(
									"access is denied")) {
										StringBuilder errorString = new StringBuilder();
										errorString
										.append("<HTML><BODY><B>");
										errorString
										.append("File access is denied. Unable to save credentials as you do not have permission to access the <br /> ");
										String fileName = Constants.selectedRegionLabel
										+ System
										.getProperty("file.separator")
										+ Constants.sdbConfigPath;
										File file = new File(fileName);
										String absolutePath = file.getAbsolutePath();
										errorString.append(absolutePath);
										errorString
										.append(" file.<br/>");
										errorString
										.append("Make sure the file is not write protected.");
										errorString
										.append("</B></BODY></HTML>");

										JOptionPane
										.showMessageDialog(
												AppContext.sharedState.mainWindow,
												errorString.toString());

										return;
									}
								}
								String stackTrace = SdbUtils
								.getStackTraceString(e);
								AppContext.errorLogger
								.error("Unable to save credentials without password -  "
										+ e.getMessage()
										+ "Stacktrace "
										+ stackTrace
										+ " Cause- " + e.getCause());

							}

						}// END OF SAVE WITHOUT PASSWORD.
					}// END OF IF SAVE CREDENTIALS.=NOT EXIST
					else {
						// An entry with this name already exists, so the prompt switches to update
						// wording and its own three labels.
						String updateMsg = machinename
						+ " already exist. Do you want to Update Credentials?";
						header = "Update Credentials";
						saveLabel = new JLabel(updateMsg);
						options = new String[3];
						options[0] = "Update With Password";
						options[1] = "Update Without Password";
						options[2] = "Don't Update";

						JOptionPane optionPane = new JOptionPane(
								new Object[] { saveLabel },
								JOptionPane.WARNING_MESSAGE,
								JOptionPane.YES_NO_CANCEL_OPTION, null, options,
								"Update Credentials");
						JDialog saveDialog = optionPane
								.createDialog(AppContext.sharedState.mainWindow,
										header);
						saveDialog.pack();
						saveDialog.setVisible(true);
						// Closing the dialog returns without logging in; the finally block below
						// still runs.
						if (optionPane.getValue() == null) {
							AppContext.setStatusMessage(
									"Update credentials operation :- cancelled",
									true, 0);
							return;
						}
						String str = (String) optionPane.getValue();
						// Don't Update only posts a status message and does not return, so login
						// continues below.
						if (str.equalsIgnoreCase("Don't Update")) {
							AppContext.setStatusMessage(
									"Update credentials operation :- cancelled",
									true, 0);
						}
						// UPDATE WITH PASSWORD
						if (str.equalsIgnoreCase("Update With Password")) {
							try {

								// The stored entry under this name is removed before the new
								// encrypted one is written.
								encryptionUtil.removeCredential(machinename);
								owner.frame
								.saveEncryptedCredentials(owner.frame);

							} catch (Exception e) {
								String errorMsg = e.toString();
								// Same access-denied handling as the save-with-password branch.
								if (e instanceof FileNotFoundException
										|| e instanceof TransformerException) {
									if (errorMsg.toLowerCase().contains(
									"access is denied")) {
										StringBuilder errorString = new StringBuilder();
										errorString
										.append("<HTML><BODY><B>");
										errorString
										.append("File access is denied. Unable to update credentials as you do not have permission to access the <br /> ");
										String fileName = Constants.selectedRegionLabel
										+ System
										.getProperty("file.separator")
										+ Constants.sdbConfigPath;
										File file = new File(fileName);
										String absolutePath = file.getAbsolutePath();
										errorString.append(absolutePath);
										errorString
										.append(" file.<br/>");
										errorString
										.append("Make sure the file is not write protected.");
										errorString
										.append("</B></BODY></HTML>");

										JOptionPane
										.showMessageDialog(
												AppContext.sharedState.mainWindow,
												errorString.toString());
										return;
									}
								}

								String stackTrace = SdbUtils
								.getStackTraceString(e);
								AppContext.errorLogger
								.error("Exception while Update Credential with password Error - "
										+ e.getMessage()
										+ "Stacktrace "
										+ stackTrace
										+ " Cause- " + e.getCause());

							}

						}// END OF UPDATE WITH PASSWORD

						// UPDATE WITHOUT PASSWORD
						if (str.equalsIgnoreCase("Update Without Password")) {
							try {

								// The old entry is removed first; the replacement passes the name
								// field value where the save branch passed the encryption key, and
								// both start from the same name field text.
								encryptionUtil.removeCredential(machinename);
								xmlManager = new XmlConfigManager();
								xmlManager.saveCredentials(System
										.getProperty("sdbmachinename"),
										accessKey, secretKey, machinename,
										false);
							} catch (Exception e) {
								String errorMsg = e.toString();
								// Same access-denied handling as the save-with-password branch.
								if (e instanceof FileNotFoundException
										|| e instanceof TransformerException) {
									if (errorMsg.toLowerCase().contains(
									"access is denied")) {
										StringBuilder errorString = new StringBuilder();
										errorString
										.append("<HTML><BODY><B>");
										errorString
										.append("File access is denied. Unable to update credentials as you do not have permission to access the <br />");
										String fileName = Constants.selectedRegionLabel
										+ System
										.getProperty("file.separator")
										+ Constants.sdbConfigPath;
										File file = new File(fileName);
										String absolutePath = file.getAbsolutePath();
										errorString.append(absolutePath);
										errorString
										.append(" file.<br/>");
										errorString
										.append("Make sure the file is not write protected.");
										errorString
										.append("</B></BODY></HTML>");

										JOptionPane
										.showMessageDialog(
												AppContext.sharedState.mainWindow,
												errorString.toString());
										return;
									}
								}

								String stackTrace = SdbUtils
								.getStackTraceString(e);
								AppContext.errorLogger
								.error("Exception while Update Credential without password Error - "
										+ e.getMessage()
										+ "Stacktrace "
										+ stackTrace
										+ " Cause- " + e.getCause());

							}

						}// END OF UPDATE WITHOUT PASSWORD

					}

				} catch (Exception e1) {
					// Failures from credentialsExist or the dialog setup land here; they are only
					// logged, and login still continues below.
					String stackTrace = SdbUtils.getStackTraceString(e1);
					AppContext.errorLogger
					.error("Exception while encryting Credentials -"
							+ e1.getMessage() + "Stacktrace "
							+ stackTrace + " Cause- " + e1.getCause());

				} finally {
					// Runs on every exit from the credential block, including the early returns
					// above, so the progress display is cleared even when login is not reached.
					AppContext.sharedState.mainWindow.onProgressCompleted();
				}
			}// END OF SAVE CREDENTIAL
			// Reached without quick connect, or after the credential prompt finished without
			// returning.
			this.owner.frame.showProgressMessage("Login...", true);
			AppContext.setStatusMessage("Preparing for login..", true, 0);
			owner.frame.doLogin();

			// The sort-order checkbox is locked after login; DomainExplorerThread reads its state
			// when exploring a domain.
			owner.frame.ascendingCheck.setEnabled(false);
			AppContext.setStatusMessage("Done", true, 0);
			AppContext.setStatusMessage("Authenticated", true, 0);
			SdbUtils.logDebug("End-Click on GO button");

		} catch (Exception e) {
			// Any Exception not handled above, including one from doLogin, is logged, shown in a
			// dialog, and the buttons are restored so the user can retry.
			String stackTrace = SdbUtils.getStackTraceString(e);
			AppContext.errorLogger.error("Exception Caught saveCredentials() "
					+ stackTrace + " " + e.toString());
			AppLog.logErrorWithWindow("Exception while login.", e,
					AppContext.sharedState.mainWindow);
			this.owner.frame.goButton.setEnabled(true);
			this.owner.frame.quickConnectButton.setEnabled(true);
			this.owner.frame.onProgressCompleted();
		}

	}
}
