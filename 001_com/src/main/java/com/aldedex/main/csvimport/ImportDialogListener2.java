package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.filePathFieldActionPerformed.
 */
final class ImportDialogListener2 implements ActionListener {
   private ImportCsvPanel dialog;

   ImportDialogListener2(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.dialog.filePathFieldActionPerformed(event);
   }
}
