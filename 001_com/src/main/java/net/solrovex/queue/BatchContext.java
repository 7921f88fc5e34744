/*
 * Bundles a queue index with its controller and caches that controller's queue table and the
 * table's model.
 */
package net.solrovex.queue;

import javax.swing.table.DefaultTableModel;

import net.solrovex.table.TableView;

public final class BatchContext {
	
	int index;
	QueueController batch;
	TableView connection;
	DefaultTableModel model;
	
	public BatchContext(int index, QueueController batch) {
		this.index = index;
		this.batch = batch;
		// Needs batch.queuePanel and its queueTable to be non-null when constructed.
		connection = batch.queuePanel.queueTable;
		model = batch.queuePanel.queueTable.getModel();
	}
}
