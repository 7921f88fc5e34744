/*
 * Reacts to double presses on a QueuePanel's success table. After checking that a model and rows
 * exist, that the press hit the table, and that a row is selected, it looks up the "Display Name"
 * column of the selected row.
 */
package net.solrovex.queue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Handle double click event on the table.
 */
final class TableDoubleClickListener implements MouseListener {

	private QueuePanel owner;

	TableDoubleClickListener(QueuePanel owner) {
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent e) {

	}

	/**
	 * Handled on press, so the second press of a double click triggers it. Anything thrown along
	 * the way, such as reading a cell when findColumn returns -1 for a missing column, is caught
	 * and ignored.
	 */
	public final void mousePressed(MouseEvent e) {
		/* handle only if double clicked. */
		if (e.getClickCount() == 2) {
			try {
				if (owner.successTable.getModel() == null) {
					return;
				}

				if (owner.successTable.getModel().getRowCount() <= 0) {
					return;
				}

				Point p = e.getPoint();
				int row = owner.successTable.getTable().rowAtPoint(p);
				int col = owner.successTable.getTable().columnAtPoint(p);
				// Returns only when both lookups miss, so a press below the rows but within a
				// column still goes on to the selected-row check.
				if (row == -1 && col == -1) {
					return;
				}

				int qiColumn = owner.successTable.getModel().findColumn(
						"Display Name");

				// Uses the current selection, not the row under the pointer, to choose the row
				// read below.
				int currentSelectedRow = owner.successTable.getTable()
						.getSelectedRow();

				if (currentSelectedRow == -1)
					return;

				// the display name of the selected row is read but not used
				owner.successTable.getModel()
						.getValueAt(currentSelectedRow, qiColumn);
			} catch (Throwable e2) {

			}
		}
	}

	public final void mouseReleased(MouseEvent e) {
	}

	public final void mouseEntered(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {
	}

}
