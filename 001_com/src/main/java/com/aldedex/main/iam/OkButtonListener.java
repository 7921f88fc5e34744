/*
 * Handles Ok on the create-user form: it validates the name, normalizes the path, creates the
 * user, then adds it to the ticked groups. The dialog closes only when both steps succeed; on any
 * failure it stays open with its input.
 */
package com.aldedex.main.iam;

import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class OkButtonListener implements ActionListener {
   private CreateUserPanel panel;

   OkButtonListener(CreateUserPanel panel) {
      this.panel = panel;
   }

   public final void actionPerformed(ActionEvent paramActionEvent) {
      try {
         AppLog.logAtLevel("Clicked on OK button to create User.",
                 AppLog.debugLevel);

         String name = this.panel.nameField.getText();
         String path = this.panel.pathField.getText();
         // Null text returns silently; an empty name asks for one, but a name made only of spaces
         // is not trimmed and goes through.
         if (name == null)
            return;
         if (path == null) {
            return;
         }
         if (name.equalsIgnoreCase("")) {
            JOptionPane.showMessageDialog(this.panel, "Specify user name.");
            return;
         }
         // Ensure the path begins and ends with a slash.
         if (path.equalsIgnoreCase(""))
            path = "/";
         if (!path.startsWith("/"))
            path = "/" + path;
         if (!path.endsWith("/")) {
            path = path + "/";
         }

         boolean result = this.panel.createUser(name, path);
         if (result) {
            this.panel.reporter.showStatus(
                    "User has been created successfully.", false, null);
            result = this.panel.addUserToGroups(name);
         } else {
            // createUser has already shown its own error, so this returns without another message.
            return;
         }
         // If adding to groups fails, the user already exists in IAM and the dialog stays open.
         if (result) {
            this.panel.reporter
                  .showStatus(
                        "User has been added into selected Groups successfully.",
                        false, null);
            AppLog
                  .logAtLevel(
                          "User has been created and added to selected Groups.",
                          AppLog.debugLevel);
            JDialog win = (JDialog) DomainCsvExporter.findTopWindow(this.panel);

            win.dispose();
         }
      } catch (Throwable error) {
         String errorMessage = SdbUtils.getErrorMessage(error);
         if (errorMessage == null) {
            AppLog
                  .logErrorWithWindow(
                        "Exception while getting values from create user interface.",
                        error, AppContext.sharedState.mainWindow);
         } else {
            AppLog.showMessage(errorMessage, true,
                  AppContext.sharedState.mainWindow);
         }
      }
   }
}
