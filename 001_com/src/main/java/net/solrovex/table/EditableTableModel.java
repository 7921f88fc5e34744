/*
 * Table model filled from a string array. Its editing and column classes follow the owning
 * TableView's flags, so one column can be kept read-only and one shown as images.
 */
package net.solrovex.table;

import javax.swing.ImageIcon;

final class EditableTableModel extends BaseTableModel {
	
    private TableView tableview;

    EditableTableModel(TableView tablev, String[][] xValues, String[] xNames) {
        super(tablev, xValues, xNames);
        tableview = tablev;
    }

    public final boolean isCellEditable(int row, int column) {
        // Here the column index is compared, so that whole column is read-only.
        if (column == tableview.nonEditableColumn) {
            return false;
        }
        return tableview.editable;
    }

    public final Class getColumnClass(int col) {
        try {
            if (col == tableview.imageColumn) {
                return ImageIcon.class;
            }
            // The class of row 0 decides the column class. An empty model or a null first cell
            // throws, and String is used instead.
            return getValueAt(0, col).getClass();
        }
        catch (Exception e) {
            return String.class;
        }
    }

}
