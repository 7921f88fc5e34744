/*
 * Describes a table of queue items. It gives parallel per-column arrays of names, types, classes,
 * titles, widths and alignments, and per-item values for rows, display, search and export. It also
 * lists the action sets for the menu, the toolbar and the context menu.
 */
package net.solrovex.queue;

import net.solrovex.table.ColumnType;

public interface TableSpec {

	public abstract String[] getColumnNames();
	
	public abstract String[] getColumnTypes();
	
	public abstract String[] getColumnClasses();
	
	public abstract String[] getColumnTitles();
	
	public abstract int[] getColumnWidths();
	
	public abstract int[] getMinWidths();
	
	public abstract int[] getMaxWidths();
	
	public abstract int[] getAlignments();

	/**
	 * Unlike the other value getters, this one also takes the processor that handles the item.
	 */
	public abstract Object[] getRowValues(QueueItem item, QueueItemProcessor processor);

	public abstract Object[] getDisplayValues(QueueItem item);

	public abstract Object[] getSearchValues(QueueItem item);

	public abstract Object[] getExportValues(QueueItem item);
	
	public abstract ColumnType[] getActions();
	
	public abstract ColumnType[] getMenuActions();
	
	public abstract ColumnType[] getToolbarActions();
	
	public abstract ColumnType[] getContextActions();
}
