/*
 * Hides the quick connect popup and asks Yes/No before removing every Authentication element from
 * the selected region's config file through CredentialDialog.saveAuthentication. A failure is
 * logged and shown against the main window. Success starts a new QuickConnectMenuLoader for the
 * same window.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

import net.solrovex.log.AppLog;

/**
 * "Clear History..." of the quick connect popup: removes every saved credential.
 */
final class ClearHistoryAction implements ActionListener {
	private QuickConnectMenuLoader loader;

	ClearHistoryAction(QuickConnectMenuLoader loader) {
		this.loader = loader;
	}

	public final void actionPerformed(ActionEvent e) {
		loader.mainWindow.quickConnectPopup.setVisible(false);
		int confirm = JOptionPane.showConfirmDialog(loader.mainWindow,
				"Do you want to remove all saved credentials?", "Clear History", JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes, including closing the confirm dialog, cancels with only a
		// status message.
		if (confirm != JOptionPane.YES_OPTION) {
			AppContext.setStatusMessage("Clear History operation :- cancelled", true, 0);
			return;
		}
		try {
			CredentialDialog.saveAuthentication("Authentication",
					Constants.selectedRegionLabel + File.separator + Constants.sdbConfigPath);
		} catch (Exception ex) {
			AppLog.logErrorWithWindow("Unable to clear the saved credentials.", ex, loader.mainWindow);
			return;
		}
		// Reached only when the file was saved without an exception.
		new QuickConnectMenuLoader(loader.mainWindow).start();
		AppContext.setStatusMessage("Saved credentials have been cleared.", true, 0);
	}
}
