/*
 * Handles the Stop menu item by asking the BatchWorker stored in the selected queue row to stop.
 */
package net.solrovex.queue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopListener implements ActionListener
{
    private QueuePanel queuePanel;

    StopListener(QueuePanel queuePanel)
    {
        this.queuePanel = queuePanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        int colindex = this.queuePanel.queueTable.getTable().getColumn("RunnableQueueItem").getModelIndex();
        int rowIndex = this.queuePanel.queueTable.getTable().getSelectedRow();
        // getSelectedRow gives -1 when nothing is selected, so nothing happens; the view row is
        // converted because sorting or filtering can make view and model rows differ.
        if((colindex != -1) && (rowIndex != -1))
        {
            BatchWorker runnable = (BatchWorker) this.queuePanel.queueTable.getTable().getModel().getValueAt(this.queuePanel.queueTable.getTable().convertRowIndexToModel(rowIndex), colindex);
            runnable.requestStop();
        }
    }
}
