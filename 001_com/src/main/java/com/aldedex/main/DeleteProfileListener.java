/*
 * Handles the delete button of the profile dialog. It reads the name from the shared static
 * profile name field, looks up the stored profile name for it in the shared profileMap, and asks
 * the owner dialog to delete it. Only when deleteProfile reports success does it drop the map
 * entry, clear and disable the form, and rebuild the tree.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.solrovex.log.AppLog;

/**
 * This class is used for deleting profile
 * 
 * @see ActionListener
 * 
 */
final class DeleteProfileListener implements ActionListener {

	// ===============================Instance Variables==============================//

	private DatabaseProfileDialog owner;

	// ================================Constructor=========================//

	DeleteProfileListener(final DatabaseProfileDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent actionEvent) {

		AppLog.showStatus("Clicked on delete button for deleting databaseConnection configuration.");

		boolean deleteFlag = false;

		owner.displayName = DatabaseProfileDialog.profileNameField.getText().trim();

		// profileMap is keyed by display name; a name with no entry yields null, which is passed
		// to deleteProfile unchanged.
		owner.profileName = (String) AppContext.sharedState.profileMap.get(owner.displayName);

		deleteFlag = owner.deleteProfile(owner.profileName, owner.displayName);

		if (deleteFlag) {
			if (AppContext.sharedState.profileMap.containsKey(owner.displayName))
				AppContext.sharedState.profileMap.remove(owner.displayName);

			DatabaseProfileDialog.clearFields();
			DatabaseProfileDialog.disableFields();

			owner.refreshTree(owner.rootNode);
			owner.tree.updateUI();

			DatabaseProfileDialog.saveButton.setEnabled(false);
			DatabaseProfileDialog.testButton.setEnabled(false);

			// Clearing editingProfile means no profile is being edited any more, so a later save
			// treats the form as a new profile.
			owner.editingProfile = null;
		}
	}
}
