/*
 * Runs as a TaskThread registered under the given task group and name. When run, it opens a modal
 * Create User dialog holding a CreateUserPanel built from the panel's IAM client and status bar.
 * It first posts a request message to the status bar. Any Throwable while building or showing the
 * dialog is logged and reported against the main window.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;

import java.awt.Dimension;

import javax.swing.JDialog;

import net.solrovex.log.AppLog;
import net.solrovex.support.TaskGroup;
import net.solrovex.support.TaskThread;

final class CreateUserTask extends TaskThread {
	private IamPanel panel;

	CreateUserTask(IamPanel panel, TaskGroup taskGroup,  String name) {
		super(taskGroup, name);
		this.panel = panel;
		return;
	}

	public final void run() {
		try {
			AppLog.logAtLevel("Clicked on Create user.", AppLog.debugLevel);
			panel.statusBar.showStatus(
					"Request for Create User...", false, null);

			JDialog newUserDialog = new JDialog(
					AppContext.sharedState.mainWindow);
			CreateUserPanel newUserPanel = new CreateUserPanel(
					panel.iamClient, panel.statusBar);
			newUserDialog.setTitle("Create User");
			newUserDialog.add(newUserPanel);
			newUserDialog.setPreferredSize(new Dimension(450, 600));
			newUserDialog.pack();
			newUserDialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
			newUserDialog.setResizable(true);
			newUserDialog.setModal(true);
			newUserDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Blocks this thread until the modal dialog is closed.
			newUserDialog.setVisible(true);
			return;
		} catch (Throwable ex) {
			AppLog.logErrorWithWindow("Exception while opening create user interface.", ex,
					AppContext.sharedState.mainWindow);
			return;
		}
	}
}
