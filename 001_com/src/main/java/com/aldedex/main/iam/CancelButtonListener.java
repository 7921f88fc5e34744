/*
 * Handles the Cancel button of the create-user form by logging the click, closing the form and
 * posting a cancellation status, without sending any request.
 */
package com.aldedex.main.iam;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelButtonListener implements ActionListener {
   private CreateUserPanel panel;

   CancelButtonListener(CreateUserPanel panel) {
      this.panel = panel;
   }

   public final void actionPerformed(ActionEvent paramActionEvent) {
      AppLog.logAtLevel("Clicked on Cancel button to cancel the opreation of create user. ",
              AppLog.debugLevel);
      // The panel's top window is cast to JDialog; disposing it closes the whole form before the
      // status text is posted.
      JDialog win = (JDialog) DomainCsvExporter.findTopWindow(this.panel);
      win.dispose();
      this.panel.reporter.showStatus("Cancelled the request to create User.",
            false, null);
   }
}
