package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.access$600 along with the owning panel.
 */
final class ImportDialogListener5 implements ActionListener {
   private ImportCsvPanel dialog;

   ImportDialogListener5(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      ImportCsvPanel.access$600(this.dialog, event);
   }
}
