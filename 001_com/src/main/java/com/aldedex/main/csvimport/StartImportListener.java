/*
 * Connects a Swing control to one ImportCsvPanel's preview-OK handling and passes each event on
 * unchanged.
 */
package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.previewOkButtonActionPerformed.
 */
final class StartImportListener implements ActionListener {
   /**
    * Set only in the constructor; a null panel makes every action throw NullPointerException.
    */
   private ImportCsvPanel dialog;

   StartImportListener(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.dialog.previewOkButtonActionPerformed(event);
   }
}
