/*
 * Runs one export queue item by reading its QueueSettings payload and passing the fields, along
 * with the queue item, to a CSV or XML domain exporter. A stop request on the owning task fails
 * the item as interrupted instead.
 */
package com.aldedex.main.batch;

import com.cymelia.amazonws.sdb.Domain;

import net.solrovex.queue.ProcessingThread;
import net.solrovex.queue.QueueItem;
import net.solrovex.queue.QueueItemProcessor;

import com.aldedex.main.export.DomainCsvExporter;
import com.aldedex.main.export.XmlDomainExporter;

public final class ExportTask extends QueueItemProcessor {

	@Override
	public final boolean executeItem(QueueItem item) {
		if (((ProcessingThread) Thread.currentThread())
				.getTask().stopRequested == true) {
			item.setStatus("Failed");
			item.setPath("Interrupted");
		} else {
			QueueSettings domainSettings = (QueueSettings) item.getPayload();
			MenuAction action = domainSettings.getState();
			// Only EXPORT_CSV and EXPORT_XML do work. Any other action leaves the item unchanged
			// and still returns true.
			switch (action) {
			case EXPORT_CSV:
				String exportPath = domainSettings.getFieldName();
				String newLine = domainSettings.getProfile();
				String delimiter = domainSettings.getPrefix();
				String sep = domainSettings.getSuffix();
				String domainCharset = domainSettings.getEncoding();
				// The queue name setting serves as the output file path in both branches.
				String filePath = domainSettings.getQueueName();
				Domain domain = domainSettings.getDomain();
				new DomainCsvExporter(domain, exportPath, newLine, delimiter,
						sep, domainCharset, filePath, item).export();
				break;

			case EXPORT_XML:
				String exportcolumn = domainSettings.getFieldName();
				domain = domainSettings.getDomain();
				filePath = domainSettings.getQueueName();
				new XmlDomainExporter(domain, exportcolumn, filePath, item)
						.export();
				break;
			}
		}
		return true;
	}
}
