/*
 * Runs as its own thread to start an upload from the import panel. Only if validateInputs passes,
 * it shows a progress message, disposes the dialog around previewOkButton, and passes
 * createTaskDetails and the panel's domain to UploadLauncher. The progress indicator is cleared in
 * finally, even when the launch throws.
 */
package com.aldedex.main.csvimport;

import com.aldedex.main.AppContext;
import com.aldedex.main.batch.UploadLauncher;
import com.aldedex.core.SdbUtils;

import javax.swing.JDialog;

import net.solrovex.log.AppLog;

final class OpenQueueThread extends Thread {
   private ImportCsvPanel dialog;

   OpenQueueThread(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      if (this.dialog.validateInputs()) {
         AppContext.sharedState.mainWindow.showProgressMessage("Opening queue...", true);
         JDialog parentDialog = (JDialog)SdbUtils.findParentDialog(this.dialog.previewOkButton);
         parentDialog.dispose();

         try {
            new UploadLauncher(this.dialog.createTaskDetails(), this.dialog.domain);
         } catch (Exception e) {
            AppLog.logError("Exception caught while opening queue with provided csv elements. ", e);
         } finally {
            AppContext.sharedState.mainWindow.onProgressCompleted();
         }

      }
   }
}
