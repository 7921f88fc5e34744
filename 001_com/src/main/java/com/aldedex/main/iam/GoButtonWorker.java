/*
 * Runs the IAM panel's Go action on a task thread: it locks the nickname selector and Go button,
 * connects either with the selected nickname or with the keys typed in the main window, then
 * builds and fills the group and user tree. The status bar shows busy for the whole run and
 * progress messages along the way. A failed connection disables the panel's controls and stops
 * before the tree is touched.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;
import net.solrovex.support.TaskGroup;
import net.solrovex.support.TaskThread;

final class GoButtonWorker extends TaskThread {
   private IamPanel owner;

   GoButtonWorker(IamPanel owner, TaskGroup group, String category) {
      super(group, category);

      this.owner = owner;
   }

   public final void run() {
      try {
         this.owner.nickNameCombo.setEnabled(false);

         this.owner.goButton.setEnabled(false);
         this.owner.statusBar.setBusy(true);
         AppLog.logAtLevel("Clicked on the Go button of IAM panel.",
               AppLog.debugLevel);
         this.owner.statusBar.showStatus(
               "Groups and their respective Users are being listed...", false,
               null);
         boolean state;
         // rAccessKeyId ends up holding whatever identifies the connection, the selected nickname
         // or the trimmed access key from the main window, and buildTree receives that value.
         String rAccessKeyId = (String) this.owner.nickNameCombo.getSelectedItem();
         // Without a selected nickname, fall back to the credentials typed in the main window.
         if (rAccessKeyId == null) {
            String accessKeyId_tc = AppContext.sharedState.mainWindow.accessKeyField
                  .getText().trim();
            String secretAccessKey_tc = AppContext.sharedState.mainWindow.secretKeyField
                  .getText().trim();
            state = this.owner.createClient(accessKeyId_tc,
                  secretAccessKey_tc);
            rAccessKeyId = accessKeyId_tc;
         } else {
            state = this.owner.connectWithNickName(rAccessKeyId);
         }
         if (!state) {
            this.owner.setControlsEnabled(false);
            this.owner.statusBar.showStatus(
                  "AIM Client could not be created successfully.", false, null);
            AppLog.logAtLevel("AIM Client could not be created successfully.",
                  AppLog.debugLevel);
            // Returning here still runs the finally block, so the busy flag is cleared on this
            // path too.
            return;
         }
         this.owner.setControlsEnabled(true);
         this.owner.buildTree(rAccessKeyId);
         // buildTree runs before populateTree; a false result from populateTree is only logged by
         // this method.
         state = this.owner.populateTree();
         if (state) {
            this.owner.statusBar
                  .showStatus(
                        "Listing of Groups and their respective Users is completed.",
                        false, null);
            this.owner.setControlsEnabled(true);
         } else {
            AppLog.logAtLevel(
                  "Groups and Users have not been added to groups.",
                  AppLog.debugLevel);
         }
      } catch (Throwable error) {
         AppLog.logErrorWithWindow("Exception while clicking on go button.",
               error, AppContext.sharedState.mainWindow);
      } finally {
         this.owner.statusBar.setBusy(false);
      }
   }
}
