/*
 * Starts the upload queue for one domain. It reads the thread count, container size and remembered
 * add/replace choice from the selected region's config XML. When no remembered choice is set it
 * shows QueueSettingsPanel in a modal dialog and blocks until that closes; if the user closes the
 * dialog window and confirms stopping, the constructor returns without building or starting any
 * queue. Otherwise it builds an UploadQueueWorker and a BatchPutTask from the trimmed key fields
 * and the domain's server, then shows the shared tableHelper queue window and starts the queue.
 */
package com.aldedex.main.batch;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import net.solrovex.queue.QueueController;

/**
 * This class launches the upload queue for a domain.
 *
 */
public final class UploadLauncher {

    /**
     * Set once from the config; it decides whether the dialog is skipped.
     */
    private boolean rememberSettings = false;
    /**
     * Passed to the worker as the add-or-replace choice, whether it came from the config or from
     * the dialog.
     */
    private boolean withReplace = false;

    /**
     * Package-private so StopQueueWindowListener can set it while the modal dialog is open; it is
     * checked right after the dialog returns.
     */
    boolean stopped = false;
    
    /**
     * Public constructor.
     * @param settings Queue settings.
     * @param domain SDB domain.
     */
    public UploadLauncher(QueueSettings settings, Domain domain) {
        String threads = SdbUtils.readXmlTag(Constants.selectedRegionLabel + System.getProperty("file.separator") +Constants.sdbConfigPath,
                          "ParallelThreads");
        int threadCount;
        try {
            threadCount = Integer.parseInt(threads);
        } catch (Exception ex) {
            // Same fallback rules as in BatchLauncher: text that does not parse gives 5 threads
            // and 100 for the container size.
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
        String b = SdbUtils.readXmlTag(Constants.selectedRegionLabel + System.getProperty("file.separator") +Constants.sdbConfigPath,
                "QueueSettingRemember");
        // parseBoolean is true only for "true" in any letter case, so a missing tag or any other
        // text means the dialog is shown.
        rememberSettings = Boolean.parseBoolean(b);
        if (rememberSettings) {
            String replace = SdbUtils.readXmlTag(Constants.selectedRegionLabel + System.getProperty("file.separator") +Constants.sdbConfigPath,
                    "withReplace");
            // Read only when remembered; the dialog path takes the value from the panel instead.
            withReplace = Boolean.parseBoolean(replace);
        } else {
            final UploadLauncher launcherReference = this;
            QueueSettingsPanel addReplacePanel = new QueueSettingsPanel();
            JDialog dialog = new JDialog(AppContext.sharedState.mainWindow);
            // This listener asks for confirmation on window close and sets stopped when the user
            // answers yes.
            dialog.addWindowListener(new StopQueueWindowListener(launcherReference));
            dialog.setTitle("Add/Replace");
            dialog.add(addReplacePanel);
            dialog.setPreferredSize(new Dimension(500, 400));
            dialog.pack();
            dialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
            dialog.setResizable(true);
            // Modality is set before setVisible, so setVisible blocks here until the dialog is
            // disposed or hidden.
            dialog.setModal(true);
            dialog.setVisible(true);
            // Read after the dialog closes; it stays false unless OK was pressed with Replace All
            // selected.
            withReplace = addReplacePanel.getReplaceAll();
            // Returning here leaves the queue, worker and status window uncreated.
            if(stopped){
                return;
            }
            
            
        }
        ItemTableModel imodel = new ItemTableModel("Upload");
        net.solrovex.queue.QueueSettings qs = new net.solrovex.queue.QueueSettings(containerSize, 1, 1, imodel);
        qs.setRetries(threadCount);
        //-- initialize the queue with new task and worker.
        QueueController controller;
        controller = new QueueController();
        // The worker gets only the domain name, while the task below gets the server, keeping the
        // two halves consistent with the same domain.
        UploadQueueWorker worker = new UploadQueueWorker(settings, domain.getName(),
                withReplace, containerSize);
        MenuActionListener statusWindow;
        statusWindow = new MenuActionListener(settings);
        // The note tells the user that the shown count is of batch PUTs, each covering 25 items.
        statusWindow.setNote("Note : We are showing count of total Batch PUT processed. "
                + "Each batch is of 25 items.");
        //-- get access key and secret key from the window
        String selectedAccessKey = AppContext.sharedState.mainWindow.accessKeyField.getText().trim();
        String selectedSecretKey = AppContext.sharedState.mainWindow.secretKeyField.getText().trim();
        // The task builds its own connection from the keys and server rather than sharing a client
        // with the worker.
        controller.initialize(qs, new BatchPutTask(selectedAccessKey, selectedSecretKey, 
                domain.getServer()),
                worker, statusWindow);
        statusWindow.setQueuePanel(controller.getQueuePanel());
        URL imageUrl = AppContext.class.getResource("/images/chambalsdblogo16.png");
        ImageIcon icon = new ImageIcon(imageUrl);
        AppContext.sharedState.mainWindow.tableHelper.setIconImage(icon.getImage());
        AppContext.sharedState.mainWindow.tableHelper.setQueuePanel(controller.getQueuePanel());
        AppContext.sharedState.mainWindow.tableHelper.setOwner(AppContext.sharedState.mainWindow);
        AppContext.sharedState.mainWindow.tableHelper.addWindowListener(new UploadWindowListener(this));
        AppContext.sharedState.mainWindow.tableHelper.showQueueWindow();
        // Started only after the tableHelper window is set up and shown.
        controller.startQueue();
    }
    //-- End of the class
}
