/*
 * Handles the Execute button. It clears the fields table, then checks in turn the connection
 * settings from the query panel, the domain name, the query text and the fetch size. Once these
 * pass, it opens a DatabasePreviewSession and reads column names from the query with " limit 1"
 * appended. It counts rows using the unmodified query. Each column becomes a table row with a
 * ticked checkbox and a false primary-key flag, and the upload and execute buttons are enabled. A
 * failed check shows a message and returns, and any exception is logged and shown in a dialog.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

final class ExecuteButtonListener implements ActionListener
{

	private DatabasePanel	mainWindow;


	ExecuteButtonListener(final DatabasePanel mainWindow)
	{
		this.mainWindow = mainWindow;
	}


	@Override
	public final void actionPerformed(final ActionEvent arg0)
	{
		try
		{
			SdbUtils.logDebug("Clicked on Execute button");
			// The table is emptied first, so a run that fails validation still leaves it empty.
			SdbUtils.emptyTable(mainWindow.fieldsTable);

			// The appended limit means reading column names fetches at most one row.
			final String query = mainWindow.queryArea.getText().trim() + " limit 1";

			String userName = mainWindow.queryPanel.userName;
			if (userName == null || userName.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Enter user name");
				return;
			}

			String password = mainWindow.queryPanel.password;
			if (password == null || password.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Enter password");
				return;
			}

			String serverType = mainWindow.queryPanel.serverType;
			if (serverType == null || serverType.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Enter Server type");
				return;
			}

			String hostAddress = mainWindow.queryPanel.hostAddress;
			if (hostAddress == null || hostAddress.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Enter Host Address");
				return;
			}

			String portNumber = mainWindow.queryPanel.port;
			if (portNumber == null || portNumber.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Enter Port No");
				return;
			}

			String databaseName = mainWindow.queryPanel.selectedDatabase;

			if (databaseName == null || databaseName.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Enter Database Name.");
				return;
			}

			final String tableName = mainWindow.queryPanel.selectedTable;
			if (tableName == null || tableName.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Enter Table Name.");
				return;
			}

			final String domainName = (String) mainWindow.domainCombo.getSelectedItem();

			if (domainName == null || domainName.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Enter Domain name");
				return;
			}

			// The bounds are inclusive: "abc" passes, "ab" is rejected.
			if (domainName.length() > 255 || domainName.length() < 3)
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Domain name should be 3 to 255 characters long");
				return;
			}

			final Hashtable<String, Hashtable<String, String>> serverForCombobox = SdbUtils.getServerTypes();
			// An unknown server type gives a null entry here. The exception that follows is caught
			// below, logged and reported to the user.
			final Hashtable<String, String> specificServer = serverForCombobox.get(serverType);
			final String serverURL = specificServer.get("ServerName");
			final String serverTypeForConnectionURLCreation = specificServer.get("ServerType");

			final String connectionUrl = serverURL + "://" + hostAddress + ":" + portNumber;

			// query is built by concatenation and so is never null. The real check is on the
			// trimmed text, and it runs only after all connection settings have passed.
			if (query == null || mainWindow.queryArea.getText().trim().equals(""))
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Enter query");
				return;
			}
			final String querySize = mainWindow.fetchSizeField.getText();

			try
			{
				// The number is only checked, and the parsed value is discarded: "12a" is rejected
				// but "-5" passes.
				Integer.parseInt(querySize);
			}
			catch (final Exception ex)
			{
				JOptionPane.showMessageDialog(mainWindow.mainPanel, "Enter valid number for query fetch size.");
				return;
			}

			final DatabasePreviewSession sess = new DatabasePreviewSession(	userName, password, serverTypeForConnectionURLCreation, 
																connectionUrl, databaseName);
			sess.parentPanel = mainWindow.mainPanel;

			// A failed connect returns here without a message from this method.
			if (!sess.connect())
			{
				return;
			}

			final String[] colNames = sess.getColumnNames(query);
			// The count uses the query without the appended limit. A result of -1 leaves the
			// status label unchanged.
			final int totalNumberOfRows = sess.countRows(mainWindow.queryArea.getText().trim());

			if (totalNumberOfRows != -1)
			{
				mainWindow.statusLabel.setText("Total records to be uploaded : " + totalNumberOfRows);
			}

			// Column names are checked after the count, so the status label can update even when
			// no fields load.
			if (colNames == null)
			{
				return;
			}

			for (int i = 0; i < colNames.length; i++)
			{
				final Object[] row = new Object[2];
				// Column 0 holds a JCheckBox and column 1 holds false, which the renderer shows as
				// an unticked box.
				row[0] = new JCheckBox(colNames[i], true);
				row[1] = false;
				mainWindow.fieldsModel.addRow(row);
			}
			// The buttons are enabled only after the columns have loaded.
			mainWindow.uploadButton.setEnabled(true);
			mainWindow.executeButton.setEnabled(true);

		}
		catch (final Exception ex)
		{
			// Any failure is logged and shown to the user in a dialog.
			final String stacktrace = SdbUtils.getStackTraceString(ex);

			DatabasePanel.errorLogger.error("Exception caught while clicking on Execute Button " + ex.getMessage() + " Stacktrace " + stacktrace
				+ " and the cause is " + ex.getCause());
			JOptionPane.showMessageDialog(mainWindow.mainPanel, "Error while executing query: " + ex.getMessage());

		}

	}

}
