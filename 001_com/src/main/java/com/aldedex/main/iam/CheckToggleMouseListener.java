/*
 * Toggles a checkbox in the add-users table when the mouse is released over column 0, writing the
 * opposite string back into the model.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class CheckToggleMouseListener implements MouseListener {

	private AddUsersToGroupPanel panel = null;

	CheckToggleMouseListener(AddUsersToGroupPanel panel) {

		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {

	}

	@Override
	public final void mousePressed(MouseEvent e) {

	}

	@Override
	public final void mouseReleased(MouseEvent e) {

		try {

			Point point = e.getPoint();
			// Clicks on the user name column change nothing.
			int col = panel.userTable.columnAtPoint(point);
			if (col != 0) {
				return;
			}

			// A release below the last row gives row -1 and is ignored.
			int row = panel.userTable.rowAtPoint(point);
			if (row < 0) {
				return;
			}
			// String.valueOf turns a null cell into "null", which counts as unticked, so the
			// toggle sets that cell to "true".
			String value = String.valueOf(panel.userTable.getValueAt(row, col));

			if (value.equalsIgnoreCase("true")) {
				panel.userTable.setValueAt("false", row, col);
			} else {
				panel.userTable.setValueAt("true", row, col);
			}
		} catch (Throwable error) {

			AppLog.logErrorWithWindow("Exception while selecting users.", error,
					AppContext.sharedState.mainWindow);
		}
	}

	@Override
	public final void mouseEntered(MouseEvent e) {

	}

	@Override
	public final void mouseExited(MouseEvent e) {

	}
}
