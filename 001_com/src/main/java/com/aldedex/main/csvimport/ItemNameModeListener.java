/*
 * Connects a Swing control to one ImportCsvPanel's column-number check box handling and passes
 * each event on unchanged.
 */
package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ImportCsvPanel.columnNumberCheckBoxActionPerformed.
 */
final class ItemNameModeListener implements ActionListener {
   /**
    * Set only in the constructor; a null panel makes every action throw NullPointerException.
    */
   private ImportCsvPanel dialog;

   ItemNameModeListener(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.dialog.columnNumberCheckBoxActionPerformed(event);
   }
}
