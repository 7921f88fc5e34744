/*
 * Reads rows from a chosen source and turns them into SimpleDB batch-put queue items of up to 25
 * rows each. The constructor picks the source from the settings' action: a database, a CSV file, a
 * Swing table or the main grid. run pulls rows until the source returns null and converts each
 * one. Rows flagged as too long go into separate batches from the rest, and queuing is throttled
 * on the queue table's row count. When reading ends, run stops the queue and closes the source.
 * onItemsRestored rebuilds payloads of restored CSV items from their serialized settings.
 */
package com.aldedex.main.batch;

import com.amazonaws.services.simpledb.model.BatchPutAttributesRequest;
import com.amazonaws.services.simpledb.model.ReplaceableItem;
import com.aldedex.main.AppContext;
import com.aldedex.main.csvimport.CsvRowSource;
import com.aldedex.main.csvimport.DatabaseRowSource;
import com.aldedex.main.csvimport.RowSource;
import com.aldedex.main.csvimport.TableRowSource;
import com.aldedex.main.csvimport.XmlSeparatedTableRowSource;
import com.aldedex.main.export.DomainCsvExporter;

import net.solrovex.log.AppLog;
import net.solrovex.queue.QueueItem;
import net.solrovex.queue.QueueManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;

public final class UploadQueueWorker extends QueueManager {
	private RowSource dataSource;
	private int itemCount = 0;
	private String domainName;
	/**
	 * Set from the constructor's continueOnError argument and passed to toReplaceableItem for
	 * every row.
	 */
	private boolean overwrite = false;
	private int rowLimit;

	public UploadQueueWorker(QueueSettings domainSettings, String domainName,
			boolean continueOnError, int limit) {
		this.active = true;
		this.domainName = domainName;
		overwrite = continueOnError;
		rowLimit = limit;
		// With null settings no source is set, so run queues nothing and only stops the queue.
		if (domainSettings == null) {
			return;
		}
		MenuAction action = domainSettings.getState();
		switch (action) {
		case IMPORT_DB:
			String dbSource = domainSettings.getExportFormat();
			String delimiter = domainSettings.getTempPath();
			String keyColumn = domainSettings.getKeyColumn();
			String accessKey = domainSettings.getAccessKey();
			String secretKey = domainSettings.getSecretKey();
			String valueColumn = domainSettings.getValueColumn();
			String region = domainSettings.getRegion();
			Vector filename = domainSettings.getRows();
			Vector sheetname = domainSettings.getHeaders();
			boolean hasHeader = domainSettings.isHasHeader();
			// These locals shadow the itemCount field. They reach DatabaseRowSource only through
			// the longer constructor, used when the header flag is set.
			int columnCount = 0, itemCount = 0;
			String sourcePath = "";
			if (hasHeader) {
				columnCount = domainSettings.getColumnCount();
				itemCount = domainSettings.getItemCount();
				sourcePath = domainSettings.getSourcePath();
				dataSource = new DatabaseRowSource(filename, sheetname,
						keyColumn, valueColumn, delimiter, region, secretKey,
						dbSource, accessKey, columnCount, itemCount, sourcePath);
			} else {
				dataSource = new DatabaseRowSource(filename, sheetname,
						keyColumn, valueColumn, delimiter, region, secretKey,
						dbSource, accessKey);
			}
			break;
		case IMPORT_CSV:
			dataSource = createCsvSource(domainSettings);
			break;
		// XML import likewise leaves the source null.
		case IMPORT_XML:
			break;
		case UPLOAD_DCE:
			JTable table = domainSettings.getTable();
			dataSource = new TableRowSource(table);
			break;
		case UPLOAD_MAINGRID:
			dataSource = new XmlSeparatedTableRowSource();
			break;
		}
	}

	@Override
	public final void onItemsRestored(Vector restoredItems) {
		super.onItemsRestored(restoredItems);
		int n = restoredItems.size();
		for (int i = 0; i < n; i++) {
			try {
				QueueItem queueItem = (QueueItem) restoredItems.elementAt(i);
				String serialized = queueItem.getCategory();
				QueueSettings domainSettings = (QueueSettings) DomainCsvExporter
						.deserialize(serialized);
				MenuAction action = domainSettings.getState();
				boolean hasHeader;
				switch (action) {
				case IMPORT_CSV:
					// An existing CSV source is reused, so several restored items share one
					// reader.
					if ((dataSource == null)
							|| !(dataSource instanceof CsvRowSource)) {
						dataSource = createCsvSource(domainSettings);
					}
					long itemStart = 0,
					itemEnd = 0;
					String domainName = queueItem.getLabel();
					Hashtable item = null;
					List<ReplaceableItem> items = new ArrayList<ReplaceableItem>();
					BatchPutAttributesRequest batchPutAttributesRequest = new BatchPutAttributesRequest();
					batchPutAttributesRequest.withDomainName(domainName);

					while ((item = dataSource.nextRowAt(itemStart, itemEnd)) != null) {
						hasHeader = domainSettings.isHasHeader();
						ReplaceableItem replaceableItem = null;
						items.add(replaceableItem);
					}
					if (items.size() != 0)
						batchPutAttributesRequest.withItems(items);

					queueItem.setPayload(batchPutAttributesRequest);
					break;
				}

			} catch (Exception e) {
				AppLog.logError("Exception caught while restoring queue item", e);
			}
		}
	}

	@Override
	public final void run() {
		try {
			AppContext.sharedState.mainWindow.onProgressCompleted();
			Hashtable item = null;
			String itemName;
			boolean done = false;
			List<ReplaceableItem> longValueItems = new ArrayList<ReplaceableItem>();
			List<ReplaceableItem> items = new ArrayList<ReplaceableItem>();
			int batch = 0;
			String longValueItemNames = "Item Name : ";
			String itemNames = "Item Name : ";
			while (!done && dataSource != null) {
				try {
					// The too-long flag is reset before each row, so its value after conversion
					// decides which of the two lists that row joins.
					dataSource.valueTooLong = false;
					item = dataSource.nextRow();
					if (item == null) {
						done = true;
					} else {
						// Empty rows, and later rows without a usable item name, are skipped. The
						// continue goes straight to the next read, so neither reaches the batch
						// checks.
						if (item.size() == 0) {
							continue;
						}
						itemCount++;
						itemName = dataSource.itemName2();
						if (itemName == null || itemName.trim().equalsIgnoreCase(""))
							continue;
						ReplaceableItem replaceableItem = dataSource.toReplaceableItem(item, itemName, overwrite);
						if (dataSource.valueTooLong == true) {
							longValueItems.add(replaceableItem);
							longValueItemNames += itemName + ",";
						} else {
							items.add(replaceableItem);
							itemNames += itemName + ",";
						}
					}
					// Each list is sent once it holds 25 items or the source is exhausted, and
					// both take numbers from one batch counter. For example, 30 normal rows then 3
					// long ones end as batch 0 of 25 normal rows, batch 1 of 3 long rows and batch
					// 2 of 5 normal rows.
					if ((longValueItems.size() == 25) || (done == true)) {
						if (longValueItems.size() != 0) {
							submitBatch(longValueItems, batch++, longValueItemNames);
							if (done == false) {
								longValueItems.clear();
								longValueItemNames = "Item Name : ";
							}
						}
					}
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
					// An error on one row is logged, and reading continues with the next row.
					AppLog.logError("Exception caught while making Replaceable Item", e);
				}
			}
		} catch (Throwable e) {
			AppLog.logError("Exception caught while making queue for batch put", e);
		} finally {
			this.controller.getQueueManager().stopQueue();
			if (this.dataSource != null)
				this.dataSource.close();
		}
	}

	/**
	 * Wraps the list in a put request for this worker's domain and queues it as a pending Upload
	 * item whose group text carries the batch number and names. It then polls once a second until
	 * the queue table has fewer than rowLimit rows. Errors while queuing are logged, not rethrown.
	 */
	private void submitBatch(List<ReplaceableItem> items, int batch, String itemNames) {
		BatchPutAttributesRequest batchPutAttributesRequest = null;
		batchPutAttributesRequest = new BatchPutAttributesRequest();
		batchPutAttributesRequest.withDomainName(domainName);
		batchPutAttributesRequest.withItems(items);
		try {
			QueueItem item = new QueueItem();
			item.setItemName("Batch : " + batch);
			item.setPayload(batchPutAttributesRequest);
			item.setLabel(domainName);
			item.setProgressBusy(true);
			item.setMessage("Upload");
			item.setStatus("Pending");
			item.setGroup("[Batch Number:" + batch + "]{" + itemNames + "}");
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

	/**
	 * Builds a CsvRowSource for the file named by the settings, throwing if the file is absent.
	 * With the header flag set, it passes the range start, end and prefix settings plus a literal
	 * 0. Otherwise it passes the settings' row count as the item name column. Any error is
	 * rethrown unchanged.
	 */
	private RowSource createCsvSource(QueueSettings domainSettings) {
		RowSource dataSource = null;
		try {
			char quoteChar = domainSettings.getDelimiter();
			char delimiter = domainSettings.getSeparator();
			String commentPrefix = domainSettings.getFilePath();
			String filePath = domainSettings.getQueueName2();
			String separator = domainSettings.getProfile();
			int headerLine = domainSettings.getBatchSize();
			File inputfile = new File(filePath);
			if (!inputfile.exists()) {
				throw new Exception("File does not exist.");
			}

			if (domainSettings.isHasHeader()) {
				int rangeStart = domainSettings.getColumnCount();
				int rangeEnd = domainSettings.getItemCount();
				String rangePrefix = domainSettings.getSourcePath();

				dataSource = new CsvRowSource(rowLimit, inputfile, delimiter, quoteChar, commentPrefix, headerLine, 0, rangeStart, rangeEnd, rangePrefix, separator);
			} else {
				int itemNameColumn = domainSettings.getRowCount();
				dataSource = new CsvRowSource(rowLimit, inputfile, delimiter, quoteChar, commentPrefix, headerLine, itemNameColumn, separator);
			}
		} catch (Throwable error) {
			throw sneakyThrow(error);
		}
		return dataSource;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
