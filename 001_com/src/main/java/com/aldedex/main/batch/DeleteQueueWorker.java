/*
 * Turns a stream of item names into SimpleDB batch-delete queue items of up to 25 names each. The
 * constructor picks the name source from the settings' action: every item in the domain, or the
 * selected items. run reads names until one is null or empty, submits each full batch and the
 * final partial one, and throttles on the queue table's row count. When reading ends, normally or
 * by error, run stops the queue and closes the source.
 */
package com.aldedex.main.batch;

import com.amazonaws.services.simpledb.AmazonSimpleDBClient;
import com.amazonaws.services.simpledb.model.BatchDeleteAttributesRequest;
import com.amazonaws.services.simpledb.model.DeletableItem;
import com.aldedex.main.AppContext;
import com.aldedex.main.csvimport.DomainItemNameSource;
import com.aldedex.main.csvimport.ItemNameSource;
import com.aldedex.main.csvimport.SelectedItemNameSource;
import com.cymelia.amazonws.sdb.Domain;

import net.solrovex.log.AppLog;
import net.solrovex.queue.QueueItem;
import net.solrovex.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

public final class DeleteQueueWorker extends QueueManager {
	private int itemCount = 0;
	private String domainName;
	private int rowLimit;
	private AmazonSimpleDBClient client;
	private Domain domain;
	private ItemNameSource itemSource;

	public DeleteQueueWorker(QueueSettings domainSettings,
			AmazonSimpleDBClient client, Domain domain, int limit) {
		domainName = domain.getName();
		this.client = client;
		this.domain = domain;
		this.rowLimit = limit;
		// With null settings, or an action other than the two delete cases, itemSource stays null.
		if (domainSettings == null) {
			return;
		}
		MenuAction action = domainSettings.getState();
		switch (action) {
		case DELETE_ALL:
			itemSource = new DomainItemNameSource(this.client, this.domain);
			break;
		case DELETE_ITEMS:
			itemSource = new SelectedItemNameSource();
			break;
		}
	}

	@Override
	public final void run() {
		try {
			AppContext.sharedState.mainWindow.onProgressCompleted();
			String itemName;
			boolean done = false;
			List<DeletableItem> items = new ArrayList<DeletableItem>();
			int batch = 0;
			// Collects the current batch's names, comma separated, for the queued item's group
			// text. It is reset with each new batch.
			String itemNames = "Item Name : ";
			while (!done) {
				try {
					itemName = itemSource.nextName();
					if (itemName == null || itemName.equalsIgnoreCase("")) {
						done = true;
					} else {
						itemCount++;
						DeletableItem deleteItem = new DeletableItem();
						deleteItem.withName(itemName);
						items.add(deleteItem);
						itemNames += itemName + ",";
					}

					// A batch is sent when it reaches 25 names or when the source is exhausted.
					// For example, 60 names give batches 0 and 1 of 25 and batch 2 of 10, while
					// exactly 50 names send nothing extra at the end because the list is empty.
					if ((items.size() == 25) || (done == true)) {
						if (items.size() != 0) {
							submitBatch(items, batch++, itemNames);
							if (done == false) {
								items.clear();
								itemNames = "Item Name : ";
							}
						}
					}
				} catch (Throwable e) {
					// A failure is logged and ends the reading of names.
					AppLog.logError("Exception caught while making deleteable item", e);
					done = true;
				}
			}
		} catch (Throwable e) {
			AppLog.logError("Exception caught while making queue for batch delete.", e);
		} finally {
			this.controller.getQueueManager().stopQueue();
			this.itemSource.close();
		}
	}

	/**
	 * Wraps the names in a delete request for this domain and queues it as a pending item labelled
	 * with its batch number. It then polls once a second while the queue table holds rowLimit or
	 * more rows, which keeps reading from running ahead of processing. Errors while queuing are
	 * logged, not rethrown.
	 */
	private void submitBatch(List<DeletableItem> items, int batch,
			String itemNames) {
		BatchDeleteAttributesRequest batchDeleteAttributesRequest = null;
		batchDeleteAttributesRequest = new BatchDeleteAttributesRequest();
		batchDeleteAttributesRequest.withDomainName(domainName);
		batchDeleteAttributesRequest.withItems(items);
		try {
			QueueItem item = new QueueItem();
			item.setItemName("Batch : " + batch);
			item.setPayload(batchDeleteAttributesRequest);
			item.setLabel(domainName);
			item.setProgressBusy(true);
			item.setMessage("Delete");
			item.setStatus("Pending");
			item
					.setGroup("[Batch Number:" + batch + "]" + "{" + itemNames
							+ "}");
			this.addItem(item);
			while (this.controller.getView().getQueueTable().getModel()
					.getRowCount() >= rowLimit) {
				try {
					Thread.sleep(1000);
				} catch (Exception ignore) {
				}
			}
		} catch (Throwable e) {
			AppLog.logError("Exception caught while making Queue Item", e);
		}
	}
}
