/*
 * Shows a cell's text beside the group image, on top of the default cell look.
 */
package com.aldedex.main.iam;

import java.awt.Component;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This renderer class is responsible for showing the column values with a
 * group icon.
 * 
 */
@SuppressWarnings("serial")
public final class GroupIconCellRenderer extends DefaultTableCellRenderer {

	private Icon icon = null;

	public GroupIconCellRenderer(UserGroupPanel userGroupPanel) {

	}

	public final Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {

		// The image is looked up and a new icon is built on every render call; the cell value must
		// be a String, or the cast below fails.
		URL inImgUrl = UserGroupPanel.class.getResource("/images/group.png");
		icon = new ImageIcon(inImgUrl);
		JLabel label = (JLabel) super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);
		label.setIcon(icon);
		label.setText((String) value);
		return label;
	}
}
