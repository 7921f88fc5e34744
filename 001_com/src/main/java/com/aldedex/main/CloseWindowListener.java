package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class closes the profile dialog when the owner allows it.
 * 
 * @see ActionListener
 * 
 */
final class CloseWindowListener implements ActionListener {

	// ===============================Instance Variables==============================//

	private DatabaseProfileDialog owner = null;

	// ================================Constructor=========================//

	/**
	 * @param owner
	 *            is an instance of DatabaseProfileDialog class
	 */
	CloseWindowListener(final DatabaseProfileDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent actionEvent) {
		// If the user declines to discard pending changes, the dialog stays open.
		if (!DatabaseProfileDialog.confirmDiscardChanges(owner)) {
			return;
		}

		// This static field is shared, so anything that reads it after the dialog closes sees
		// null.
		DatabaseProfileDialog.profileNameField = null;
		owner.dialog.dispose();
	}
}
