/*
 * Shows the policy popup menu, with its delete and edit items made visible, when a popup trigger
 * lands on an already selected row of the IAM panel's users table. Pressed and released both run
 * the same check because platforms differ on which of the two reports the popup trigger. A
 * RuntimeException is logged without a window, and the other mouse events do nothing.
 */
package com.aldedex.main.iam;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import net.solrovex.log.AppLog;

final class TablePopupMouseListener implements MouseListener {
	private IamPanel panel;

	TablePopupMouseListener(IamPanel panel) {
		this.panel = panel;
		return;
	}

	public final void mouseClicked(MouseEvent me) {
		return;
	}

	public final void mousePressed(MouseEvent me) {
		try {
			if (!me.isPopupTrigger()) {
				return;
			}
			Point point = me.getPoint();
			int columnIndex = this.panel.usersTable.columnAtPoint(point);
			// Points outside any column or row give -1 and are ignored.
			if (columnIndex < 0)
				return;
			int rowIndex = this.panel.usersTable.rowAtPoint(point);
			if (rowIndex < 0)
				return;
			// A trigger on an unselected row shows nothing; the row is not selected here.
			boolean selected = this.panel.usersTable.isRowSelected(rowIndex);
			if (selected) {
				this.panel.policyPopupMenu.setVisible(true);
				this.panel.policyPopupMenu.show(me.getComponent(), me.getX(), me.getY());
				this.panel.deletePolicyItem.setVisible(true);
				this.panel.editPolicyItem.setVisible(true);
			}
			return;
		} catch (RuntimeException e) {
			AppLog.logError("Exception caught while handling mouse pressed event on table of IAM Panel : ",
					e);
		}
		return;
	}

	public final void mouseReleased(MouseEvent me) {
		try {
			// Same test as mousePressed, for platforms that report the trigger on release.
			if (!me.isPopupTrigger()) {
				return;
			}
			Point point = me.getPoint();
			int columnIndex = this.panel.usersTable.columnAtPoint(point);
			if (columnIndex < 0)
				return;
			int rowIndex = this.panel.usersTable.rowAtPoint(point);
			if (rowIndex < 0)
				return;
			boolean selected = this.panel.usersTable.isRowSelected(rowIndex);
			if (selected) {
				this.panel.policyPopupMenu.setVisible(true);
				this.panel.policyPopupMenu.show(me.getComponent(), me.getX(), me.getY());
				this.panel.deletePolicyItem.setVisible(true);
				this.panel.editPolicyItem.setVisible(true);
			}
			return;
		} catch (RuntimeException e) {
			AppLog.logError(
					"Exception caught while handling mouse released event on Table of IAM Panel : ",
					e);
		}
		return;
	}

	public final void mouseEntered(MouseEvent me) {
		return;
	}

	public final void mouseExited(MouseEvent me) {
		return;
	}
}
