/*
 * Mouse listener for the editor's table. On a popup trigger it widens the current row selection to
 * span every column and shows the window's row popup at the pointer. Only press and release act;
 * other mouse events are ignored.
 */
package com.aldedex.main.celleditor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ListSelectionModel;

import net.solrovex.log.AppLog;

final class TablePopupListener implements MouseListener {
	private DirectCellEditor window;
	
	TablePopupListener(DirectCellEditor window) {
		this.window = window;
	}	
		
	@Override
	public final void mouseExited(MouseEvent event) {
	}

	@Override
	public final void mouseEntered(MouseEvent event) {
	}

	/**
	 * Release is handled as well as press because the popup trigger arrives on press on some
	 * platforms and on release on others; the body matches mousePressed.
	 */
	@Override
	public final void mouseReleased(MouseEvent event) {
		if (event.isPopupTrigger()) {
			try {
				int columnCount = 0;
				if ((columnCount = window.table.getColumnCount()) == -1) {
					return;
				}
				if (columnCount == 0) {
					return;
				}
				int selectedRow = 0;
				// It acts on the already selected row, not the row under the pointer, and does
				// nothing when there is no selected row or no column.
				if ((selectedRow = window.table.getSelectedRow()) == -1) {
					return;
				}
				window.table.setColumnSelectionInterval(0, columnCount - 1);
				ListSelectionModel lsm = window.table.getSelectionModel();
				lsm.setSelectionInterval(selectedRow, selectedRow);
				window.rowPopup.show(event.getComponent(), event.getX(), event.getY());
			} catch (Exception e) {
				AppLog.logError("Exception caught while showing the whole row selected. ", e);
			}
		}
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		if (event.isPopupTrigger()) {
			try {
				int columnCount = 0;
				if ((columnCount = window.table.getColumnCount()) == -1) {
					return;
				}
				if (columnCount == 0) {
					return;
				}
				int selectedRow = 0;
				if ((selectedRow = window.table.getSelectedRow()) == -1) {
					return;
				}
				window.table.setColumnSelectionInterval(0, columnCount - 1);
				ListSelectionModel lsm = window.table.getSelectionModel();
				lsm.setSelectionInterval(selectedRow, selectedRow);
				window.rowPopup.show(event.getComponent(), event.getX(), event.getY());
			} catch (Exception e) {
				AppLog.logError("Exception caught while showing the whole row selected. ", e);
			}
		}
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
	}
}
