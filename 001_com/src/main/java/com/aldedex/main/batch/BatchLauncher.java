/*
 * Builds and starts a background queue that either deletes items from one domain or exports a list
 * of selected rows. Both working constructors follow the same order: read ParallelThreads and
 * QueueContainerSize from the selected region's config XML, build a queue settings object around
 * an item table model labelled with the operation, create the worker, task and status view,
 * initialize a QueueController, then set up the main window's shared tableHelper queue window and
 * start the queue. The delete path creates its own SimpleDB client from the key fields of the main
 * window, while the export path makes no client. The no-argument constructor and
 * showTeamEditionMessage start nothing.
 */
package com.aldedex.main.batch;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.simpledb.AmazonSimpleDBClient;
import com.aldedex.core.Constants;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.solrovex.queue.QueueController;
import net.solrovex.queue.QueueStatusPanel;

/**
 * This class launches delete and export queues.
 */
public class BatchLauncher {

    /**
     * Public constructor for deleting selected domain.
     * @param settings Queue settings.
     */
    public BatchLauncher(QueueSettings settings, Domain dm) {
        // The config path is the selected region label, the platform file separator and
        // sdbConfigPath joined together; the same path is read again for QueueContainerSize.
        String threads = SdbUtils.readXmlTag(Constants.selectedRegionLabel + System.getProperty("file.separator") +Constants.sdbConfigPath,
                          "ParallelThreads");
        int threadCount;
        // Any text that does not parse as an int falls back to 5, for example "abc" or " 8" with a
        // leading space, while "8" gives 8.
        try {
            threadCount = Integer.parseInt(threads);
        } catch (Exception ex) {
            threadCount = 5;
        }
        String queueContainer = SdbUtils.readXmlTag(Constants.selectedRegionLabel + System.getProperty("file.separator") +Constants.sdbConfigPath,
                "QueueContainerSize");
        int containerSize;
        try {
            containerSize = Integer.parseInt(queueContainer);
        } catch (Exception ex) {
            // Same rule as the thread count, with 100 as the fallback.
            containerSize = 100;
        }
        ItemTableModel imodel = new ItemTableModel("Delete");
        // containerSize is given both to the queue settings here and to the worker below, so both
        // see the same value.
        net.solrovex.queue.QueueSettings qs = new net.solrovex.queue.QueueSettings(containerSize, 1, 1, imodel);
        // The ParallelThreads value is what is passed to setRetries.
        qs.setRetries(threadCount);
        //-- initialize the queue with new task and worker.
        QueueController controller;
        controller = new QueueController();
        // The keys are read from the main window's text fields as typed at launch time, without
        // trimming.
        BasicAWSCredentials awsCredentials = new BasicAWSCredentials(AppContext.sharedState.mainWindow
                .accessKeyField.getText(), AppContext.sharedState.mainWindow
                .secretKeyField.getText());
        AmazonSimpleDBClient asdb = new AmazonSimpleDBClient(awsCredentials);
        // Requests from this client go to the server recorded on the domain being deleted.
        asdb.setEndpoint(dm.getServer());
        DeleteQueueWorker worker = new DeleteQueueWorker(settings, asdb, dm, containerSize);
        MenuActionListener statusWindow;
        statusWindow = new MenuActionListener(settings);
        // The same client asdb is shared by the task here and by the worker built above.
        controller.initialize(qs, new BatchDeleteTask(asdb),
                worker, statusWindow);
        // The queue panel is fetched only after initialize, then handed to the status view.
        statusWindow.setQueuePanel(controller.getQueuePanel());

        URL imageUrl = AppContext.class.getResource(
                "/images/chambalsdblogo16.png");
        ImageIcon icon = new ImageIcon(imageUrl);
        // The tableHelper window gets its icon, panel, owner and listener before it is shown, and
        // startQueue runs last so work begins only once the window is set up.
        AppContext.sharedState.mainWindow.tableHelper.setIconImage(icon.getImage());
        AppContext.sharedState.mainWindow.tableHelper.setQueuePanel(controller.getQueuePanel());
        AppContext.sharedState.mainWindow.tableHelper.setOwner(AppContext.sharedState.mainWindow);
        AppContext.sharedState.mainWindow.tableHelper.addWindowListener(new DeleteWindowListener(this));
        AppContext.sharedState.mainWindow.tableHelper.showQueueWindow();
        controller.startQueue();
    }

    /**
     * Public constructor for exporting selected rows.
     * @param list List of selected rows.
     */
    public BatchLauncher(ArrayList list) {
        String threads = SdbUtils.readXmlTag(Constants.selectedRegionLabel + System.getProperty("file.separator") +Constants.sdbConfigPath,
                          "ParallelThreads");
        int threadCount;
        try {
            threadCount = Integer.parseInt(threads);
        } catch (Exception ex) {
            threadCount = 5;
        }
        String queueContainer = SdbUtils.readXmlTag(Constants.selectedRegionLabel + System.getProperty("file.separator") +Constants.sdbConfigPath,
                "QueueContainerSize");
        int containerSize;
        try {
            containerSize = Integer.parseInt(queueContainer);
        } catch (Exception ex) {
            containerSize = 100;
        }
        ItemTableModel imodel = new ItemTableModel("Export");
        net.solrovex.queue.QueueSettings qs = new net.solrovex.queue.QueueSettings(containerSize, 1, 1, imodel);
        qs.setRetries(threadCount);
        //-- initialize the queue with new task and worker.
        QueueController controller;
        controller = new QueueController();
        // The export worker only receives the row list and container size; no AWS client or domain
        // is involved on this path.
        ExportQueueWorker worker = new ExportQueueWorker(list, containerSize);
        // Export uses a plain QueueStatusPanel as its status view instead of MenuActionListener.
        QueueStatusPanel statusWindow = new QueueStatusPanel();
        controller.initialize(qs, new ExportTask(),
                worker, statusWindow);
        statusWindow.setQueuePanel(controller.getQueuePanel());

        URL imageUrl = AppContext.class.getResource(
                "/images/chambalsdblogo16.png");
        ImageIcon icon = new ImageIcon(imageUrl);
        AppContext.sharedState.mainWindow.tableHelper.setIconImage(icon.getImage());
        AppContext.sharedState.mainWindow.tableHelper.setQueuePanel(controller.getQueuePanel());
        AppContext.sharedState.mainWindow.tableHelper.setOwner(AppContext.sharedState.mainWindow);
        AppContext.sharedState.mainWindow.tableHelper.addWindowListener(new ExportWindowListener(this));
        AppContext.sharedState.mainWindow.tableHelper.showQueueWindow();
        controller.startQueue();
    }

    /**
     * Shows a message asking the user to log in with the Team Edition.
     * @param win parent window of the message.
     * @return always true.
     */
    public boolean showTeamEditionMessage(Window win) {
        // The dialog blocks until dismissed, and the method returns true in every case.
        JOptionPane.showMessageDialog(win, "Login with Team Edition");
        return true;
    }

    /**
     * Public constructor.
     */
    public BatchLauncher() {
    }
}
