/*
 * Renders each group-name cell as the default label with a group icon placed next to the name.
 */
package com.aldedex.main.iam;

import java.awt.Component;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class GroupCellRenderer extends DefaultTableCellRenderer {
   private Icon icon = null;

   public GroupCellRenderer(CreateUserPanel createUserPanel) {
   }

   public final Component getTableCellRendererComponent(JTable table,
         Object value, boolean isSelected, boolean hasFocus, int row,
         int column) {
      // The icon is loaded on each call from the classpath resource /images/group.png, found
      // through UserGroupPanel's class.
      URL iconURL = UserGroupPanel.class
            .getResource("/images/group.png");

      this.icon = new ImageIcon(iconURL);

      JLabel groupLabel = (JLabel) super.getTableCellRendererComponent(table,
            value, isSelected, hasFocus, row, column);
      groupLabel.setIcon(this.icon);
      // The value is cast to String, matching the group names GroupLoader adds.
      groupLabel.setText((String) value);
      return groupLabel;
   }
}
