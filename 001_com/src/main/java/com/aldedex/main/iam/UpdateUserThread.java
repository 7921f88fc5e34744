/*
 * Opens, on its own thread, a modal Update User dialog holding an IamEditPanel. The panel is built
 * from the IAM panel's client, its updateUserTitle, the selected tree node's user object cast to
 * String, and the status bar. A status message is posted first. Any Throwable, a failed cast
 * included, is logged and reported against the main window.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;

import java.awt.Dimension;

import javax.swing.JDialog;

import net.solrovex.log.AppLog;

final class UpdateUserThread extends Thread {
	private UpdateUserListener listener;

	UpdateUserThread(UpdateUserListener listner) {
		this.listener = listner;
	}

	public final void run() {
		try {
			AppLog.logAtLevel(
					"Clicked on Update User option.", AppLog.debugLevel);
			listener.panel.statusBar.showStatus(
					"Request for updating User...", false, null);

			JDialog updateUserDialog = new JDialog(
					AppContext.sharedState.mainWindow);
			IamEditPanel iamEditPanel = new IamEditPanel(
					this.listener.panel.iamClient,
					this.listener.panel.updateUserTitle,
					(String) this.listener.panel.selectedNode.getUserObject(),
					this.listener.panel.statusBar);
			updateUserDialog.setTitle("Update User");
			updateUserDialog.add(iamEditPanel);
			updateUserDialog.setPreferredSize(new Dimension(450, 270));
			updateUserDialog.pack();
			updateUserDialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
			updateUserDialog.setResizable(true);
			updateUserDialog.setModal(true);
			updateUserDialog
					.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Blocks this thread until the modal dialog is closed.
			updateUserDialog.setVisible(true);
		} catch (Throwable ex) {
			AppLog.logErrorWithWindow("Exception while opening update user interface.", ex,
					AppContext.sharedState.mainWindow);
		}
	}
}
