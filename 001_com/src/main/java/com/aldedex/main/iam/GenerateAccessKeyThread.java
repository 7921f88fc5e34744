/*
 * Opens, on its own thread, a modal User Security Credentials dialog holding an AccessKeyPanel.
 * The panel is built from the user object of the selected tree node, cast to String, with the IAM
 * panel's client and status bar. A status message is posted first. Any Throwable, including a
 * failed cast, is logged and reported against the main window.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;

import java.awt.Dimension;

import javax.swing.JDialog;

import net.solrovex.log.AppLog;

final class GenerateAccessKeyThread extends Thread {
	private GenerateAccessKeyListener listener;

	GenerateAccessKeyThread(GenerateAccessKeyListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			AppLog.logAtLevel(
					"Clicked on Generate Access Key option.", AppLog.debugLevel);
			listener.panel.statusBar.showStatus(
					"Request for User Security Credential...", false, null);

			JDialog accessKeyDialog = new JDialog(
					AppContext.sharedState.mainWindow);
			AccessKeyPanel accessKeyPanel = new AccessKeyPanel(
					this.listener.panel.iamClient,
					(String) this.listener.panel.selectedNode.getUserObject(),
					this.listener.panel.statusBar);
			accessKeyDialog.setTitle("User Security Credentials");
			accessKeyDialog.add(accessKeyPanel);
			accessKeyDialog.setPreferredSize(new Dimension(500, 200));
			accessKeyDialog.pack();
			accessKeyDialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
			accessKeyDialog.setModal(true);
			accessKeyDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Blocks this thread until the modal dialog is closed.
			accessKeyDialog.setVisible(true);
		} catch (Throwable ex) {
			AppLog.logErrorWithWindow("Exception while opening user security credentials interface .", ex,
					AppContext.sharedState.mainWindow);
		}
	}
}
