package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.access$800 along with the owning panel.
 */
final class ImportDialogListener7 implements ActionListener {
   private ImportCsvPanel dialog;

   ImportDialogListener7(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      ImportCsvPanel.access$800(this.dialog, event);
   }
}
