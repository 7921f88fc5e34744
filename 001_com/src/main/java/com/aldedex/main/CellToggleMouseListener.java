package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This class is helper class to toggle check box selection
 */
final class CellToggleMouseListener implements MouseListener {

	/**
	 * DeleteAttributePanel instance
	 */
	private DeleteAttributePanel attributePanel;

	/**
	 * constructor
	 * 
	 * @param attributePanel
	 *            DeleteAttributePanel
	 */
	CellToggleMouseListener(final DeleteAttributePanel attributePanel) {
		this.attributePanel = attributePanel;
	}

	/**
	 * mouse clicked
	 * 
	 * @param e
	 *            MouseEvent
	 */
	@Override
	public final void mouseClicked(final MouseEvent e) {
	}

	/**
	 * mouse pressed
	 * 
	 * @param e
	 *            MouseEvent
	 */
	@Override
	public final void mousePressed(final MouseEvent e) {
	}

	/**
	 * mouse released
	 * 
	 * @param e
	 *            MouseEvent
	 */
	@Override
	public final void mouseReleased(final MouseEvent e) {
		// Toggling happens on mouse release. A release outside any row or column returns before
		// the model is read.
		final Point point = e.getPoint();
		final int rowAtPoint = this.attributePanel.attributeTable.rowAtPoint(point);
		if (rowAtPoint < 0)
			return;
		final int columnAtPoint = this.attributePanel.attributeTable.columnAtPoint(point);
		if (columnAtPoint < 0)
			return;
		/* get data at that location from the attribute table */
		Boolean editValue = null;
		try {
			editValue = (Boolean) this.attributePanel.tableModel.getValueAt(rowAtPoint, columnAtPoint);
		} catch (final ArrayIndexOutOfBoundsException aioe) {
			final String message = "The Exception caught whlle getting value from GRID to show multi value "
					+ aioe.getMessage();
			final String logLevel = SdbConfig.logLevel;
			SdbUtils.logDebug(message);
		}
		// A null cell is left unchanged.
		if (editValue == null) {
			return;
		}
		// The flag flips each time. setValueAt fires a model change, so the check box is redrawn
		// with the new state.
		if (editValue.booleanValue() == true) {
			/* set value in the Table */
			try {
				this.attributePanel.tableModel.setValueAt(Boolean.valueOf("false"), rowAtPoint, columnAtPoint);
			} catch (final ArrayIndexOutOfBoundsException IOE) {
				final String logLevel = SdbConfig.logLevel;
				SdbUtils.logDebug("Exception caught while setting value to Table");
			}
			return;
		} else {
			try {
				/* set value in the Table */
				this.attributePanel.tableModel.setValueAt(Boolean.valueOf("true"), rowAtPoint, columnAtPoint);
			} catch (final ArrayIndexOutOfBoundsException IOE) {
				final String logLevel = SdbConfig.logLevel;
				SdbUtils.logDebug("Exception caught while setting value to Table");
			}
			return;
		}
	}

	/**
	 * mouse entered
	 * 
	 * @param e
	 *            MouseEvent
	 */
	@Override
	public final void mouseEntered(final MouseEvent e) {
	}

	/**
	 * mouse exited
	 * 
	 * @param e
	 *            MouseEvent
	 */
	@Override
	public final void mouseExited(final MouseEvent e) {
	}

}
