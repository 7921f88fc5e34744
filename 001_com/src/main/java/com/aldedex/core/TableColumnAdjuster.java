package com.aldedex.core;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sizes the columns of a table to fit their header and cell contents.
 */
public class TableColumnAdjuster
{
	private static final int SPACING = 6;

	private final JTable table;

	public TableColumnAdjuster(JTable table)
	{
		this.table = table;
	}

	/**
	 * Gives each column the width of its widest header or cell.
	 */
	public void adjustColumns()
	{
		for (int column = 0; column < table.getColumnCount(); column++)
		{
			TableColumn tableColumn = table.getColumnModel().getColumn(column);
			TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
			if (headerRenderer == null && table.getTableHeader() != null)
			{
				headerRenderer = table.getTableHeader().getDefaultRenderer();
			}
			int width = 0;
			if (headerRenderer != null)
			{
				Component header = headerRenderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false, false, -1, column);
				width = header.getPreferredSize().width;
			}
			for (int row = 0; row < table.getRowCount(); row++)
			{
				Component cell = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
				width = Math.max(width, cell.getPreferredSize().width + table.getIntercellSpacing().width);
			}
			setColumnWidth(column, width + SPACING);
		}
	}

	/**
	 * Fixes the width of a column (view index). A width of 0 hides the column.
	 */
	public void setColumnWidth(int column, int width)
	{
		if (column >= table.getColumnCount())
		{
			return;
		}
		TableColumn tableColumn = table.getColumnModel().getColumn(column);
		if (width == 0)
		{
			tableColumn.setMinWidth(0);
			tableColumn.setMaxWidth(0);
		}
		else if (tableColumn.getMaxWidth() == 0)
		{
			tableColumn.setMaxWidth(Integer.MAX_VALUE);
		}
		tableColumn.setPreferredWidth(width);
		tableColumn.setWidth(width);
	}
}
