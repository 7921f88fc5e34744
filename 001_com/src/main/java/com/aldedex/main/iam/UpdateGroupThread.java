/*
 * Opens, on its own thread, a modal Update Group dialog holding an IamEditPanel. The panel is
 * built from the IAM panel's client, its updateGroupTitle, the selected tree node's user object
 * cast to String, and the status bar. A status message is posted first. Any Throwable, a failed
 * cast included, is logged and reported against the main window.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;

import java.awt.Dimension;

import javax.swing.JDialog;

import net.solrovex.log.AppLog;

final class UpdateGroupThread extends Thread {
	private UpdateGroupListener listener;

	UpdateGroupThread(UpdateGroupListener listner) {
		this.listener = listner;
	}

	public final void run() {
		try {
			AppLog.logAtLevel(
					"Clicked on Update Group option.", AppLog.debugLevel);
			listener.panel.statusBar.showStatus(
					"Request for updating Group...", false, null);

			JDialog updateGroupDialog = new JDialog(
					AppContext.sharedState.mainWindow);
			IamEditPanel iamEditPanel = new IamEditPanel(
					this.listener.panel.iamClient,
					this.listener.panel.updateGroupTitle,
					(String) this.listener.panel.selectedNode.getUserObject(),
					this.listener.panel.statusBar);
			updateGroupDialog.setTitle("Update Group");
			updateGroupDialog.add(iamEditPanel);
			updateGroupDialog.setPreferredSize(new Dimension(450, 270));
			updateGroupDialog.pack();
			updateGroupDialog
					.setLocationRelativeTo(AppContext.sharedState.mainWindow);
			updateGroupDialog.setResizable(true);
			updateGroupDialog.setModal(true);
			updateGroupDialog
					.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Blocks this thread until the modal dialog is closed.
			updateGroupDialog.setVisible(true);
		} catch (Throwable ex) {
			AppLog.logErrorWithWindow("Exception while opening update group interface.", ex,
					AppContext.sharedState.mainWindow);
		}
	}
}
