/*
 * Runs the export queue off the Swing event thread: it shows a progress message, then constructs a
 * BatchLauncher over the panel's collected exportJobs, and logs any exception instead of letting
 * it propagate.
 */
package com.aldedex.main.export;

import com.aldedex.main.AppContext;
import com.aldedex.main.batch.BatchLauncher;

import net.solrovex.log.AppLog;

final class QueueThread extends Thread {

	private CsvExportPanel parent = null;

	QueueThread(CsvExportPanel parent) {
		super();
		this.parent = parent;
	}

	public final void run() {
		try {
			AppContext.sharedState.mainWindow.showProgressMessage("Opening queue...",
					true);
			BatchLauncher batchLauncher = new BatchLauncher(parent.exportJobs);
			batchLauncher = null;
		} catch (Exception e) {
			AppLog.logError("Exception caught while exporting domain in queue.", e);
		}
	}
}
