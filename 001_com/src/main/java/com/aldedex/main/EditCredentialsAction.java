package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Edit Credentials..." of the quick connect popup: opens the saved credential manager.
 */
final class EditCredentialsAction implements ActionListener {
	private QuickConnectMenuLoader loader;

	EditCredentialsAction(QuickConnectMenuLoader loader) {
		this.loader = loader;
	}

	public final void actionPerformed(ActionEvent e) {
		loader.mainWindow.quickConnectPopup.setVisible(false);
		CredentialDialog credentialDialog = new CredentialDialog(loader.mainWindow);
		credentialDialog.dialog.setVisible(true);
	}
}
