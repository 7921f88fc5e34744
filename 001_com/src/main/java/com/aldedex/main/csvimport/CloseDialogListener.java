/*
 * When its action fires, finds the JDialog enclosing the import panel's okButton through
 * SdbUtils.findParentDialog and disposes it, closing that whole dialog.
 */
package com.aldedex.main.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.aldedex.core.SdbUtils;

final class CloseDialogListener implements ActionListener {
   private ImportCsvPanel dialog;

   CloseDialogListener(ImportCsvPanel dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      JDialog parentDialog = (JDialog)SdbUtils.findParentDialog(this.dialog.okButton);
      parentDialog.dispose();
   }
}
