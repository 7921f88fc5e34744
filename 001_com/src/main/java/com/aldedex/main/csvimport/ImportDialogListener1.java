package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.okButtonActionPerformed.
 */
final class ImportDialogListener1 implements ActionListener {
   private ImportCsvPanel dialog;

   ImportDialogListener1(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.dialog.okButtonActionPerformed(event);
   }
}
