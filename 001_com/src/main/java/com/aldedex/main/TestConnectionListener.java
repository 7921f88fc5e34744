/*
 * Tests the connection described by the profile form without saving it. It reads user, password,
 * host, port and server type from the shared static fields of the dialog, builds a URL of the form
 * jdbc:<server>://host:port/, opens a connection and fetches the catalog list as a round trip.
 * Failures are shown in the status bar or in a message. The connection is closed whether or not
 * the test succeeds, and success is announced only when no SQLException was caught.
 */
package com.aldedex.main;

import com.mysql.jdbc.Connection;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JOptionPane;

import net.solrovex.log.AppLog;

/**
 * This class is used for testing the connection of the databaseConnection profile
 * 
 * @see ActionListener
 * 
 */
final class TestConnectionListener implements ActionListener {

	// ===============================Instance Variables==============================//

	private DatabaseProfileDialog owner;

	// ================================Constructor=========================//

	TestConnectionListener(final DatabaseProfileDialog databaseProfileDialog) {
		this.owner = databaseProfileDialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent actionEvent) {
		Connection connection = null;
		String selectedServer = null;
		int port;
		String password;
		String host;
		String user;

		try {
			// Save and delete are enabled before anything can fail, so they stay enabled even when
			// the test fails.
			DatabaseProfileDialog.saveButton.setEnabled(true);
			DatabaseProfileDialog.deleteButton.setEnabled(true);

			user = DatabaseProfileDialog.userNameField.getText().trim();
			// A non-numeric port throws NumberFormatException, which the outer catch reports.
			port = Integer.parseInt(DatabaseProfileDialog.portField.getText());
			password = DatabaseProfileDialog.passwordField.getText().trim();
			host = DatabaseProfileDialog.hostAddressField.getText();

			selectedServer = (String) DatabaseProfileDialog.serverTypeBox.getSelectedItem();

			Properties connectionProperties = new Properties();
			connectionProperties.put("user", user);
			connectionProperties.put("password", password);

			boolean exceptionFlag = false;
			try {
				String jdbcUrl = "jdbc:" + selectedServer.toLowerCase() + "://" + host + ":" + port + "/";
				connection = (Connection) DriverManager.getConnection(jdbcUrl, connectionProperties);

				DatabaseMetaData databaseMetaData = connection.getMetaData();
				// Fetching and closing the catalog list makes the test include a request to the
				// server, not just opening the connection.
				databaseMetaData.getCatalogs().close();
			} catch (SQLException sqlException) {
				exceptionFlag = true;
				String errorMessage = SdbUtils.getErrorMessage(sqlException);
				// A message from SdbUtils.getErrorMessage goes only to the status bar. Otherwise
				// the raw message is reworded or shortened and is also shown in a dialog.
				if (errorMessage != null && !errorMessage.equalsIgnoreCase("")) {
					AppContext.setStatusMessage("Unable to connect - " + errorMessage, true, 0);
				} else {
					String exceptionMessage = sqlException.getMessage();
					if (exceptionMessage != null && exceptionMessage.contains("java.net.ConnectException")) {
						exceptionMessage = "Connection timeout: Unable to connect with specified host.";
					} else if (exceptionMessage != null && exceptionMessage.length() > 100) {
						exceptionMessage = exceptionMessage.substring(0, 100);
						exceptionMessage = exceptionMessage + "...";
					}
					AppLog.showMessage(exceptionMessage, true, owner.dialog);
					AppContext.setStatusMessage("Exception caught " + exceptionMessage, true, 0);
				}
			} finally {
				if (connection != null) {
					try {
						connection.close();
					} catch (SQLException closeException) {
					}
				}
			}
			// exceptionFlag tells a caught SQLException apart from success. Other exceptions skip
			// this step and reach the outer catch.
			if (!exceptionFlag) {
				JOptionPane.showMessageDialog(owner.dialog, "Connection Tested Successfully.");
				AppLog.showStatus("Connection Tested Successfully.");
			}
		} catch (Exception exception) {
			AppLog.showMessage("Unable to test connection - " + exception.getMessage(), true, owner.dialog);
		}
	}
}
