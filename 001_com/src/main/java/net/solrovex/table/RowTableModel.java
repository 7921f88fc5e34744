/*
 * Empty model that TableView uses until columns are added. Editing and column classes follow the
 * view's flags, as in EditableTableModel.
 */
package net.solrovex.table;

import javax.swing.ImageIcon;

final class RowTableModel extends BaseTableModel {
	
    private TableView tableview;

    RowTableModel(TableView v) {
        super(v);
        tableview = v;
    }

    public final boolean isCellEditable(int row, int column) {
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
            // Row 0 picks the class. With no rows the lookup throws, and String is used.
            return getValueAt(0, col).getClass();
        }
        catch (Exception e) {
            return String.class;
        }
    }

}
