/*
 * Queues one export item per settings entry in the given list, skipping entries whose field name
 * or charset is blank, and attaches the settings themselves as the payload for the export
 * processor. After each item it waits while the queue table holds rowLimit or more rows. It stops
 * the queue once the list is done or an error ends the loop.
 */
package com.aldedex.main.batch;

import com.aldedex.main.AppContext;

import net.solrovex.log.AppLog;
import net.solrovex.queue.QueueItem;
import net.solrovex.queue.QueueManager;

import java.util.ArrayList;

public final class ExportQueueWorker extends QueueManager {
	private ArrayList domains;
	private int rowLimit;

	public ExportQueueWorker(ArrayList domains, int rowLimit) {
		this.active = true;
		this.domains = domains;
		this.rowLimit = rowLimit;
	}

	@Override
	public final void run() {
		try {
			AppContext.sharedState.mainWindow.onProgressCompleted();
			int n = domains.size();
			for (int i = 0; i < n; i++) {
				QueueSettings domainSettings = (QueueSettings) domains.get(i);

				String domainName = domainSettings.getFieldName();
				// Both checks trim first, so a value of only spaces also skips the entry.
				if (domainName == null || domainName.trim().equalsIgnoreCase(""))
					continue;
				String domainCharset = domainSettings.getCharset();
				if (domainCharset == null || domainCharset.trim().equalsIgnoreCase(""))
					continue;
				QueueItem item = new QueueItem();
				item.setItemName("Domain : " + domainCharset + " " + "("
						+ domainName + ")");
				item.setLabel(domainCharset);
				item.setPayload(domainSettings);
				item.setMessage("Export");
				item.setProgressBusy(true);
				item.setStatus("Pending");
				item.setGroup("Domain : " + domainCharset + " " + "("
						+ domainName + ")");
				this.addItem(item);
				// Polls once a second. An interrupt during sleep is ignored and the wait
				// continues.
				while (this.controller.getView().getQueueTable().getModel()
						.getRowCount() >= rowLimit) {
					try {
						Thread.sleep(1000);
					} catch (Exception ignore) {
					}
				}
			}
		} catch (Throwable e) {
			AppLog.logError("Exception caught while making queue for export", e);
		} finally {
			this.controller.getQueueManager().stopQueue();
		}
	}
}
