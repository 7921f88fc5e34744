/*
 * A table model of four String columns where no cell is editable; getColumnClass and
 * isCellEditable index fixed four-entry arrays, so only columns 0 to 3 are valid, and the panel
 * argument is not kept.
 */
package com.aldedex.main.iam;

import javax.swing.table.DefaultTableModel;

final class UserTableModel extends DefaultTableModel {
   private boolean[] editableColumns = { false, false, false, false };
   private Class[] columnClasses = { String.class, String.class, String.class,
         String.class };

   UserTableModel(IamPanel myIamPanel, Object[][] rowData, Object[] columnNames) {
      super(rowData, columnNames);
   }

   public final Class getColumnClass(int col) {
      return this.columnClasses[col];
   }

   public final boolean isCellEditable(int row, int col) {
      return this.editableColumns[col];
   }
}
