/*
 * Draws the group table's check column as a centered checkbox whose tick comes from the cell value
 * and whose colors follow the table's selection state.
 */
package com.aldedex.main.iam;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class CheckBoxCellRenderer extends JCheckBox implements
      TableCellRenderer {

   public CheckBoxCellRenderer(CreateUserPanel createUserPanel) {
   }

   public final Component getTableCellRendererComponent(JTable table,
         Object value, boolean isSelected, boolean hasFocus, int row,
         int column) {
      Boolean issel;
      if (value instanceof Boolean)
         issel = (Boolean) value;
      else {
         // Rows hold the strings "true" or "false"; Boolean.valueOf ticks the box only for "true"
         // in any letter case, and a null value gives false.
         issel = Boolean.valueOf((String) value);
      }
      setSelected(issel.booleanValue());

      if (isSelected) {
         setForeground(table.getSelectionForeground());

         setBackground(table.getSelectionBackground());
      } else {
         setForeground(table.getForeground());
         setBackground(table.getBackground());
      }
      super.setHorizontalAlignment(0);
      return this;
   }
}
