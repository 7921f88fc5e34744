/*
 * Handles the OK button of a LatestVersionPanel by loading the region's configuration through
 * XmlConfigManager. It sets the /root/LatestVersion element to a version cut from the label text
 * when the box is ticked, or to an empty string when it is not, and creates the element under root
 * if absent. It then writes the file back and closes the enclosing dialog. Errors while updating
 * the config are shown (access denied) or logged, and the dialog is still disposed afterwards; an
 * error while disposing is logged at debug level only.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.main.export.DomainCsvExporter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.xml.transform.TransformerException;

import net.solrovex.log.AppLog;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Stores the 'Do not prompt me again' choice of the latest version panel in the configuration
 * and closes the dialog.
 */
final class PromptOkListener implements ActionListener {
  
  private LatestVersionPanel panel;
  
  PromptOkListener(final LatestVersionPanel panel) {
    this.panel = panel;
  }
  
  public final void actionPerformed(final ActionEvent e) {
    AppLog.logNotice("Click on close button of Latest Version panel.");
    LatestVersionPanel cc = panel;
    try {
      AppLog.logNotice("Update Latest Version in the Config:");
      try {
        Document sdbdoc = null;
        Node lateNode = null;
        final XmlConfigManager xmlConfigManager = new XmlConfigManager(new File(
            Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath));
        sdbdoc = xmlConfigManager.getDocument();
        lateNode = xmlConfigManager.selectNode("/root/LatestVersion");
        if (cc.doNotPromptCheckBox.isSelected()) {
          String lastver = cc.messageLabel.getText().trim();
          if (lastver != null) {
            // Keeps the 13 characters that start 18 positions after the first "L" in the label
            // text. With no "L", indexOf gives -1 and the slice covers characters 17 to 29. Text
            // too short for the slice throws StringIndexOutOfBoundsException, which the inner
            // catch logs, so nothing is written.
            int a1 = lastver.indexOf("L");
            lastver = lastver.substring(a1 + 18, a1 + 31);
          }
          // A missing element is appended under root; an existing one has its text replaced.
          if (lateNode == null) {
            xmlConfigManager.appendNewElement("root", "LatestVersion", lastver);
          } else if (sdbdoc != null) {
            XmlConfigManager.setNodeText(sdbdoc, lateNode, lastver);
          }
        } else {
          if (lateNode == null) {
            xmlConfigManager.appendNewElement("root", "LatestVersion", "");
          } else if (sdbdoc != null) {
            XmlConfigManager.setNodeText(sdbdoc, lateNode, "");
          }
        }
        // Both branches end here, so the file is rewritten whether the box is ticked or cleared.
        xmlConfigManager.writeDocument(sdbdoc, Constants.selectedRegionLabel + System.getProperty("file.separator")
            + Constants.sdbConfigPath);
      } catch (Exception latestVersionError) {
        String fileMessage = latestVersionError.toString();
        // Only a FileNotFoundException or TransformerException whose text contains "access is
        // denied" is shown to the user; any other exception goes to AppLog.logError.
        if ((latestVersionError instanceof FileNotFoundException || latestVersionError instanceof TransformerException)
            && fileMessage.toLowerCase().contains("access is denied")) {
          final File sdbConfig = new File(Constants.selectedRegionLabel
              + System.getProperty("file.separator") + Constants.sdbConfigPath);
          fileMessage = "<HTML><BODY><B>File access is denied. Unable to update latest version as you do not have permission to access the<br /> "
              + sdbConfig.getAbsolutePath() + " file.<br/>Make sure the file is not write protected.</B></BODY></HTML>";
          JOptionPane.showMessageDialog((JDialog) DomainCsvExporter.findTopWindow(cc.okButton), fileMessage);
        } else {
          AppLog.logError("Exception while setting Latest Version in the Config: " + latestVersionError.getMessage(),
              latestVersionError);
        }
      }
      // This runs after the inner try even when the config update failed, so the dialog closes in
      // either case. If findTopWindow returns anything but a JDialog, the cast throws and the
      // outer catch logs it.
      final JDialog aboutDialog = (JDialog) DomainCsvExporter.findTopWindow(cc.okButton);
      aboutDialog.dispose();
    } catch (Exception e1) {
      AppLog.logAtLevel(" Exception while disposing Verify User dialog form - " + e1.getMessage(),
          AppLog.debugLevel);
    }
  }
}
