/*
 * Opens the edit dialog for the credential row selected in the CredentialDialog table, with its
 * keys decrypted. It sets the dialog's editing flag and reads the name, the two encrypted keys and
 * a flag column from the model row. It then prompts for a passphrase and decrypts both keys with
 * an Encryptor built from that passphrase. If either decryption gives no result, it reads the
 * Password element for that name from the region's config file to choose which error message to
 * show. Only when both keys decrypt does it fill the fields, record the selected row and show the
 * edit dialog.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.Encryptor;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.xml.parsers.ParserConfigurationException;

import net.solrovex.log.AppLog;

import org.apache.log4j.Logger;
import org.apache.xerces.dom.DocumentImpl;
import org.xml.sax.SAXException;

final class EditCredentialListener implements ActionListener {
	private CredentialDialog panel;

	EditCredentialListener(CredentialDialog credPanel) {
		this.panel = credPanel;
	}

	/** Quotes a value as an XPath string literal, also when it contains quote characters. */
	private static String xpathLiteral(String text) {
		// The value has no apostrophe, so it goes in single quotes: abc gives 'abc'.
		if (text.indexOf('\'') < 0)
			return "'" + text + "'";
		// The value has an apostrophe but no double quote, so double quotes are used: it's gives
		// "it's".
		if (text.indexOf('"') < 0)
			return "\"" + text + "\"";
		// The value has both kinds of quote, and XPath 1.0 string literals have no escape, so each
		// apostrophe becomes its own "'" literal joined with concat: a'b"c gives
		// concat('a',"'",'b"c').
		return "concat('" + text.replace("'", "',\"'\",'") + "')";
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		try {
			String debugMsg = "Enter-Click on button Edit credential",
			 logLevel = SdbConfig.logLevel;
			Logger debugLogger = CredentialDialog.debugLogger;
			SdbUtils.logDebug(debugMsg);
    		// This is set before the selection check, so it stays true even when the method
    		// returns early because no row is selected.
    		this.panel.editing = true;
    		try {
    			if (this.panel.credentialTable.getSelectedRow() < 0) {
    				JOptionPane.showMessageDialog(this.panel.dialog, "Select credential to edit.");
    				return;
    			}
    			// A failure in populateFields is reported, but the edit still goes on to read and
    			// decrypt the row.
    			this.panel.populateFields();
    		} catch (Exception e1) {
    			AppLog.logErrorWithWindow("Exception Caught while addNewCredentials()", e1, AppContext.sharedState.mainWindow);
    		}
    		// The view index is converted to a model index so the right credential is read when
    		// the table's rows are sorted or filtered. This row is used for every cell below and
    		// is stored in selectedRow at the end.
    		int row = this.panel.credentialTable.convertRowIndexToModel(this.panel.credentialTable.getSelectedRow());
    		String value, toBeDecrypted, toBeDecrypted2, encryptKey, dummyString, dummyString1;

    		try {
    			// The model columns used are 0 for the name, 1 for the encrypted access key, 3 for
    			// the encrypted secret key and 5 for a text flag. A missing column or a null cell
    			// writes a debug line and ends the method without a message to the user.
    			value = (String)this.panel.tableModel.getValueAt(row, 0);
    		} catch (ArrayIndexOutOfBoundsException e) {
				dummyString = "Exception caught while getting name " + e.getMessage();
				logLevel = SdbConfig.logLevel;
				debugLogger = CredentialDialog.debugLogger;
				SdbUtils.logDebug(dummyString);
				value = null;
    		}
    		if (value == null)
    			return;
    		try {
    			toBeDecrypted = (String)this.panel.tableModel.getValueAt(row, 1);
    		} catch (ArrayIndexOutOfBoundsException e) {
				dummyString = "Exception caught while getting access key " + e.getMessage();
				logLevel = SdbConfig.logLevel;
				debugLogger = CredentialDialog.debugLogger;
				SdbUtils.logDebug(dummyString);
				toBeDecrypted = null;
    		}
    		if (toBeDecrypted == null)
    			return;
    		try {
    			toBeDecrypted2 = (String)this.panel.tableModel.getValueAt(row, 3);
    		} catch (ArrayIndexOutOfBoundsException e) {
				dummyString = "Exception caught while getting secret key " + e.getMessage();
				logLevel = SdbConfig.logLevel;
				debugLogger = CredentialDialog.debugLogger;
				SdbUtils.logDebug(dummyString);
				toBeDecrypted2 = null;
    		}
    		if (toBeDecrypted2 == null)
    			return;
    		try {
    			encryptKey = (String)this.panel.tableModel.getValueAt(row, 5);
    		} catch (ArrayIndexOutOfBoundsException e) {
				dummyString = "Exception caught while getting encrypt key " + e.getMessage();
				logLevel = SdbConfig.logLevel;
				debugLogger = CredentialDialog.debugLogger;
				SdbUtils.logDebug(dummyString);
				encryptKey = null;
    		}
    		if (encryptKey == null)
    			return;
    		boolean isMVR;
    		// Only the text true, in any case, makes promptForKey get true. Any other text, for
    		// example false or an empty string, gives false.
    		if (encryptKey.equalsIgnoreCase("true"))
    			isMVR = true;
    		else
    			isMVR = false;
    		String passphrase;
    		// A null result from promptForKey ends the edit without any message.
    		if ((passphrase = AppContext.promptForKey(isMVR)) == null)
    			return;
    		Encryptor dec = new Encryptor(passphrase);
    		// The name field is filled before decryption, so it already shows the name even when
    		// decryption fails and the method returns.
    		this.panel.nameField.setText(value);
    		try {
    			dummyString = dec.decrypt(toBeDecrypted);
    		} catch (Exception e) {
				String stackTraceString = SdbUtils.getStackTraceString(e),
				errorMsg;
				// A failure whose message from SdbUtils.getErrorMessage is BadPaddingException is
				// written at debug level only. Any other failure goes to the error logger. In both
				// cases the result becomes null so the check below handles it.
				if ((errorMsg = SdbUtils.getErrorMessage(e)) != null && errorMsg.equalsIgnoreCase("BadPaddingException")) {
					dummyString = "Exception occurred while decrypting the access key on editing credentials:" + e.getMessage() +
					 " Stacktrace" + stackTraceString + " Cause " + e.getCause();
					logLevel = SdbConfig.logLevel;
					debugLogger = CredentialDialog.debugLogger;
					SdbUtils.logDebug(dummyString);
				} else
					CredentialDialog.errorLogger.error("Exception occurred while decrypting the access key on editing credentials:" + e.getMessage() +
					 " Stacktrace" + stackTraceString + " Cause " + e.getCause());
    			dummyString = null;
    		}
    		// To explain the failure, the config file is parsed from the selected region folder.
    		// Any parse error leaves doc null.
    		if (dummyString == null) {
    			new XmlConfigManager();
    			DocumentImpl doc = null;
    			try {
    				String configPath = Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath;
    				doc = XmlConfigManager.parseXmlFile(new File(configPath));
				} catch (ParserConfigurationException e1) {
				} catch (FileNotFoundException e1) {
				} catch (SAXException e1) {
				} catch (IOException e) {
				} catch (Exception e) {}
    			// The Password element of the Authentication entry with this name picks the
    			// message. True gives the wrong-password message. Anything else, including the
    			// empty default when the lookup throws, gives the message about a config from
    			// another machine.
    			String exp = "//Authentication[Name=" + xpathLiteral(value) + "]/Password",
    			 passwordFlag = "";
				try {
					passwordFlag = SdbUtils.getNodeValue(exp, doc);
				} catch (Exception e1) {
					CredentialDialog.errorLogger.error("Exception occurred while reading values of password on getting credentials:" + e1.getMessage());
				}
    			if (passwordFlag.equalsIgnoreCase("True"))
    				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow, "You have entered wrong password to decrypt your credentials.");
    			else
    				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow, "Unable to read credentials as you are using config from another machine.");
    			// Returning here means the secret key is never tried, so the edit dialog never
    			// opens with only one key decrypted.
    			return;
    		}
    		try {
    			// The same passphrase decrypts the secret key. The failure handling below matches
    			// the access-key path.
    			dummyString1 = dec.decrypt(toBeDecrypted2);
    		} catch (Exception e) {
				String stackTraceString = SdbUtils.getStackTraceString(e),
				errorMsg;
				if ((errorMsg = SdbUtils.getErrorMessage(e)) != null && errorMsg.equalsIgnoreCase("BadPaddingException")) {
					// dummyString is reused for the log text here. This is only reached on the
					// path that ends in the return below, so the access key written to the field
					// later always comes from a successful decryption.
					dummyString = "Exception occurred while decrypting the secret key on editing credentials:" + e.getMessage() +
					 " Stacktrace" + stackTraceString + " Cause " + e.getCause();
					logLevel = SdbConfig.logLevel;
					debugLogger = CredentialDialog.debugLogger;
					SdbUtils.logDebug(dummyString);
				} else
					CredentialDialog.errorLogger.error("Exception occurred while decrypting the secret key on editing credentials:" + e.getMessage() +
					 " Stacktrace" + stackTraceString + " Cause " + e.getCause());
    			dummyString1 = null;
    		}
    		if (dummyString1 == null) {
    			new XmlConfigManager();
    			DocumentImpl doc = null;
    			try {
    				String configPath = Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath;
    				doc = XmlConfigManager.parseXmlFile(new File(configPath));
				} catch (ParserConfigurationException e1) {
				} catch (FileNotFoundException e1) {
				} catch (SAXException e1) {
				} catch (IOException e) {
				} catch (Exception e) {}
    			String exp = "//Authentication[Name=" + xpathLiteral(value) + "]/Password",
    			 passwordFlag = "";
				try {
					passwordFlag = SdbUtils.getNodeValue(exp, doc);
				} catch (Exception e1) {
					CredentialDialog.errorLogger.error("Exception occurred while reading values of password on getting credentials:" + e1.getMessage());
				}
    			if (passwordFlag.equalsIgnoreCase("True"))
    				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow, "You have entered wrong password to decrypt your credentials.");
    			else
    				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow, "Unable to read credentials as you are using config from another machine.");
    			return;
    		}
    		// At this point both keys are decrypted. The fields are filled and the model row is
    		// kept in selectedRow. The edit dialog is then packed, placed relative to the main
    		// window and shown.
    		this.panel.nameField.setText(value);
    		this.panel.accessKeyField.setText(dummyString);
    		this.panel.secretKeyField.setText(dummyString1);
    		this.panel.selectedRow = row;
    		this.panel.editDialog.pack();
    		this.panel.editDialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
    		this.panel.editDialog.setVisible(true);
    		String statMsg = "Updated Credentials";
    		AppContext.setStatusMessage(statMsg, true, 0);
    		String debugMsg1 = "Credentials updated successfully ";
    		String logLevel1 = SdbConfig.logLevel;
    		Logger debugLogger1 = CredentialDialog.debugLogger;
    		SdbUtils.logDebug(debugMsg1);
		} catch (RuntimeException ex) {
			// Any RuntimeException in the flow is logged with its stack trace and does not reach
			// the Swing event thread. An example is a ClassCastException from a cell that is not a
			// String.
			String stackTraceString = SdbUtils.getStackTraceString(ex);
			CredentialDialog.errorLogger.error("Exception caught while clicking on edit button" + ex.getMessage() +
			 " Stacktrace " + stackTraceString + " and the cause is " + ex.getCause());
		}
	}
}
