/*
 * Relays the Browse button action to ImportCsvPanel, whose handler picks the CSV file; the
 * listener keeps no state besides its dialog.
 */
package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.browseButtonActionPerformed.
 */
final class BrowseCsvFileListener implements ActionListener {
   private ImportCsvPanel dialog;

   BrowseCsvFileListener(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.dialog.browseButtonActionPerformed(event);
   }
}
