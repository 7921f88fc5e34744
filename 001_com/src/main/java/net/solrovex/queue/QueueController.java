/*
 * Wires one queue's settings, panel, logger, item processor and QueueManager together, then starts
 * or resumes processing. initialize must run first: it creates the panel and logger and binds the
 * manager, and startQueue and resumeQueue use all of these. startQueue launches the manager's own
 * thread before starting the QueueProcessor. resumeQueue instead reloads pending items from the
 * database store and hands them to the manager.
 */
package net.solrovex.queue;

import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;

import net.solrovex.log.AppLog;

public final class QueueController
{
 
    QueueSettings queueSpec;
    QueueManager queueManager;
    QueueProcessor controls;
    QueuePanel queuePanel;
    public QueueLogger logger;
    private boolean started;
    JButton startButton = new JButton();

    /**
     * The processor is created here, before initialize, so it exists whenever start or resume is
     * called.
     */
    public QueueController()
    {
        controls = new QueueProcessor(this);
    }
    
    public final boolean isStarted()
    {
        return started;
    }
    
    public final QueuePanel getQueuePanel()
    {
        return queuePanel;
    }
    
    public final QueuePanel getView()
    {
        return queuePanel;
    }

    public final QueueManager getQueueManager()
    {
        return queueManager;
    }
    
    public final void resumeQueue()
    {
        started = true;
        queueManager.store.resetFailedItems();
        Vector items = queueManager.store.getPendingItems();
        // Index 0 is the Queue tab, the first tab QueuePanel adds.
        queuePanel.tabs.setSelectedIndex(0);
            controls.setStopRequested(false);
            queueManager.active = true;
            queueManager.onItemsRestored(items);
            started = true;
            controls.start();
    }
    
    public final void startQueue()
    {
            logger.showMessageInstance("Starting queue " + queuePanel.getQueueName(), false, null);
            logger.showMessageInstance("Starting queue maker", false, null);
            queueManager.startQueue(); 
            logger.showMessageInstance("Starting queue processor", false, null);
            controls.start();
    }
    
    public final void initialize(QueueSettings spec, QueueItemProcessor engine, QueueManager queue, TabActionListener listener)
    {
        AppLog.showStatus("Initializing queue");
        queueSpec = spec;
        queueManager = queue;
        // The spec and panel must be set before bindController, which reads the panel's queue
        // table model and the spec's capacity and batch sizes; the logger likewise reads its debug
        // level from the panel.
        queuePanel = new QueuePanel(queueSpec);
        queuePanel.setQueueName(new Date().toString());
        queuePanel.setToolbarProvider(listener);
        queuePanel.setController(this);
        startButton.addActionListener(listener);
        logger = new QueueLogger(queuePanel);
        engine.setController(this);
        queue.bindController(this);
        queue.setProcessor(engine);
    }
}
