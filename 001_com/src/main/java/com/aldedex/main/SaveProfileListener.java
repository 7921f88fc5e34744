/*
 * Handles the save button of the dialog, which works in two modes chosen by its label. Labelled
 * Edit, it only marks the form dirty and unlocks the fields. Otherwise it checks that the required
 * fields are filled and that the port is an integer. It then updates the shared profileMap, which
 * maps a display name to a stored profile name, for a new, renamed or unchanged profile, and saves
 * the collected form data. If collecting yields null, the map changes are undone and the form
 * stays open.
 */
package com.aldedex.main;

import com.aldedex.main.export.DomainCsvExporter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JOptionPane;

import net.solrovex.log.AppLog;

/**
 * This class is used for saving the Profiles
 * 
 * @see ActionListener
 * 
 */
final class SaveProfileListener implements ActionListener {

	// ===============================Instance Variables==============================//

	private DatabaseProfileDialog owner = null;

	// ================================Constructor=========================//

	SaveProfileListener(final DatabaseProfileDialog databaseProfileDialog) {
		this.owner = databaseProfileDialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent actionEvent) {
		try {
			XmlConfigManager xmlConfigManager = new XmlConfigManager(owner.configPath);

			String userInput = null;
			// changesSaved becomes true only at the end of a completed save, so every early return
			// leaves it false.
			owner.changesSaved = false;

			if (DatabaseProfileDialog.saveButton.getText().trim().equalsIgnoreCase("Edit")) {
				owner.dirtyFlag = true;
				owner.originalName = DatabaseProfileDialog.userNameField.getText().trim();
				DatabaseProfileDialog.enableEditing(owner);
			} else {
				if (DatabaseProfileDialog.profileNameField.getText().trim().equalsIgnoreCase("")) {
					JOptionPane.showMessageDialog(owner.dialog, "Profile name can not be blank.");
					DatabaseProfileDialog.profileNameField.requestFocus();
					return;
				}
				if (DatabaseProfileDialog.userNameField.getText().trim().equalsIgnoreCase("")) {
					JOptionPane.showMessageDialog(owner.dialog, "User Name can not be blank.");
					DatabaseProfileDialog.userNameField.requestFocus();
					return;
				}
				if (DatabaseProfileDialog.passwordField.getText().trim().equalsIgnoreCase("")) {
					JOptionPane.showMessageDialog(owner.dialog, "Password field can not be blank.");
					DatabaseProfileDialog.passwordField.requestFocus();
					return;
				}
				if (DatabaseProfileDialog.hostAddressField.getText().trim().equalsIgnoreCase("")) {
					JOptionPane.showMessageDialog(owner.dialog, "Host Address can not be blank.");
					DatabaseProfileDialog.hostAddressField.requestFocus();
					return;
				}
				if (DatabaseProfileDialog.portField.getText().trim().equalsIgnoreCase("")) {
					JOptionPane.showMessageDialog(owner.dialog, "Port can not be blank.");
					DatabaseProfileDialog.portField.requestFocus();
					return;
				}

				String portValue = DatabaseProfileDialog.portField.getText().trim();
				boolean isNumeric  = DatabaseProfileDialog.isInteger(portValue);
				if (!isNumeric) {
					JOptionPane.showMessageDialog(owner.dialog, "Enter valid number for port address.");
					DatabaseProfileDialog.portField.setText("");
					DatabaseProfileDialog.portField.requestFocus();
					return;
				}

				// Names are lower-cased with the English locale, so "Prod" and "prod" map to the
				// same key in profileMap.
				owner.displayName = DatabaseProfileDialog.profileNameField.getText().trim().toLowerCase(Locale.ENGLISH);
				boolean flag = false;
				boolean equalityFlag = false;
				boolean mapChanged = false;
				String replacedValue = null;
				// equalityFlag marks a rename, for example editingProfile "prod" saved as "prod2".
				// The same name in another case leaves it false.
				if (owner.editingProfile != null) {
					if (!owner.editingProfile.equalsIgnoreCase(owner.displayName)) {
						equalityFlag = true;
					}
				}
				// A duplicate name is rejected both for a new profile and for a rename. Saving an
				// edited profile under its own name skips the check.
				if (owner.newProfile) {
					if (!AppContext.sharedState.profileMap.isEmpty() && AppContext.sharedState.profileMap.containsKey(owner.displayName))
						flag = true;
				}
				if (equalityFlag) {
					if (!AppContext.sharedState.profileMap.isEmpty() && AppContext.sharedState.profileMap.containsKey(owner.displayName))
						flag = true;
				}

				if (flag) {
					JOptionPane.showMessageDialog(owner.dialog, "The profile name already exist.");
					DatabaseProfileDialog.profileNameField.requestFocus();
					return;
				} else if (owner.dirtyFlag && owner.editingProfile != null) {
					owner.profileName = (String) AppContext.sharedState.profileMap.get(owner.editingProfile);
					if (equalityFlag) {
						AppContext.sharedState.profileMap.remove(owner.editingProfile);
						// put returns the value the key held before. It is kept in replacedValue
						// so that a failed save can restore it.
						replacedValue = (String) AppContext.sharedState.profileMap.put(owner.displayName, owner.profileName);
						mapChanged = true;
					}
				} else {
					// In any other case, such as a new profile, the stored name is derived from
					// the display name through DomainCsvExporter.md5Hex.
					owner.profileName = DomainCsvExporter.md5Hex(owner.displayName);
					replacedValue = (String) AppContext.sharedState.profileMap.put(owner.displayName, owner.profileName);
					mapChanged = true;
				}

				// A null result marks a failed collection; the two blocks below handle success and
				// failure.
				userInput = DatabaseProfileDialog.collectProfileData(owner, owner.dialog);

				if (userInput != null) {
					owner.saveProfile(userInput, "DatabaseConnectionProfile");
					DatabaseProfileDialog.newButton.setEnabled(true);
					owner.newProfile = false;
					DatabaseProfileDialog.saveButton.setEnabled(false);
					DatabaseProfileDialog.deleteButton.setEnabled(false);
					DatabaseProfileDialog.testButton.setEnabled(false);
					DatabaseProfileDialog.disableFields();
					owner.dirtyFlag = false;
					owner.changesSaved = true;
					owner.editingProfile = null;
				}

				if (userInput == null) {
					// Rollback: a key that was absent is removed again, a key that held a value
					// gets it back, and a renamed profile's old entry is put back under
					// editingProfile.
					if (mapChanged) {
						if (replacedValue == null) {
							AppContext.sharedState.profileMap.remove(owner.displayName);
						} else {
							AppContext.sharedState.profileMap.put(owner.displayName, replacedValue);
						}
						if (equalityFlag) {
							AppContext.sharedState.profileMap.put(owner.editingProfile, owner.profileName);
						}
					}
					owner.newProfile = false;
					DatabaseProfileDialog.newButton.setEnabled(true);
					// Switching the label from Edit back to Save makes the next click run the
					// validation path instead of unlocking the fields.
					if (DatabaseProfileDialog.saveButton.getText().trim().equalsIgnoreCase("Edit")) {
						DatabaseProfileDialog.saveButton.setText("Save");
					}

					DatabaseProfileDialog.saveButton.setEnabled(true);
					DatabaseProfileDialog.testButton.setEnabled(true);
					DatabaseProfileDialog.deleteButton.setEnabled(false);
				}
			}
		} catch (Exception exception) {
			AppLog.logError("Exception caught while saving the databaseConnection profile: ", exception);
		}
	}
}
