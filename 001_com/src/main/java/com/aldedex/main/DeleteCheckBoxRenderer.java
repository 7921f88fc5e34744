package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class is helper class to render check box
 */
public final class DeleteCheckBoxRenderer extends JCheckBox implements TableCellRenderer {

	/**
	 * constructor
	 * 
	 * @param attributePanel
	 *            DeleteAttributePanel
	 */
	public DeleteCheckBoxRenderer(final DeleteAttributePanel attributePanel) {
	}

	/**
	 * get the table cell renderer component
	 * 
	 * @param table
	 *            JTable
	 * @param value
	 *            Object
	 * @param isSelected
	 *            isSelected
	 * @param hasFocus
	 *            hasFocus
	 * @param rowIndex
	 *            rowIndex of table
	 * @param colIndex
	 *            colIndex of a table
	 */
	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, final int rowIndex, final int colIndex) {
		// One check box instance renders every cell. Its state and colours are reset on each call,
		// so no cell keeps another cell's look.
		try {
			setSelected((Boolean) value);
			// Selection colours are copied from the table, so the check box cell matches the
			// highlight of the rest of its row.
			if (isSelected) {
				setForeground(table.getSelectionForeground());
				setBackground(table.getSelectionBackground());
			} else {
				setForeground(table.getForeground());
				setBackground(table.getBackground());
			}
			return this;
		} catch (final RuntimeException e) {
			final String stacktrace = SdbUtils.getStackTraceString(e);
			DeleteAttributePanel.errorLogger.error(
					"Exception caught while getTableCellRendererComponent " + e.getMessage()+ " Stacktrace " + stacktrace +" and the cause is "+e.getCause());
		}
		return null;
	}
}
