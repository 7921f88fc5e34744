/*
 * Draws a cell as a centered checkbox, using the table's selection colours for selected rows and
 * returning the same instance for every cell.
 */
package com.aldedex.main.iam;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * This renderer class is responsible for showing the checkboxes in the table.
 * 
 */
@SuppressWarnings("serial")
public final class GroupCheckBoxRenderer extends JCheckBox implements
		TableCellRenderer {

	/**
	 * The UserGroupPanel argument is not kept.
	 */
	public GroupCheckBoxRenderer(UserGroupPanel userGroupPanel) {

	}

	public final Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		// A Boolean is used as it is; a String is parsed, ticking only "true" in any letter case.
		Boolean var = null;
		if (value instanceof Boolean) {
			var = (Boolean) value;
		} else {
			String svar = (String) value;
			var = Boolean.valueOf(svar);
		}
		this.setSelected(var.booleanValue());
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		super.setHorizontalAlignment(SwingConstants.CENTER);
		return this;
	}

}
