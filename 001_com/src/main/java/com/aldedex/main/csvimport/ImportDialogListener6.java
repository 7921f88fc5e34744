package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.previewButtonActionPerformed.
 */
final class ImportDialogListener6 implements ActionListener {
   private ImportCsvPanel dialog;

   ImportDialogListener6(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.dialog.previewButtonActionPerformed(event);
   }
}
