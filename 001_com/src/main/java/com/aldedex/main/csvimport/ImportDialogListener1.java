package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.access$200 along with the owning panel.
 */
final class ImportDialogListener1 implements ActionListener {
   private ImportCsvPanel dialog;

   ImportDialogListener1(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      ImportCsvPanel.access$200(this.dialog, event);
   }
}
