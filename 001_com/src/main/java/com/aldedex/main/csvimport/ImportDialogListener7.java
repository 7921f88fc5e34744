package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.previewOkButtonActionPerformed.
 */
final class ImportDialogListener7 implements ActionListener {
   private ImportCsvPanel dialog;

   ImportDialogListener7(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.dialog.previewOkButtonActionPerformed(event);
   }
}
