/*
 * Renders table cells through one shared editor pane. It shows the trimmed string value in bold
 * 12-point Arial, using the table's own selected or normal colors.
 */
package com.aldedex.main.iam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class TextPaneTableCellRenderer implements TableCellRenderer {

	private JEditorPane editor;

	public TextPaneTableCellRenderer(IamPanel iamPanel) {

		editor = new JEditorPane();

	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {

		editor.setBackground(Color.WHITE);
		editor.setForeground(Color.BLUE);
		editor.setFont(new Font("Arial", Font.BOLD, 12));
		// Values must be Strings; a null value shows as empty text.
		editor.setText(value == null ? "" : ((String) (value)).trim());
		if (value != null && value.toString().length() > 0) {
			// Row height in pixels is set to the untrimmed text length, so a 120-character value
			// makes its row 120 pixels tall; null or empty values keep the current height.
			table.setRowHeight(row, value.toString().length());
		}
		if (isSelected) {
			editor.setForeground(table.getSelectionForeground());
			editor.setBackground(table.getSelectionBackground());
		} else {
			editor.setForeground(table.getForeground());
			editor.setBackground(table.getBackground());
		}
		return editor;
	}

}
