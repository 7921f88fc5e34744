/*
 * Handles the New button. When the form has pending changes, meaning Save reads "Save" and is
 * enabled, it offers to save first and stops if the user cancels or the triggered save does not
 * set changesSaved; otherwise it clears the form, unlocks the inputs, disables New and Delete,
 * enables Save and Test, and marks the owner as editing a new profile.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import net.solrovex.log.AppLog;

final class NewProfileListener implements ActionListener {

	private DatabaseProfileDialog owner;

	NewProfileListener(DatabaseProfileDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent aae) {
		String choiceName = null;

		try {
			boolean returnValue = true;

			// asks to save pending changes before starting a new profile
			if (owner.saveButton.getText().trim().equalsIgnoreCase("Save") && owner.saveButton.isEnabled()) {
				// A blank name is shown as Untitled in the prompt; the field keeps that text if
				// the user cancels.
				if (owner.profileNameField.getText().trim().equalsIgnoreCase("")) {
					owner.profileNameField.setText("Untitled");
				}

				int choice = JOptionPane.showConfirmDialog(owner.dialog, "Do you want to save changes to " + owner.profileNameField.getText().trim() + " profile", "Alert", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);

				// Closing the prompt returns CLOSED_OPTION, which falls to default and continues
				// like No, matching confirmDiscardChanges.
				switch (choice) {
					case JOptionPane.YES_OPTION:
						owner.saveButton.doClick();
						returnValue = owner.changesSaved;
						break;
					case JOptionPane.NO_OPTION:
						break;
					case JOptionPane.CANCEL_OPTION:
						returnValue = false;
						break;
					default:
						break;
				}
			}

			if (!returnValue) {
				return;
			}
			AppLog.showStatus("Clicked on new button to create new backup profile.");
			DatabaseProfileDialog.clearFields();
			owner.profileNameField.setEnabled(true);
			owner.newButton.setEnabled(false);
			owner.saveButton.setText("Save");
			owner.saveButton.setEnabled(true);
			
			owner.testButton.setEnabled(true);
			owner.deleteButton.setEnabled(false);

			DatabaseProfileDialog.enableFields();
			owner.newProfile = true;
			owner.editingProfile = choiceName;
		} catch (Exception ex) {
			AppLog.logError("Error in databaseConnection panel: ", ex);
		}

	}
}
