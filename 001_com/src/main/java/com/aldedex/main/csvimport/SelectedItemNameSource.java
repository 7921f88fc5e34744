/*
 * Hands out item names from the ticked rows of the error dialog's table. AppState.databaseNames
 * holds row indices, column 0 of each row holds the tick Boolean, and column 3 holds the item
 * name. nextName walks those indices in order and returns null when they run out or when the main
 * window's editingEnabled is true. close clears the indices, sets editingEnabled back to true and
 * disposes the main window's pageDialog, so any later call returns null.
 */
package com.aldedex.main.csvimport;

import com.aldedex.main.AppState;
import com.aldedex.main.AppContext;

import javax.swing.table.DefaultTableModel;

import net.solrovex.log.AppLog;

public final class SelectedItemNameSource extends ItemNameSource {
   private int rowIndex = 0;
   private DefaultTableModel tableModel;
   private int rowCount = 0;

   public SelectedItemNameSource() {
      AppContext.sharedState.errorDialog.prepareTable();
      this.tableModel = AppContext.sharedState.errorDialog.getTableModel();
      this.rowCount = AppContext.sharedState.databaseNames.size();
   }

   @Override
   public final void close() {
      AppState state = AppContext.sharedState;
      state.clearDatabaseNames();
      AppContext.sharedState.mainWindow.editingEnabled = true;
      AppContext.sharedState.mainWindow.pageDialog.dispose();
      AppContext.sharedState.mainWindow.pageDialog = null;
   }

   @Override
   public final String nextName() {
      String itemName = null;
      int row = 0;

      try {
         do {
         int nextRow;
         // Each pass consumes one row index; unticked rows are skipped. Running past rowCount, or an empty list, ends the
         // sequence with null.
         if (this.rowIndex == this.rowCount) {
            nextRow = -1;
         } else if (AppContext.sharedState.databaseNames.isEmpty()) {
            nextRow = -1;
         } else {
            nextRow = (Integer)AppContext.sharedState.databaseNames.get(this.rowIndex);
            ++this.rowIndex;
         }

         row = nextRow;
         if (nextRow == -1) {
            return null;
         }

         // editingEnabled must stay false while names are handed out; once it is true, the
         // sequence ends early.
         if (AppContext.sharedState.mainWindow.editingEnabled) {
            return null;
         }

         Boolean selected;
         if ((selected = (Boolean)AppContext.sharedState.errorDialog.getTableModel().getValueAt(row, 0)).booleanValue()) {
            try {
               itemName = (String)this.tableModel.getValueAt(row, 3);
            } catch (Exception e) {
               AppLog.logError("Exception caught while reading itemName() from DCE :", e);
               itemName = "";
            }

            // A null or unreadable name cell becomes "", so the loop still ends on a ticked row.
            if (itemName == null) {
               itemName = "";
            }
         }
         } while (itemName == null);
      } catch (Exception e) {
         AppLog.logError("Exception caught while getting next row form DCE. ", e);
      }

      return itemName;
   }
}
