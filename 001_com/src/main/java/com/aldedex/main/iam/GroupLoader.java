/*
 * Fills the create-user form's group table from IAM on its own thread, so the dialog can open
 * before the network calls finish. Every table change goes through SwingUtilities.invokeLater,
 * first the two renderers and then one addRow per group. All pages are gathered before any row is
 * queued, and failures are reported through AppLog dialogs instead of being thrown.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.model.Group;
import com.amazonaws.services.identitymanagement.model.ListGroupsRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsResult;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;

import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Background thread that installs the cell renderers, then adds every group, page by page, as an
 * unchecked row.
 */
final class GroupLoader extends Thread {
   /**
    * The form whose iamClient is queried and whose groupTable receives the rows.
    */
   private CreateUserPanel panel;

   GroupLoader(CreateUserPanel panel) {
      this.panel = panel;
   }

   public final void run() {
      try {
         AppLog.logAtLevel("Adding Groups into the table.", AppLog.debugLevel);
         // Renderers are set before the connection check, so the columns draw checkboxes and icons
         // even if loading stops early. The table is changed on the event thread, in this order.
         SwingUtilities.invokeLater(() -> this.panel.groupTable.getColumnModel().getColumn(0)
               .setCellRenderer(new CheckBoxCellRenderer(this.panel)));
         SwingUtilities.invokeLater(() -> this.panel.groupTable.getColumnModel().getColumn(1)
               .setCellRenderer(new GroupCellRenderer(this.panel)));
         if (!SdbUtils.checkInternetConnection()) {
            AppLog
                  .showMessage(
                        "Check your network connection. We encountered connection problem.",
                        true,
                        AppContext.sharedState.mainWindow);
            return;
         }
         ListGroupsResult listGroupsResult = this.panel.iamClient.listGroups();
         List groups = new Vector(listGroupsResult.getGroups());
         // isTruncated may be null, and Boolean.TRUE.equals treats null as the last page. Each
         // further call passes the previous result's marker, so pages of 3 and 2 groups give a
         // list of 5 names in page order.
         while (Boolean.TRUE.equals(listGroupsResult.isTruncated())) {
            listGroupsResult = this.panel.iamClient.listGroups(new ListGroupsRequest().withMarker(listGroupsResult.getMarker()));
            groups.addAll(listGroupsResult.getGroups());
         }
         int groupCount = groups.size();
         for (int i = 0; i < groupCount; i++) {
            Group group = (Group) groups.get(i);
            // Each row is queued separately with its own captured group; the "false" string is
            // what the toggle listener flips and what addUserToGroups compares against "true".
            SwingUtilities.invokeLater(() -> ((DefaultTableModel) this.panel.groupTable.getModel())
                  .addRow(new String[] { "false", group.getGroupName() }));
         }
         AppLog.logAtLevel("Groups have been addded in the table.",
               AppLog.debugLevel);
      } catch (Throwable error) {
         // A null message from SdbUtils sends the full error to the logging window; otherwise only
         // that message is shown.
         String errorMessage = SdbUtils.getErrorMessage(error);
         if (errorMessage == null) {
            AppLog
                  .logErrorWithWindow(
                        "Exception while adding groups over creating user interface.",
                        error, AppContext.sharedState.mainWindow);
         } else {
            AppLog.showMessage(errorMessage, true,
                  AppContext.sharedState.mainWindow);
         }
      }
   }
}
