/*
 * Base class for item handlers: subclasses implement executeItem, and processItem wraps it with
 * timing, status persistence and table updates. After execution it records the start time, end
 * time and duration on the item and passes the status update to QueueManager's batch. It then
 * writes status and progress into the item's queue row and adds a row to the Success, Skip or Fail
 * tab by status. setController must be called before processItem, which reads the controller's
 * logger and manager.
 */
package net.solrovex.queue;

import com.aldedex.main.export.DomainCsvExporter;

public abstract class QueueItemProcessor
{
    private QueueController controller;

    public QueueItemProcessor()
    {
        ItemStatus itemStatus = ItemStatus.Success;
    }


    public final boolean processItem(QueueItem item)
    {
        controller.logger.logWithCurrentLevel("Processing a queue item : Started");
        controller.logger.showStatusMessage("Start processing for item : " + item.getItemName());
        long startTimeMS = DomainCsvExporter.currentMillis();
        // The description, destination and source fields are reused to hold the start time, end
        // time and duration text.
        item.setDescription(DomainCsvExporter.formatDate("", startTimeMS));
        executeItem(item);

        long currentTimeMS = DomainCsvExporter.currentMillis();
        item.setDestination(DomainCsvExporter.formatDate("", currentTimeMS));
        // A start of 1000 ms and an end of 3500 ms give 2500 ms for formatDuration.
        long duration = currentTimeMS - startTimeMS;
        item.setSource(DomainCsvExporter.formatDuration(duration));
        controller.queueManager.updateItemStatus(item);
        BatchContext ctx = item.getRow();
        // Columns are found by name and mapped to model indexes, so the right cells are written
        // even when the view columns are reordered.
        int index = ctx.connection.getTable().getColumn("Status").getModelIndex();
        ctx.model.setValueAt(item.getDisplayStatus(), ctx.index, index);
        index = ctx.connection.getTable().getColumn("Progress").getModelIndex();
        ctx.model.setValueAt("Completed", ctx.index, index);
        ItemStatus itemStatus = item.getStatusCode();
        switch (itemStatus)
        {
            case Success:
                Object[] oValue = ctx.batch.queueSpec.getHandler().getDisplayValues(item);
                ctx.batch.queuePanel.addRow2(QueueStatus.SUCCESS, oValue);
                break;
            // Skipped and Identical both go to the Skip tab; Pending falls to the default branch
            // and adds no result row.
            case Skipped:
            case Identical:
                oValue = ctx.batch.queueSpec.getHandler().getExportValues(item);
                ctx.batch.queuePanel.addRow2(QueueStatus.SKIP, oValue);
                break;
            case Failed:
                item.getRow().batch.queuePanel.addRow2(QueueStatus.FAIL,
                        item.getRow().batch.queueSpec.getHandler()
                        .getSearchValues(item));
                break;
            default:
                break;
        }
        controller.logger.logWithCurrentLevel("Processing a queue item : Completed");
        controller.logger.showStatusMessage("Processing for item : " + item.getItemName()
                + " has been finished.");
        return true;
    }


    public abstract boolean executeItem(final QueueItem item);


    public final void setController(QueueController value)
    {
        controller = value;
    }
}
