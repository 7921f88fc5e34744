package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.access$900 along with the owning panel.
 */
final class ImportDialogListener8 implements ActionListener {
   private ImportCsvPanel dialog;

   ImportDialogListener8(ImportCsvPanel dialog) {

      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      ImportCsvPanel.access$900(this.dialog, event);
   }
}
