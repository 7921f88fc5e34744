package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.zeroPadFieldActionPerformed.
 */
final class ImportDialogListener5 implements ActionListener {
   private ImportCsvPanel dialog;

   ImportDialogListener5(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.dialog.zeroPadFieldActionPerformed(event);
   }
}
