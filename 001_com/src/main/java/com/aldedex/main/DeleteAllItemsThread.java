/*
 * Runs the delete-all-items request off the event thread. It shows a progress message, builds a
 * QueueSettings in the DELETE_ALL state for the domain, and passes both to a new BatchLauncher.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;
import com.cymelia.amazonws.sdb.Domain;

import com.aldedex.main.batch.BatchLauncher;
import com.aldedex.main.batch.MenuAction;
import com.aldedex.main.batch.QueueSettings;

import net.solrovex.log.AppLog;

final class DeleteAllItemsThread extends Thread {

	private Domain domain;

	DeleteAllItemsThread(final DeleteAllItemsListener listener,
			final Domain domain) {

		this.domain = domain;
	}

	@Override
	public final void run() {

		AppContext.sharedState.mainWindow
				.showProgressMessage("Opening queue...", true);

		final QueueSettings qSettings = new QueueSettings();

		qSettings.setState(MenuAction.DELETE_ALL);
		qSettings.setCharset(domain.getName());

		try {
			new BatchLauncher(qSettings, domain);
		} catch (final Exception ex) {
			// A non-null message from getErrorMessage is shown as it is; otherwise the whole
			// exception is logged with a window.
			final String errorMessage = SdbUtils.getErrorMessage(ex);

			if (errorMessage == null) {
				AppLog.logErrorWithWindow("Exception while delete all items.",
						ex, AppContext.sharedState.mainWindow);
			} else {

				AppLog.showMessage(errorMessage, true,
						AppContext.sharedState.mainWindow);
			}
		}
	}
}
