/*
 * Sends one queued SimpleDB batch-delete request and records the outcome on the queue item as
 * status text, with a reason in its path.
 */
package com.aldedex.main.batch;

import com.amazonaws.services.simpledb.AmazonSimpleDBClient;
import com.amazonaws.services.simpledb.model.BatchDeleteAttributesRequest;

import net.solrovex.log.AppLog;
import net.solrovex.queue.ProcessingThread;
import net.solrovex.queue.QueueItem;
import net.solrovex.queue.QueueItemProcessor;

public final class BatchDeleteTask extends QueueItemProcessor {
	private AmazonSimpleDBClient client;

	public BatchDeleteTask(AmazonSimpleDBClient client) {
		this.client = client;
	}

	@Override
	public final boolean executeItem(QueueItem item) {
		// The cast assumes this runs on a ProcessingThread. A stop request fails the item as
		// interrupted without contacting the service.
		if (((ProcessingThread) Thread.currentThread())
				.getTask().stopRequested == true) {
			item.setStatus("Failed");
			item.setPath("Interrupted");
		} else {
			BatchDeleteAttributesRequest batchPutAttributesRequest = (BatchDeleteAttributesRequest) item
					.getPayload();

			try {
				client.batchDeleteAttributes(batchPutAttributesRequest);
				item.setStatus("Success");

			} catch (Throwable e) {
				item.setStatus("Failed");
				String err = e.getMessage();
				if (err != null) {
					item.setPath(e.getMessage());
				} else {
					item
							.setPath(e.getMessage());
					AppLog.logError("Exception caught while deleting data. ", e);
				}
			}
		}
		// True is returned in every branch, so only the item's status tells success from failure.
		return true;
	}
}
