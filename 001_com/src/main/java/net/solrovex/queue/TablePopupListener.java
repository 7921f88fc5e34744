package net.solrovex.queue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.table.DefaultTableModel;

/**
 * Handle right mouse clicked on the table for pop up menu.
 */
final class TablePopupListener implements MouseListener {

	private QueuePanel owner;

	TablePopupListener(QueuePanel owner) {
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent e) {

	}

	/**
	 * Popup triggers arrive on press on some platforms and on release on others, so both handlers
	 * do the same work.
	 */
	public final void mousePressed(MouseEvent e) {
		/* handle only if right mouse clicked. */
		if (e.isPopupTrigger()) {
			// The model is read before any check. A null model is allowed and only keeps the menu
			// from showing.
			DefaultTableModel model = owner.queueTable.getModel();

			Point p = e.getPoint();
			int row = owner.queueTable.getTable().rowAtPoint(p);
			int col = owner.queueTable.getTable().columnAtPoint(p);

			if (row < 0) {
				/* disable pop up if outside table area is right mouse clicked. */
				owner.popupMenu.setVisible(false);
				return;
			}

			/* selection has to be done for table, if right mouse click */
			owner.queueTable.getTable().changeSelection(row, col, false, false);

			/* if no rows or columns then return */
			if (model == null || model.getColumnCount() <= 0
					|| model.getRowCount() <= 0) {
				return;
			}
			// Shown only for a non-empty model, and after the clicked cell is selected so menu
			// actions apply to that row.
			owner.popupMenu.setVisible(true);

			owner.popupMenu.show(e.getComponent(), e.getX(), e.getY());

		}

	}

	/**
	 * Mirrors mousePressed; keep both in step.
	 */
	public final void mouseReleased(MouseEvent e) {

		/* handle only if right mouse clicked. */
		if (e.isPopupTrigger()) {
			DefaultTableModel model = owner.queueTable.getModel();

			Point p = e.getPoint();
			int row = owner.queueTable.getTable().rowAtPoint(p);
			int col = owner.queueTable.getTable().columnAtPoint(p);

			if (row < 0) {
				/* disable pop up if outside table area is right mouse clicked. */
				owner.popupMenu.setVisible(false);

				return;
			}

			/* selection has to be done for table, if right mouse click */
			owner.queueTable.getTable().changeSelection(row, col, false,
					false);

			/* if no rows or columns then return */
			if (model == null || model.getColumnCount() <= 0
					|| model.getRowCount() <= 0) {
				return;
			}
			owner.popupMenu.setVisible(true);

			owner.popupMenu.show(e.getComponent(), e.getX(), e.getY());

		}

	}

	public final void mouseEntered(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {
	}
}
