/*
 * Holds the create-user group table's rows; only column 0, the check column, reports itself
 * editable, and the panel argument is not kept.
 */
package com.aldedex.main.iam;

import javax.swing.table.DefaultTableModel;

final class GroupTableModel extends DefaultTableModel {
   private boolean[] editableColumns = { true, false };

   GroupTableModel(CreateUserPanel panel, Object[][] rowData,
         Object[] columnNames) {
      super(rowData, columnNames);
   }

   public final boolean isCellEditable(int row, int column) {
      return this.editableColumns[column];
   }
}
