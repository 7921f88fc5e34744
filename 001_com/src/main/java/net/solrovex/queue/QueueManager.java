/*
 * Buffers queue items and their status changes and writes them in batches to a DatabaseQueue in a
 * new timestamped database under the temp directory. Items from written batches are also mirrored
 * into the panel's queue table. The constructor opens the store. bindController then takes the
 * table model, capacity and both batch sizes from the controller's settings, so it must run before
 * items are added. addItem and updateItemStatus are synchronized over the two pending maps, and
 * each map is cleared only after the store accepts it, so a failed write is retried with the next
 * flush. stopQueue and the queueFull flag tell producers to stop adding.
 */
package net.solrovex.queue;

import java.io.File;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.support.LogLevel;
import net.solrovex.db.ConnectionPool;

public abstract class QueueManager implements Runnable
{
    /**
     * Hook that QueueController.resumeQueue calls with the pending items reloaded from the store;
     * the default does nothing.
     */
    public void onItemsRestored(Vector vctItems)
    {
    }


    public final boolean isActive()
    {
        return active;
    }
    /**
     * Set by stopQueue and cleared by startQueue; isQueueMakerDone reports it.
     */
    private boolean stopRequested;
    DatabaseQueue store;
    /**
     * Items added but not yet written, keyed by their string key. Keys grow by one per add and the
     * map is cleared only on a successful write, so it holds the most recent consecutive keys,
     * which the flush loop in addItem relies on.
     */
    private Hashtable pendingItems = new Hashtable();
    /**
     * Status changes not yet written, keyed by item key, so a second update of the same item
     * before a flush replaces the first.
     */
    private Hashtable statusUpdates = new Hashtable();
    /**
     * Next key to hand out; the first item added gets "1".
     */
    private long nextItemKey = 1L;
    private QueueItemProcessor processor;
    private DefaultTableModel tableModel;
    /**
     * Maximum number of rows kept in the queue table; the constructor seeds it from the store's
     * highest id plus one, and bindController overwrites it with the configured capacity.
     */
    private long queueCapacity;
    /**
     * Number of buffered items that triggers a write; bindController loads it from the settings'
     * getMinDelay value.
     */
    private int addBatchSize = 1;
    /**
     * Number of buffered status updates that triggers a write; bindController loads it from the
     * settings' getMaxDelay value.
     */
    private int updateBatchSize = 1;
    private boolean queueFull = false;
    /**
     * While true, each written batch is also added to the queue table.
     */
    private boolean autoFlush = true;
    public QueueController controller;
    public boolean active;

    public QueueManager()
    {
        File f;
        // The millisecond timestamp gives each run its own database directory name.
        String path = DomainCsvExporter.formatCurrentDate("yyyyMMddhhmmssSSS");
        // path of the database where the queue details are stored
        path = LogLevel.tempDir + File.separator + "Temp" + File.separator
                + "/Database_Detais" + path;
        // getConnection receives true when nothing exists at the path yet and false when something
        // does.
        boolean exist = true;
        f = new File(path);
        if (f.exists()) {
            exist = false; // the database already exists
        }
        ConnectionPool pool = new ConnectionPool("jdbc:derby:" + path, null, null,
                "org.apache.derby.jdbc.EmbeddedDriver");
        Connection connection = pool.getConnection(exist);

        DatabaseQueue db = new DatabaseQueue(controller, true);
        db.setConnection(connection);
        db.createQueueTable("CrawlDetails_TBL");
        store = db;
        queueCapacity = store.getMaxId() + 1;

    }

    public final void setProcessor(QueueItemProcessor value)
    {
        processor = value;
    }

    public final void startQueue()
    {
        stopRequested = false;
        autoFlush = true;
        // Flags are reset before the thread starts, so an earlier stopQueue does not carry over to
        // this run.
        new Thread(this).start();
    }

    public final void stopQueue()
    {
        stopRequested = true;
        // Setting queueFull also makes acceptsItems return false.
        queueFull = true;
        autoFlush = false; // added items are no longer shown in the queue table when this flag is false
    }

    public final boolean isStopRequested()
    {
        return stopRequested;
    }

    public final void bindController(QueueController controller)
    {
        this.controller = controller;
        tableModel = this.controller.queuePanel.queueTable.getModel();
        queueCapacity = this.controller.queueSpec.getCapacity();
        this.addBatchSize = this.controller.queueSpec.getMinDelay();
        this.updateBatchSize = this.controller.queueSpec.getMaxDelay();
    }

    
    /**
     * <pre>
     * <b>Description :</b>
     * This method is to add item only in JTable not in DB
     * </pre>
     */
    public final boolean addItemOnlyToQueueTable(final QueueItem item)
    {
        try {
            controller.logger.logNotice("Adding queue item into queue table : Started.");
            Object[] row = controller.queueSpec.getHandler().getRowValues(item, this.processor);
            // Once the table holds queueCapacity rows, further items are not shown and queueFull
            // is set, yet the method still returns true; with capacity 100, a row offered when 100
            // are present is dropped.
            if (tableModel.getRowCount() < queueCapacity) {
                tableModel.addRow(row);
            } else {
                queueFull = true;
            }
            controller.logger.logNotice("Adding queue item into queue table : Completed.");
            return true;
        } catch (Throwable th) {
            controller.logger.logError("Exception caught while adding item to queue table - addItemOnlyToQueueTable, Error : " + th.getMessage(), th);
            return false;
        }
    }
    
    /**
     * <pre>
     * <b>Description :</b>
     * This method is to add item in DB and showing in JTable
     * </pre>
     */
    public final synchronized boolean addItem(QueueItem item)
    {   
        // A null item is rejected before a key is used, so keys stay consecutive.
        if (null == item) {
            controller.logger.showStatus("Unable to add item in queue as queue item is missing.");
            return false;
        }

        boolean status = false;
        
        controller.logger.logNotice("Preparing queue item to be added into queue table : Started.");
        
        try
        {
            item.setKey(String.valueOf(nextItemKey++));
            pendingItems.put(item.getKey(), item);
            // With addBatchSize 3, the first two calls only buffer and return true, and the third
            // writes keys 1 to 3 together.
            if (pendingItems.size() >= addBatchSize)
            {
                try
                {    
                    if (store != null)
                    {
                        // The store receives a copy, so clearing pendingItems afterwards leaves
                        // what it received unchanged.
                        status = store.addItems(new Hashtable(pendingItems));
                        if (status)
                        {
                            // removeTab is given the number of items just written.
                            controller.queuePanel.toolbarProvider.removeTab(pendingItems.size());
                            
                            if (controller.controls != null) 
                            {
                                queueFull = true;
                            }
                            
                            if(autoFlush)
                            {    
                                // Adding every item of the batch in queue table in key order, so the
                                // last row holds the highest id the chunk reader continues from
                                for (long key = nextItemKey - pendingItems.size(); key < nextItemKey; key++)
                                {
                                    addItemOnlyToQueueTable((QueueItem) pendingItems.get(String.valueOf(key)));
                                }
                            }
                        }
                    }
                    
                    controller.logger.logNotice("Preparing queue item to be added into queue table : Completed.");
                    
                }
                catch (Exception e)
                {
                    // An exception here leaves status false, so the finally block keeps the batch
                    // for the next flush.
                    controller.logger.showStatusMessage("Unable to add item(s) in the queue.");
                    controller.logger.logWithCurrentLevel("Unable to add item(s) in the queue due to " + e.toString());
                }
                finally
                {
                    // The batch is cleared only once it is written. Otherwise it is kept and
                    // retried with the next flush.
                    if (status)
                    {
                        this.pendingItems.clear();
                    }
                }
                return status;
            }
            // Below the threshold the item counts as added and nothing touches the store.
            controller.logger.logNotice("Preparing queue item to be added into queue table : Completed.");
            
            return true;
        }
        catch (Throwable e)
        {
            controller.logger.logError("Exception caught while preparing queue item to be added into queue table - addItem, Error : " + e.getMessage(), e);
        }
        
        return false;
    }

    public final synchronized boolean updateItemStatus(QueueItem item)
    {
        try
        {
            if (null == item) {
                controller.logger.showStatus("Unable to update status as queue item is missing.");
                return false;
            }
            controller.logger.logNotice("Updating status for a queue item " + "" + item.getItemName() + " : Started.");

            boolean status = false;
            statusUpdates.put(item.getKey(), item);
            // With updateBatchSize 2, the first update only buffers and the second writes both
            // items in one updateItems call.
            if (statusUpdates.size() >= updateBatchSize)
            {
                if (store != null)
                {
                    status = store.updateItems(new Hashtable(statusUpdates));
                    if (status)
                    {
                        // restoreTabs receives a copy made before the map is cleared.
                        controller.queuePanel.toolbarProvider.restoreTabs(new Hashtable(statusUpdates));
                        statusUpdates.clear();
                    }
                }
                controller.logger.logNotice("Updating status for a queue item " + item.getItemName() + " : Completed.");
                    
                return status;
            }
            controller.logger.logNotice("Updating status for a queue item " + item.getItemName() + " : Completed.");
            
            return true;
        }
        catch (Throwable e)
        {
            controller.logger.logError("Exception caught while updating status for a queue item - updateItemStatus, Error : " + e.getMessage(), e);
        }
        return false;
    }

    public final synchronized boolean updateQueueStatusForLastBatch()
    {
        try
        {
            controller.logger.logNotice("Updating status for last batch of queue items : Started.");

            boolean status = false;

            // Writes whatever updates remain regardless of updateBatchSize, so a partial final
            // batch is flushed; an empty map is passed on as is.
            status = store.updateItems(new Hashtable(statusUpdates));
            if (status)
            {
                controller.queuePanel.toolbarProvider.restoreTabs(new Hashtable(statusUpdates));
                statusUpdates.clear();
            }
            
            controller.logger.logNotice("Updating status for last batch of queue items : Completed.");
            
            return status;
        }
        catch (Throwable e)
        {
            controller.logger.logError("Exception caught while updating status for last batch of queue items - updateQueueStatusForLastBatch, Error : " + e.getMessage(), e);
        }
        
        return false;
    }

    
    public final boolean isQueueFull()
    {
        return queueFull;
    }

    
    public final void clearQueueFull()
    {
        queueFull = false;
    }

    public final void startQueueMaker()
    {
        startQueue();
    }

    public final boolean isQueueMakerDone()
    {
        return isStopRequested();
    }

    public final boolean acceptsItems()
    {
        return !isQueueFull();
    }

    public final void addItems(Vector items)
    {
        // Adds to the table only, with no keys or database writes, under the same capacity check.
        for (int i = 0; i < items.size(); i++)
        {
            addItemOnlyToQueueTable((QueueItem) items.get(i));
        }
    }
}
