/*
 * Shared DefaultTableModel base for the table views; the one-argument constructor starts with no
 * rows and no columns.
 */
package net.solrovex.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

class BaseTableModel extends DefaultTableModel {
	BaseTableModel(TableView v, String[][] data, String[] columnNames) {
        super(data, columnNames);
    }

   
	BaseTableModel(TableView v) {
    }

    public final Vector getColumnIdentifiers() {
        // This is the model's own name vector, not a copy, so TableView.clearAll's edits change
        // the model directly.
        return columnIdentifiers;
    }
}
