/*
 * Builds its own SimpleDB client from the given keys and endpoint, then sends one queued batch-put
 * request per call and records the result on the queue item as status and path text. A stop
 * request on the owning task marks the item failed as interrupted without sending anything.
 */
package com.aldedex.main.batch;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.simpledb.AmazonSimpleDBClient;
import com.amazonaws.services.simpledb.model.BatchPutAttributesRequest;

import net.solrovex.log.AppLog;
import net.solrovex.queue.ProcessingThread;
import net.solrovex.queue.QueueItem;
import net.solrovex.queue.QueueItemProcessor;

public final class BatchPutTask extends QueueItemProcessor {
	private AmazonSimpleDBClient client;

	public BatchPutTask(String accessKey, String secretKey, String endpoint) {
		BasicAWSCredentials credentials = new BasicAWSCredentials(accessKey,
				secretKey);
		client = new AmazonSimpleDBClient(credentials);
		client.setEndpoint(endpoint);
	}

	@Override
	public final boolean executeItem(QueueItem item) {
		if (((ProcessingThread) Thread.currentThread())
				.getTask().stopRequested == true) {
			item.setStatus("Failed");
			item.setPath("Interrupted");
		} else {
			BatchPutAttributesRequest batchPutAttributesRequest = (BatchPutAttributesRequest) item
					.getPayload();

			try {
				client.batchPutAttributes(batchPutAttributesRequest);
				item.setStatus("Success");

			} catch (Throwable e) {
				item.setStatus("Failed");
				String err = e.getMessage();
				// A value-length rejection gets a fixed short reason and is not logged. Any other
				// error stores its message and is logged.
				if (err != null && err.contains("Value exceeds maximum length of 1024")) {
					item.setPath("Value exceeds maximum length of 1024");
				} else {
					item
							.setPath(e.getMessage());
					AppLog.logError("Exception caught while uploding bulk data. ", e);
				}
			}
		}
		return true;
	}
}
