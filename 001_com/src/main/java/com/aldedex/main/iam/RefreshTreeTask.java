/*
 * Clears and relists the IAM panel's group tree as a TaskThread in the given task group. While it
 * runs, the refresh button is disabled and the status bar is busy. The boolean result of
 * populateTree picks the success or failure status text.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;
import com.aldedex.core.SdbUtils;

import net.solrovex.log.AppLog;
import net.solrovex.support.TaskGroup;
import net.solrovex.support.TaskThread;

final class RefreshTreeTask extends TaskThread {
	private IamPanel panel;

	RefreshTreeTask(IamPanel panel, TaskGroup taskGroup, String name) {
		super(taskGroup, name);
		this.panel = panel;
		return;
	}

	public final void run() {
		// While the panel's "go" task is running, the refresh is refused with a status message and
		// nothing is cleared.
		if (panel.taskQueue.isRunning("go")) {
			panel.statusBar.showStatus("Wait until the listing of all Groups with their users is completed.", false,
					null);
			return;
		}

		AppLog.logAtLevel("Clicked on Refresh.", AppLog.debugLevel);
		panel.refreshButton.setEnabled(false);
		panel.statusBar
				.showStatus("Groups and their Users are being listed...", false, null);

		try {
			panel.statusBar.setBusy(true);
			panel.rootNode.removeAllChildren();
			panel.tree.updateUI();
			panel.tree.validate();
			SdbUtils.emptyTable(panel.usersTable);
			if (panel.populateTree())
				panel.statusBar.showStatus(
						"Groups and their Users have been listed successfully.", false, null);
			else
				panel.statusBar.showStatus(
						"Groups and their Users could not be listed successfully.", false, null);

			// When SdbUtils.isTrackingThread() is true, the refresh button is left disabled.
			if (SdbUtils.isTrackingThread())
				return;
			panel.refreshButton.setEnabled(true);
			return;
		} catch (Throwable ex) {
			AppLog.logErrorWithWindow("Exception while refreshing tree.", ex,
					AppContext.sharedState.mainWindow);
			return;
		} finally {
			// Runs after success, failure or exception alike, so the tree redraws and busy is
			// cleared.
			panel.tree.updateUI();
			panel.tree.validate();
			panel.statusBar.setBusy(false);
		}
	}
}
