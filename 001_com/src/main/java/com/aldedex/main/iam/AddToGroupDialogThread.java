/*
 * Builds and shows, on its own thread, a modal dialog wrapping a UserGroupPanel. The panel is made
 * from the IAM panel's client, the string form of its selected tree node and its status bar. The
 * listener is held only to reach that IAM panel. Any Throwable raised while building or showing
 * the dialog is logged and reported against the main window.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;

import java.awt.Dimension;

import javax.swing.JDialog;

import net.solrovex.log.AppLog;

final class AddToGroupDialogThread extends Thread {
	private AddToGroupListener listener;

	AddToGroupDialogThread(AddToGroupListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			AppLog.logAtLevel("Clicked on Add To Group option.",
					AppLog.debugLevel);
			JDialog addToGroupDialog = new JDialog(
					AppContext.sharedState.mainWindow);
			UserGroupPanel userGroupPanel = new UserGroupPanel(
					this.listener.panel.iamClient,
					this.listener.panel.selectedNode.toString(),
					this.listener.panel.statusBar);
			addToGroupDialog.setTitle("Add/Remove To Group");
			addToGroupDialog.add(userGroupPanel);
			addToGroupDialog.setPreferredSize(new Dimension(450, 400));
			addToGroupDialog.pack();
			addToGroupDialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
			addToGroupDialog.setResizable(true);
			addToGroupDialog.setModal(true);
			addToGroupDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Because the dialog is modal, this call blocks this thread until it is closed.
			addToGroupDialog.setVisible(true);
		} catch (Throwable ex) {
			AppLog.logErrorWithWindow("Exception while opening add/remove to group interface .", ex,
					AppContext.sharedState.mainWindow);
		}
	}
}
