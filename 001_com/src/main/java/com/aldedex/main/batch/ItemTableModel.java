/*
 * Supplies the queue library with column layouts and per-item row values for a queue table whose
 * rows all share one type label. Layouts are kept as parallel arrays of names, column types and
 * widths for four views: live queue, summary, detail and export. Each getter returns one of these
 * arrays as stored. The row-value methods fill arrays from a QueueItem's fields in the column
 * order of those views.
 */
package com.aldedex.main.batch;

import net.solrovex.queue.BatchWorker;
import net.solrovex.queue.QueueItem;
import net.solrovex.queue.QueueItemProcessor;
import net.solrovex.queue.TableSpec;

public final class ItemTableModel implements TableSpec {

	private String type;
	/**
	 * The live queue view has six columns. The last, hidden one holds the BatchWorker that runs
	 * the item.
	 */
	private String[] columnNames = { "Item Name", "Id", "Progress", "Type",
			"Status", "RunnableQueueItem" };
	private net.solrovex.table.ColumnType[] columnTypes = {
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.PROGRESSBAR,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.HIDDEN };
	private int[] columnWidths = { 350, 80, 100, -1, -1, 0 };
	private String[] summaryColumnNames = { "Item Name", "Id", "Start Time",
			"End Time", "Time Taken", "Type", "Status" };
	private int[] summaryColumnWidths = { 300, 80, -1, -1, -1, -1, -1 };
	private String[] detailColumnNames = { "Item Name", "Id", "Start Time",
			"End Time", "Time Taken", "Type", "Status", "Status Reason" };
	private int[] detailColumnWidths = { 300, 80, -1, -1, -1, -1, -1, -1 };
	private String[] exportColumnNames = { "Item Name", "Id", "Start Time",
			"End Time", "Time Taken", "Type", "Status", "Status Reason" };
	private int[] exportColumnWidths = { 300, 80, -1, -1, -1, -1, -1, -1 };
	private net.solrovex.table.ColumnType[] summaryColumnTypes = {
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING };
	private net.solrovex.table.ColumnType[] detailColumnTypes = {
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING };
	private net.solrovex.table.ColumnType[] exportColumnTypes = {
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING,
			net.solrovex.table.ColumnType.STRING };

	ItemTableModel(String type) {
		this.type = type;
	}

	@Override
	public final String[] getColumnNames() {
		return columnNames;
	}

	/**
	 * Despite the getter name, this returns the summary view's column names. The next two return
	 * the detail and export names.
	 */
	@Override
	public final String[] getColumnTypes() {
		return summaryColumnNames;
	}

	@Override
	public final String[] getColumnClasses() {
		return detailColumnNames;
	}

	@Override
	public final String[] getColumnTitles() {
		return exportColumnNames;
	}

	/**
	 * These four getters return the column type arrays of the live, summary, detail and export
	 * views, in that order.
	 */
	@Override
	public final net.solrovex.table.ColumnType[] getActions() {
		return columnTypes;
	}

	@Override
	public final net.solrovex.table.ColumnType[] getMenuActions() {
		return summaryColumnTypes;
	}

	@Override
	public final net.solrovex.table.ColumnType[] getToolbarActions() {
		return detailColumnTypes;
	}

	@Override
	public final net.solrovex.table.ColumnType[] getContextActions() {
		return exportColumnTypes;
	}

	/**
	 * Builds a live-queue row with the group text as item name, the key as id, a fixed Pending
	 * progress text, the type, the status, and a BatchWorker pairing the item with its processor.
	 * It also sets the item's progress bar text to Pending.
	 */
	@Override
	public final Object[] getRowValues(final QueueItem q,
			final QueueItemProcessor p) {
		Object[] obj = new Object[8];
		obj[0] = q.getGroup();
		obj[1] = q.getKey();
		obj[2] = "Pending";
		obj[3] = type;
		obj[4] = q.getStatus();
		obj[5] = new BatchWorker(q, p);
		q.getProgressBar().setString("Pending");
		return obj;
	}

	/**
	 * Follows summaryColumnNames by position, so the item's description, destination and source
	 * fill the start time, end time and time-taken columns.
	 */
	@Override
	public final Object[] getDisplayValues(final QueueItem q) {
		Object[] obj = new Object[8];
		obj[0] = q.getGroup();
		obj[1] = q.getKey();
		obj[2] = q.getDescription();
		obj[3] = q.getDestination();
		obj[4] = q.getSource();
		obj[5] = type;
		obj[6] = q.getStatus();
		return obj;
	}

	/**
	 * Same as the summary row, with the item's path added as the eighth value under Status Reason.
	 * The task classes store failure reasons such as Interrupted in that path.
	 */
	@Override
	public final Object[] getSearchValues(final QueueItem q) {
		Object[] obj = new Object[8];
		obj[0] = q.getGroup();
		obj[1] = q.getKey();
		obj[2] = q.getDescription();
		obj[3] = q.getDestination();
		obj[4] = q.getSource();
		obj[5] = type;
		obj[6] = q.getStatus();
		obj[7] = q.getPath();
		return obj;
	}

	@Override
	public final Object[] getExportValues(final QueueItem q) {
		Object[] obj = new Object[8];
		obj[0] = q.getGroup();
		obj[1] = q.getKey();
		obj[2] = q.getDescription();
		obj[3] = q.getDestination();
		obj[4] = q.getSource();
		obj[5] = type;
		obj[6] = q.getStatus();
		obj[7] = q.getPath();
		return obj;
	}

	/**
	 * Width getters likewise return the live, summary, detail and export width arrays in order.
	 */
	@Override
	public final int[] getColumnWidths() {
		return columnWidths;
	}

	@Override
	public final int[] getMinWidths() {
		return summaryColumnWidths;
	}

	@Override
	public final int[] getMaxWidths() {
		return detailColumnWidths;
	}

	@Override
	public final int[] getAlignments() {
		return exportColumnWidths;
	}
}
