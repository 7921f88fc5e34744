/*
 * Toggles the first-column check box of UserGroupPanel's group table on mouse release, while the
 * other mouse events do nothing. Any Throwable is logged and shown against the main window.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import net.solrovex.log.AppLog;

final class GroupCheckBoxListener implements MouseListener {
	private UserGroupPanel panel;

	GroupCheckBoxListener(UserGroupPanel panel) {
		this.panel = panel;
		return;
	}

	public final void mouseClicked(MouseEvent e) {
		return;
	}

	public final void mousePressed(MouseEvent e) {
		return;
	}

	public final void mouseReleased(MouseEvent e) {
		try {
			Point point = e.getPoint();
			// only the first column holds the check box
			int columnNumber = panel.groupTable.columnAtPoint(point);
			if (columnNumber != 0)
				return;
			// A release below the last row gives -1 and is ignored.
			int rowNumber = panel.groupTable.rowAtPoint(point);
			if (rowNumber < 0)
				return;
			Object object = panel.groupTable.getValueAt(rowNumber,
					columnNumber);
			// String.valueOf lets a Boolean or a String cell be read alike. Boolean.TRUE or "TRUE"
			// become "true" and are set to "false", while anything else, null included as "null",
			// becomes "true". The new value is always written as a String.
			String isSelected = String.valueOf(object);
			if (isSelected.equalsIgnoreCase("true"))
				panel.groupTable.setValueAt("false", rowNumber,
						columnNumber);
			else
				panel.groupTable.setValueAt("true", rowNumber,
						columnNumber);
		} catch (Throwable ex) {
			AppLog.logErrorWithWindow("Exception while selecting check box for add to group.", ex,
					AppContext.sharedState.mainWindow);
		}
		return;
	}

	public final void mouseEntered(MouseEvent e) {
		return;
	}

	public final void mouseExited(MouseEvent e) {
		return;
	}
}
