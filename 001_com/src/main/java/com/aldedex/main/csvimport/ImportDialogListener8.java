package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.cancelButtonActionPerformed.
 */
final class ImportDialogListener8 implements ActionListener {
   private ImportCsvPanel dialog;

   ImportDialogListener8(ImportCsvPanel dialog) {

      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.dialog.cancelButtonActionPerformed(event);
   }
}
