/*
 * Handles the Export button. It validates the embedded panel's path and domain choice and then the
 * CSV options in a fixed order, stopping at the first failure with a message while the dialog
 * stays open. Once all checks pass, it closes the dialog and points the shared service at the
 * chosen region's endpoint. It then builds one QueueSettings job per checked domain in the panel's
 * exportJobs list and starts a QueueThread to run them off the event thread. Any unexpected
 * exception is logged instead of reaching Swing.
 */
package com.aldedex.main.export;

import com.aldedex.main.AppContext;
import com.aldedex.main.batch.MenuAction;
import com.aldedex.main.batch.QueueSettings;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

import net.solrovex.log.AppLog;

final class ExportListener implements ActionListener {

    private CsvExportPanel parent = null;

    ExportListener(CsvExportPanel parent) {
        this.parent = parent;
    }

    public final void actionPerformed(ActionEvent e) {
        try {

            String message = "Exporting domain is being started after validating inputs.";
            AppLog.showStatus(message);
            parent.outputPath = parent.mainFrame.exportPathField.getText()
                    .trim();
            // Whitespace-only input is caught here because the text was trimmed above.
            if (parent.outputPath == null
                    || parent.outputPath.equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(
                        AppContext.sharedState.mainWindow.exportDialog,
                        "Provide the path to export.");
                return;
            }
            // A missing directory is created together with its parents; a path that already exists
            // is left alone and judged by the isDirectory check below.
            File fil = new File(parent.outputPath);
            if (!fil.exists()) {
                try {
                    FileUtils.forceMkdir(fil);
                } catch (IOException e1) {
                    AppLog.logErrorWithWindow("Exception caught while making directory"
                            + e1.getMessage(), e1, AppContext.sharedState.mainWindow);
                    return;
                }
            }
            // Also rejects a path that exists as a plain file.
            if (!fil.isDirectory()) {
                JOptionPane.showMessageDialog(
                        AppContext.sharedState.mainWindow.exportDialog,
                        "Provide the vaild directory to export.");
                return;
            }
            ArrayList selectedDomList = parent.mainFrame.domainList
                    .getCheckedItems();
            int size = selectedDomList.size();
            if (size == 0) {
                JOptionPane.showMessageDialog(
                        AppContext.sharedState.mainWindow.exportDialog,
                        "Select atleast one domain to be exported.");
                return;
            }

            String terminatedBy = parent.terminatedByField.getText();
            // Emptiness is judged on the trimmed text, but the value kept and compared below is
            // untrimmed, so " ," and "," count as different.
            if (terminatedBy == null
                    || terminatedBy.trim().equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(parent.exportButton,
                        "Provide `Terminated BY`. You can set default to comma (,).");
                return;
            }
            String enclosedBy = parent.enclosedByField.getText();
            if (enclosedBy == null
                    || enclosedBy.trim().equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(parent.exportButton,
                        "Provide `Enclosed BY`. You can set default to comma (\").");
                return;
            }
            String separator = parent.separatorField.getText();
            if (separator == null
                    || separator.trim().equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(parent.exportButton,
                        "Provide `Seperator`. You can set default to " + separator + ".");
                return;
            }
            // The three pairwise checks keep terminator, enclosure and separator distinct,
            // ignoring case; for example, "," as both Separator and Terminated By passes the first
            // two checks and stops at the third.
            if (enclosedBy.equalsIgnoreCase(separator)) {
                JOptionPane.showMessageDialog(parent,
                        "The 'Enclosed By' and 'Separator' should not be the same.");
                return;
            }
            if (enclosedBy.equalsIgnoreCase(terminatedBy)) {
                JOptionPane.showMessageDialog(parent,
                        "The 'Enclosed By' and 'Terminated By' should not be the same.");
                return;
            }
            if (separator.equalsIgnoreCase(terminatedBy)) {
                JOptionPane.showMessageDialog(parent,
                        "The 'Separator' and 'Terminated By' should not be the same.");
                return;
            }
            String fetchSize = (String) parent.fetchSizeCombo.getSelectedItem();
            if (fetchSize == null
                    || fetchSize.trim().equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(parent.exportButton,
                        "Provide `Query Fetch Size`. You can set default to 2500.");
                return;
            }
            // The dialog is closed only after every check passes, so a failed validation leaves
            // the user's input in place.
            AppContext.sharedState.mainWindow.exportDialog.dispose();
            message = "Exporting domain is being started in queue.";
            AppLog.showStatus(message);
            // Point the service at the selected region's endpoint
            parent.selectedServer = (String) parent.mainFrame.regionCombo
                    .getSelectedItem();
            String targetServer = (String) AppContext.sharedState.regionEndpoints
                    .get(parent.selectedServer);

            AppContext.sharedState.mainWindow.activeService.service
                    .setServer(targetServer);
            for (int i = 0; i < size; i++) {
                String domName = (String) selectedDomList.get(i);
                Domain dom = AppContext.sharedState.mainWindow.activeService
                        .getDomain(domName);
                // The name is taken back from the Domain object rather than from the checked list
                // entry.
                domName = dom.getName();

                String colExport = domName;
                // Reverse lookup of the domain's own server; it is null when no region endpoint
                // matches.
                String selectedRegion = (String) CsvExportPanel
                        .findKeyByValue(dom.getServer());

                // CSV options travel in slots with unrelated names: sourcePath and charset carry
                // the domain name, fieldName the region, profile the separator, prefix the
                // terminator, suffix the enclosure, encoding the fetch size as text, and queueName
                // the output directory. Changing this mapping changes what each queued job
                // receives.
                QueueSettings queueSettings = new QueueSettings();
                queueSettings.setState(MenuAction.EXPORT_CSV);
                queueSettings.setDomain(dom);
                queueSettings.setSourcePath(colExport);
                queueSettings.setCharset(colExport);
                queueSettings.setFieldName(selectedRegion);
                queueSettings.setProfile(separator);
                queueSettings.setPrefix(terminatedBy);
                queueSettings.setSuffix(enclosedBy);
                queueSettings.setEncoding(fetchSize);
                queueSettings.setQueueName(parent.outputPath);

                // Appended to the panel's list, which QueueThread hands over whole.
                parent.exportJobs.add(queueSettings);
            }
            // Runs the queue on its own thread, so this handler returns to the event thread at
            // once.
            QueueThread queueThread = new QueueThread(parent);
            queueThread.start();
        } catch (Exception e1) {
            AppLog.logError("Exception caught while exporting domains in CSV.", e1);
        }

    }
}
