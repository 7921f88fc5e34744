/*
 * A background thread that shows a progress message and then passes the panel's export task list
 * to a new BatchLauncher; errors are only logged.
 */
package com.aldedex.main;

import com.aldedex.main.batch.BatchLauncher;

import net.solrovex.log.AppLog;

final class ExportQueueThread extends Thread {
	private ExportAction exportAction;

	ExportQueueThread(ExportAction exportAction) {
		this.exportAction = exportAction;
	}

	public final void run() {
		try {
			AppContext.sharedState.mainWindow.showProgressMessage("Opening queue...",true);
			new BatchLauncher(exportAction.panel.exportTasks);
		} catch (Exception e2) {
			AppLog.logError("Exception caught while exporting domain in queue.",e2);
		}
		
	}
}
