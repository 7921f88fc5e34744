/*
 * Handles the OK button of the queue settings panel. It copies the radio and checkbox state into
 * the panel's fields, writes both choices as "true" or "false" text into the region's config XML
 * under /root/QueueConfig as QueueSettingRemember and withReplace, saves the file, then closes the
 * enclosing dialog. UploadLauncher reads these same two tags on later runs. When saving fails with
 * an access-denied error the user sees an HTML message and the dialog stays open; any other
 * failure is only logged and the dialog still closes.
 */
package com.aldedex.main.batch;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.XmlConfigManager;

import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Listener to get user settings from Queue setting panel.
 *
 */
final class OkButtonListener implements ActionListener {

    /**
     * The panel whose package-private fields and components this listener reads and writes.
     */
    private QueueSettingsPanel panel;

    /**
     * Constructor for the OkButtonListener.
     * @param queueSettingsPanel reference of queue setting panel.
     */
    OkButtonListener(QueueSettingsPanel queueSettingsPanel) {
        panel = queueSettingsPanel;
    }

    /**
     * Action performed.
     * @param event Action event.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        // The fields are set before any file work, so UploadLauncher's getReplaceAll sees the
        // choice even if saving fails below.
        panel.replaceAll = panel.replaceAllRadio.isSelected();
        panel.rememberSettings = panel.rememberCheckBox.isSelected();
        try {
            // The file is loaded from the same region-based path that save writes back to.
            XmlConfigManager xmlConfigManager = new XmlConfigManager(new
                    File(Constants.selectedRegionLabel + System.getProperty("file.separator") +Constants.sdbConfigPath));
            Document doc = xmlConfigManager.getDocument();
            Node node = xmlConfigManager.selectNode(
                    "/root/QueueConfig/QueueSettingRemember");
            // A missing node is created, an existing one updated, with the user's choice.
            if (node == null) {
                xmlConfigManager.appendNewElement("QueueConfig",
                        "QueueSettingRemember", Boolean.toString(panel.rememberSettings));
            } else if (doc != null) {
                XmlConfigManager.setNodeText(doc, node,
                        Boolean.toString(panel.rememberSettings));
            }
            Node addReplace = xmlConfigManager.selectNode(
                    "/root/QueueConfig/withReplace");
            // Same rule as above for withReplace.
            if (addReplace == null) {
                xmlConfigManager.appendNewElement("QueueConfig",
                        "withReplace", Boolean.toString(panel.replaceAll));
            } else if (doc != null) {
                XmlConfigManager.setNodeText(doc, addReplace,
                        Boolean.toString(panel.replaceAll));
            }
            // Both changes reach disk only through this single save; an exception before it leaves
            // the file unchanged.
            SdbUtils.saveDocument(doc, 
                    Constants.selectedRegionLabel + System.getProperty("file.separator") +Constants.sdbConfigPath);
        } catch (Exception ex) {
            Exception exception = ex;
            String message = ex.toString();

            // The match depends on the exception's toString text containing "access is denied" in
            // any letter case, and only for these two exception types; everything else falls
            // through to logging.
            if ((exception instanceof FileNotFoundException
                    || exception instanceof TransformerException)
                    && message.toLowerCase().contains("access is denied")) {
                StringBuilder sbError = new StringBuilder();
                sbError.append(
                        "<HTML><BODY><B>File access is denied. ");
                sbError.append(
                        "Unable to save queue settings as you do not have permission to access the ");
                sbError.append(
                        new File(Constants.selectedRegionLabel + System.getProperty("file.separator") +Constants.sdbConfigPath).
                        getAbsolutePath());
                sbError.append(
                        " file.<br/>Make sure the file is not write protected.");
                sbError.append("</B></BODY></HTML>");
                // The parent dialog is found by walking up from noteArea, and the message is
                // centred on it.
                JOptionPane.showMessageDialog((JDialog) SdbUtils.
                        findParentDialog(panel.noteArea), sbError.
                        toString());
                // Returning here skips the dispose below, so the settings dialog stays open after
                // the message.
                return;
            }
            AppLog.logError("Exception caught while saving queue settings. ",
                    exception);
        }
        // Reached after a successful save or a logged failure; the cast requires the panel to be
        // inside a JDialog.
        JDialog dialog = (JDialog) SdbUtils.findParentDialog(panel.noteArea);
        dialog.dispose();
    }
    //-- End of the class
}
