/*
 * Validates the Add/Edit Credential form, encrypts the keys and writes one eight-column row into
 * the dialog's credential table model, then closes the window. Each failed check shows a message
 * and returns early, which leaves the dialog open for correction. The access and secret keys are
 * encrypted twice: once with the text in the machine-name field (or the sdbmachinename system
 * property when that field is blank), and once always with that property. In edit mode the row at
 * dialog.selectedRow is overwritten cell by cell; otherwise a new row is appended.
 */
package com.aldedex.main;

import com.aldedex.core.Encryptor;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class AddCredentialOkListener implements ActionListener
{
	private CredentialDialog	dialog	= null;

	AddCredentialOkListener(CredentialDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{

		try
		{
			String a_debugString = "Enter-Click on Ok button for Add Credential";
			SdbUtils.logDebug(a_debugString);
			String passwordProtectedValue = "false";
			String a_name = dialog.nameField.getText().trim();
			if (a_name == null)
			{
				JOptionPane.showMessageDialog(dialog.dialog, "Name field can't be left blank.");
				return;
			}
			int a_index = 0;
			// Column 0 holds names, and a result of -1 means no row has this name.
			a_index = SdbUtils.searchRowNumber(dialog.credentialModel, 0, a_name);

			// When editing, a match on the row being edited is the row's own current name and is
			// allowed: editing row 2 passes if the name is found at row 2, but is rejected if it
			// is found at row 5.
			if (dialog.editing)
			{

				if (a_index != -1 && a_index != dialog.selectedRow)
				{
					JOptionPane.showMessageDialog(dialog.dialog, "Supplied Name already exists.");
					return;
				}
			}
			else
			{
				if (a_index != -1)
				{
					JOptionPane.showMessageDialog(dialog.dialog, "Supplied Name already exists.");
					return;
				}
			}

			if (a_name.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(dialog.dialog, "Name field can't be left blank.");
				return;
			}
			String a_accessKey = null;
			a_accessKey = dialog.accessKeyField.getText().trim();
			if (a_accessKey == null)
			{
				JOptionPane.showMessageDialog(dialog.dialog, "Access Key field can't be left blank.");
				return;
			}

			if (a_accessKey.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(dialog.dialog, "Access Key field can't be left blank.");
				return;
			}

			if (dialog.secretKeyField.getText() == null)
			{
				JOptionPane.showMessageDialog(dialog.dialog, "Secret Key field can't be left blank.");
				return;

			}

			if (dialog.secretKeyField.getText().equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(dialog.dialog, "Secret Key field can't be left blank.");
				return;
			}
			String a_addMachineName = null;
			a_addMachineName = dialog.machineNameField.getText().trim();
			// A non-empty machine-name entry serves as a custom encryption key and marks the
			// credential as password protected in column 5.
			if (a_addMachineName != null && !a_addMachineName.equalsIgnoreCase(""))
			{
				passwordProtectedValue = "true";
			}

			String a_addEncryptionKey = a_addMachineName;
			if (a_addMachineName == null)
			{
				a_addEncryptionKey = System.getProperty("sdbmachinename");
				passwordProtectedValue = "false";
			}
			// A blank entry falls back to the sdbmachinename system property and resets the
			// protected flag to false.
			if (a_addEncryptionKey.equalsIgnoreCase(""))
			{
				a_addEncryptionKey = System.getProperty("sdbmachinename");
				passwordProtectedValue = "false";
			}

			Encryptor e1 = new Encryptor(a_addEncryptionKey);
			String a_encAccessKey = e1.encrypt(a_accessKey);
			String a_secretKey = dialog.secretKeyField.getText().trim();
			String a_encSecretKey = e1.encrypt(a_secretKey);
			// Columns 6 and 7 always get the keys encrypted with the sdbmachinename key, whatever
			// key was used for columns 1 and 3.
			Encryptor e3 = new Encryptor(System.getProperty("sdbmachinename"));
			String a_Akey = e3.encrypt(a_accessKey);
			String a_Skey = e3.encrypt(a_secretKey);
			// Column 2 shows a mask with one asterisk per character of the encrypted secret key,
			// so a 24-character ciphertext gives 24 asterisks.
			StringBuilder a_password = new StringBuilder();
			for (int j = 0; j < a_encSecretKey.length(); j++)
			{
				a_password.append("*");
			}
			// Each cell is set in its own try block, so an out-of-range row or column is logged
			// and the remaining cells are still written.
			if (dialog.editing)
			{
				try
				{
					dialog.credentialModel.setValueAt(a_name, dialog.selectedRow, 0);
				}
				catch (ArrayIndexOutOfBoundsException a_exc)
				{
					String a_debugString1 = "Exception caught while setting value ";
					a_debugString1 = a_debugString1 + a_name;
					SdbUtils.logDebug(a_debugString1);
				}
				try
				{
					dialog.credentialModel.setValueAt(a_encAccessKey, dialog.selectedRow, 1);
				}
				catch (ArrayIndexOutOfBoundsException a_exc)
				{
					String a_debugString1 = "Exception caught while setting value ";
					a_debugString1 = a_debugString1 + a_encAccessKey;
					SdbUtils.logDebug(a_debugString1);
				}
				try
				{
					dialog.credentialModel.setValueAt(a_password.toString(), dialog.selectedRow, 2);
				}
				catch (ArrayIndexOutOfBoundsException a_exc)
				{
					String a_debugString1 = "Exception caught while setting value ";

					SdbUtils.logDebug(a_debugString1);
				}
				try
				{
					dialog.credentialModel.setValueAt(a_encSecretKey, dialog.selectedRow, 3);
				}
				catch (ArrayIndexOutOfBoundsException a_exc)
				{
					String a_debugString1 = "Exception caught while setting value Seceret Key";
					SdbUtils.logDebug(a_debugString1);
				}
				try
				{
					// Column 4 is set to null in both the edit and the add path.
					String a_null = null;
					dialog.credentialModel.setValueAt(a_null, dialog.selectedRow, 4);
				}
				catch (ArrayIndexOutOfBoundsException a_exc)
				{
					String a_debugString1 = "Exception caught while setting value ";
					SdbUtils.logDebug(a_debugString1);
				}

				try
				{

					dialog.credentialModel.setValueAt(passwordProtectedValue, dialog.selectedRow, 5);
				}
				catch (ArrayIndexOutOfBoundsException a_exc)
				{
					String a_debugString1 = "Exception caught while setting value of Password to table";
					SdbUtils.logDebug(a_debugString1);
				}
				try
				{

					dialog.credentialModel.setValueAt(a_Akey, dialog.selectedRow, 6);
				}
				catch (ArrayIndexOutOfBoundsException a_exc)
				{
					String a_debugString1 = "Exception caught while setting value of CommanderAkey to table";
					SdbUtils.logDebug(a_debugString1);
				}
				try
				{

					dialog.credentialModel.setValueAt(a_Skey, dialog.selectedRow, 7);
				}
				catch (ArrayIndexOutOfBoundsException a_exc)
				{
					String a_debugString1 = "Exception caught while setting value of CommanderSkey to table";
					SdbUtils.logDebug(a_debugString1);
				}
				// selectedRow is a model index, and converting it to a view index keeps the edited
				// row selected when the table view is sorted or filtered.
				int a_row = dialog.table.convertRowIndexToView(dialog.selectedRow);
				dialog.table.setRowSelectionInterval(a_row, a_row);
			}
			else
			{
				// The column order must match the edit path: name, encrypted access key, mask,
				// encrypted secret, null, protected flag, then the two sdbmachinename-encrypted
				// keys.
				Vector<String> rowData = new Vector<String>();
				rowData.add(a_name);
				rowData.add(a_encAccessKey);
				rowData.add(a_password.toString());
				rowData.add(a_encSecretKey);
				rowData.add(null);
				rowData.add(passwordProtectedValue);
				rowData.add(a_Akey);
				rowData.add(a_Skey);

				dialog.credentialModel.addRow(rowData);
			}
			// The window is disposed only after the model has been updated, so any exception above
			// skips this step and leaves the window open.
			JComponent c = dialog.addPanel;
			JDialog dlg = (JDialog) SdbUtils.findParentDialog(c.getParent());
			dlg.dispose();
			String a_debugString1 = "Exit-Click on Ok button for Add Credential.";
			SdbUtils.logDebug(a_debugString1);
		}
		catch (Exception e5)
		{
			String a_stackTrace = SdbUtils.getStackTraceString(e5);

			String a_errorMessage = null;
			a_errorMessage = SdbUtils.getErrorMessage((Throwable) e5);
			// Failures reported as BadPaddingException are logged only at debug level, and all
			// others go to the error logger.
			if (a_errorMessage != null
					&& a_errorMessage.equalsIgnoreCase("BadPaddingException"))
			{
				String a_message = "Exception occurred while encrypting the password while editing credentials on add:"
						+ e5.getMessage() + " Stacktrace" + a_stackTrace + " Cause " + e5.getCause();
				SdbUtils.logDebug(a_message);
			}
			else
			{
				CredentialDialog.errorLogger
						.error("Exception occurred while encrypting the password while editing credentials on add:"
								+ e5.getMessage() + " Stacktrace" + a_stackTrace + " Cause " + e5.getCause());
			}
			return;

		}
	}
}
