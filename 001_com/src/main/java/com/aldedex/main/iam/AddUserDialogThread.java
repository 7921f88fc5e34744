/*
 * Builds and shows, on its own thread, a modal dialog wrapping an AddUsersToGroupPanel made from
 * the IAM panel's client, the string form of its selected tree node and its status bar. Any
 * Throwable while building or showing it is logged and reported against the main window.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;

import java.awt.Dimension;

import javax.swing.JDialog;

import net.solrovex.log.AppLog;

final class AddUserDialogThread extends Thread {
	private AddUserListener listener;

	AddUserDialogThread(AddUserListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			AppLog
					.logAtLevel("Clicked on Add User option.",
							AppLog.debugLevel);
			JDialog addUserDialog = new JDialog(
					AppContext.sharedState.mainWindow);
			AddUsersToGroupPanel addUsersToGroupPanel = new AddUsersToGroupPanel(
					this.listener.panel.iamClient,
					this.listener.panel.selectedNode.toString(),
					this.listener.panel.statusBar);
			addUserDialog.setTitle("Add/Remove User");
			addUserDialog.add(addUsersToGroupPanel);
			addUserDialog.setPreferredSize(new Dimension(450, 400));
			addUserDialog.pack();
			addUserDialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
			addUserDialog.setResizable(true);
			addUserDialog.setModal(true);
			addUserDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Being modal, the dialog blocks this thread here until it is closed, and
			// DISPOSE_ON_CLOSE then releases it.
			addUserDialog.setVisible(true);
		} catch (Throwable ex) {
			AppLog.logErrorWithWindow("Exception while opening add/remove user interface .", ex, AppContext.sharedState.mainWindow);
		}
	}
}
