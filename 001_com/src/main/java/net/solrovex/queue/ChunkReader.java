package net.solrovex.queue;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

/**
 * Background thread that keeps the queue table filled with the next range of store rows until the
 * owner's stopRequested is set. It only reads the store when the owner has no pending items.
 */
final class ChunkReader extends Thread {
	private QueueProcessor owner;
	private DefaultTableModel tableModel;
	private long nextRowId;
	
	public ChunkReader(QueueProcessor owner, DefaultTableModel tableModel) {
		this.owner = owner;
		this.tableModel = tableModel;
	}
	
	public final void run() {
		owner.owner.logger.logDebug("Next Chunk Reader :- Started");
		try {
			while(!owner.stopRequested) {
				// Only look for a new chunk when the owner has no pending items.
				if(!owner.hasPendingItems()) {
					// If no more rows left in queue for processing then
					// get next chunk from database and fill in table for
					// process.
					if(tableModel.getRowCount()>0) {
						// Update status of pending queue items which are
						// loaded in queue table for processing.
						// This is only done when the owner is not idle.
						if(!owner.isIdle()) {
							// Look for the status of queue items in last batch.
							// If status is not updated for them then retry
							if(!owner.owner.queueManager.updateQueueStatusForLastBatch()) {
								owner.owner.logger.logStatus("Status for queue items in last batch has not been updated. It will retry");
								// This skips the 1.5 second sleep at the end of the loop, so the
								// status update is retried at once.
								continue;
							} else {
								owner.owner.logger.logStatus("Status for queue items in last batch has been updated.");
							}
						}
						
						// Remember the id of the last row in the table.
						long lastId = 0;
						String lcId = "";
						
						if(tableModel.getRowCount()>0) {
							try {
								lcId = (String)tableModel.getValueAt(tableModel.getRowCount()-1, owner.idColumn);
							}catch (ArrayIndexOutOfBoundsException e) {
								AppLog.logNotice("Exception caught while getting values for: " + lcId + "- Error - " + e.getMessage());
							}
						} else {
							lcId = String.valueOf(nextRowId);
						}
							
						// A missing id counts as 0, so the next range starts at 1. A non-numeric
						// id makes parseLong throw outside the inner try, which ends the thread.
						if(lcId == null) lcId = "0";
						if(lcId.equalsIgnoreCase("")) lcId = "0";
						
						lastId = Long.parseLong(lcId);
						
						// The next range starts just after the last id shown. For example, last id
						// 250 with queueTable 100 reads 251 to 350.
						nextRowId = lastId;
						// Clear the table for the next chunk
						DomainCsvExporter.clearTable(tableModel);
					}
										
					// While the queue manager is active nothing is fetched. The loop either stops
					// or waits.
					if(owner.owner.queueManager.active) {
						// If the owner is neither idle nor has pending items the process
						// can be stopped. Otherwise it will go in sleep mode for 1.5
						// secs and try again.
						if(!owner.isIdle() && !owner.hasPendingItems()) {
							owner.stopRequested = true;
							break;
						} else {
							try {
								AppLog.logNotice("Sleep(1500) while getting chunk");
								Thread.sleep(1500);
							} catch (InterruptedException e1) {
								AppLog.logNotice("Chunk in sleep:" + e1.toString());
							}
							// This skips the sleep at the end of the loop, so each pass waits only
							// 1.5 seconds.
							continue;
						}
					}
					
					try {
						int batchSize = 0;
						// If we don't have any items in table for processing then
						// get next chunk for process from database
						if(tableModel.getRowCount()<=0) {
							
							// When idle and the queue is not full, no read happens on this pass.
							if(owner.isIdle() && !owner.owner.queueManager.isQueueFull()) {
								AppLog.logNotice("Waiting to fetch next batch.");
							} else {
								batchSize = fetchChunk();
								
								if(owner.isIdle()) owner.owner.queueManager.clearQueueFull();

								if(batchSize > 0) {
									// This advances by the count fetchChunk returns, which is rows
									// read, not the highest id read.
									nextRowId += batchSize;
								} else {
									// If records are not found then it can be becoz of following reasons
									// 1. No records are found as addToQueue is also now done adding data in database				
									// 2. Data is not found in database but addToQueue is still running and will add some batch soon
									
									// If records are not found in queue but addToQueue is still running then
									// it will again retry to read the chunk for process.
									if(owner.isIdle()) {
										AppLog.logNotice("It will again retry to read the chunk as addToQueue is still running.");
									} else {
										AppLog.logNotice("Records are not found in database queue and AddToQueue is also not running. So GetChunk process is being stopped");
										owner.stopRequested = true;
										break;
									}
								}
							}
						}
					} catch(Exception ee) {
						// Failures here are only logged, and the loop keeps running.
						DomainCsvExporter.stackTraceToString(ee);
						AppLog.logError("Chunk :- " + ee.getMessage(), ee);
					}
				}
							
				// Sleep before trying again
				try {
					AppLog.logNotice("Sleep(1500) while getting chunk");
					Thread.sleep(1500);
				} catch (InterruptedException e1) {
					AppLog.logError("Chunk in sleep:", e1);
				}
			}
		} catch(Exception e) {
			AppLog.logError("Error in getChunk:", e);
		}
		owner.owner.logger.logDebug("Next Chunk Reader :- Finished");
	}
	
	// Get total items in next chunk from database and add them to
	// queue for processing.
	private int fetchChunk() {
		owner.owner.logger.logDebug("Getting next chunk :- Started");
		int size = 0;
		
		try {
			// Both ends are inclusive. With nextRowId 0 and queueTable 500 the range is 1 to 500.
			long startId = nextRowId + 1;
			long endId = nextRowId + owner.queueTable;
	
			// Get next chunk from database
			AppLog.logNotice("Reading chunk for process from "+ startId + " to " + endId);
			owner.owner.logger.logStatus("Getting next chunk from "+ startId + " to " + endId);
			// Read rows whose id is between startId and endId
			Vector items = owner.owner.queueManager.store.takeItems(startId, endId);
			if(items == null || items.size() ==0) {
				owner.owner.logger.logStatus("No more items found in chunk to process");
				return 0;
			}
			
			size = items.size();
			
			owner.owner.logger.logStatus("Total " + size + " items found in chunk");
			// Add chunk to queue for processing
			for(int i=0; i<size ; i++) {
				// If we have reached limit of max commands in table
				// then we can't add more items, so just return what 
				// we got i.e. number of command added so far.
				if(tableModel.getRowCount()>= owner.queueTable) return i;
					
				QueueItem item = (QueueItem) items.elementAt(i);
				// Null and non-pending rows still count toward the returned size.
				if(item==null) continue;
				String status = item.getStatus();
				String commandName = item.getItemName();
				String uniqueKey = item.getKey();
				
				// Items that are not pending are skipped
				try {
					// A null status throws here. The error is logged and the item is still added.
					if(!status.equalsIgnoreCase("Pending")) continue;
				} catch(RuntimeException e) {
					AppLog.logError("Start Filling DataBase Queue gettting status error-", e);
				}
				owner.owner.queueManager.addItemOnlyToQueueTable(item);
			}
			items.clear();
		} catch(RuntimeException e) {
			AppLog.logError("Exception in Getting chunk", e);
			// The caller treats 0 as no records, which can stop the reader when the owner is not
			// idle.
			return 0;
		}
		owner.owner.logger.logDebug("Getting next chunk :- Finished");
		return size;
	}
}
