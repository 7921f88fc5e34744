/*
 * Lets a click in the group table's first column tick or untick a group by flipping the stored
 * string between "true" and "false" when the mouse is released; the other mouse events do nothing.
 */
package com.aldedex.main.iam;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class GroupCheckToggleListener implements MouseListener {
   private CreateUserPanel panel;

   GroupCheckToggleListener(CreateUserPanel panel) {
      this.panel = panel;
   }

   public final void mouseClicked(MouseEvent paramMouseEvent) {
   }

   public final void mousePressed(MouseEvent paramMouseEvent) {
   }

   // Toggles the "true"/"false" value of the check column on release.
   public final void mouseReleased(MouseEvent paramMouseEvent) {
      Point point = paramMouseEvent.getPoint();
      int col = this.panel.groupTable.columnAtPoint(point);
      // columnAtPoint returns -1 outside any column and rowAtPoint returns -1 below the last row,
      // so clicks on the name column or on empty space change nothing.
      if (col != 0) {
         return;
      }
      int row = this.panel.groupTable.rowAtPoint(point);
      if (row < 0) {
         return;
      }
      String val = String.valueOf(this.panel.groupTable.getValueAt(row, col));
      if (val.equalsIgnoreCase("true"))
         this.panel.groupTable.setValueAt("false", row, col);
      else
         this.panel.groupTable.setValueAt("true", row, col);
   }

   public final void mouseEntered(MouseEvent paramMouseEvent) {
   }

   public final void mouseExited(MouseEvent paramMouseEvent) {
   }
}
