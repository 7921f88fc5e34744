/*
 * Validates the export form of an ExportPanel when the user confirms it, then replaces the
 * region's export configuration with one entry per checked domain. Each failed check shows a
 * message over the export dialog and returns before anything is changed. Once every check passes,
 * the dialog is closed and any existing export config file is deleted.
 * XmlConfigManager.saveExportSettings is then called for each non-null checked domain with the
 * same path, file mode, item count and region endpoint. Exceptions become either an access-denied
 * message box or an error log entry.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.xml.transform.TransformerException;

/**
 * Saves the export configuration entered in the export panel.
 * The responsibility of the class is as follows:
 * 1. Check whether the user inputs of export configuration details is valid or not
 * 2. Saves the export configuration details for every selected domain if user inputs are valid
 * 
 */
final class ExportConfigListener implements ActionListener {
  
  private ExportPanel panel;
  
  ExportConfigListener(final ExportPanel panel) {
    this.panel = panel;
  }
  
  public final void actionPerformed(final ActionEvent evt) {
    try {
      String exportConfigMessage = null;
      // The trimmed text is stored on the panel, so a path made only of spaces becomes "" and is
      // rejected.
      panel.exportPath = panel.exportPathField.getText().trim();
      if (panel.exportPath.equalsIgnoreCase("") || panel.exportPath == null) {
        exportConfigMessage = "Provide the path to export.";
        JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.exportDialog, exportConfigMessage);
        return;
      }
      if (panel.multipleFile == false && panel.singleFile == false) {
        exportConfigMessage = "Select one option button.";
        JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.exportDialog, exportConfigMessage);
        return;
      }
      panel.exportName = (String) panel.itemsPerXmlCombo.getSelectedItem();
      // The combo value is parsed as an int. A non-numeric entry throws NumberFormatException,
      // which lands in the catch below and is only logged. A value of 250 passes and 251 is
      // refused.
      final int itemsXml = Integer.parseInt(panel.exportName);
      if (itemsXml > 250) {
        exportConfigMessage = "Items can not be more than 250.";
        JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.exportDialog, exportConfigMessage);
        return;
      }
      final ArrayList domainName = panel.domainList.getCheckedItems();
      final int domainSize = domainName.size();
      if (domainSize == 0) {
        exportConfigMessage = "Select atleast one domain to be exported.";
        JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.exportDialog, exportConfigMessage);
        return;
      } else {
        AppContext.sharedState.mainWindow.exportDialog.dispose();
        final File exportConfig = new File(Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.exportConfigPath);
        if (exportConfig.exists()) {
          // The old file is removed before the endpoint lookup, so when the region has no endpoint
          // the method returns with the dialog closed and the previous export config already
          // deleted.
          exportConfig.delete();
        }
        final int domainList = domainName.size();
        final XmlConfigManager exportConfigCheck = new XmlConfigManager();
        final String regionEndpoint = (String) AppContext.sharedState.regionEndpoints.get(panel.regionName);
        if (regionEndpoint == null) {
          return;
        }
        // panel.domainName is overwritten on each pass and holds the last checked domain
        // afterwards.
        for (int i = 0; i < domainList; i++) {
          panel.domainName = (String) domainName.get(i);
          if (panel.domainName != null) {
            exportConfigCheck.saveExportSettings(panel.domainName, panel.exportPath, panel.singleFile,
                panel.multipleFile, itemsXml, regionEndpoint);
          }
        }
        
      }
    } catch (Exception exportConfigError) {
      String fileMessage = exportConfigError.toString();
      // Only a FileNotFoundException or TransformerException whose text contains "access is
      // denied", in any case, produces a user message, and that message names the sdb config file
      // path. Every other exception, including a bad item count, is logged through
      // ExportPanel.errorLogger.
      if ((exportConfigError instanceof FileNotFoundException || exportConfigError instanceof TransformerException)
          && fileMessage.toLowerCase().contains("access is denied")) {
        final File sdbConfig = new File(Constants.selectedRegionLabel + System.getProperty("file.separator")
            + Constants.sdbConfigPath);
        fileMessage = "<HTML><BODY><B>File access is denied. Unable to create export config as you do not have permission to access the <br /> "
            + sdbConfig.getAbsolutePath() + " file.<br/>Make sure the file is not write protected.</B></BODY></HTML>";
        JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(panel.createConfigButton), fileMessage);
      } else {
        final String stackTrace = SdbUtils.getStackTraceString(exportConfigError);
        ExportPanel.errorLogger.error("Exception caught while save export Config" + exportConfigError.getMessage()
            + "stack trace" + stackTrace + " and the cause is " + exportConfigError.getCause());
      }
    }
  }
}
