package net.solrovex.table;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * This class implements a table which will be used to display row
 * header.
 * <p/>
 */
final class RowHeaderTable extends JTable {
    
    /**
     * Define the main table that relates to the row header
     */
    private JTable mainTable = null;
    
    private TableView tableView;

    /**
     * Constructor.
     * 
     * @param table
     *            JTable
     */
    public RowHeaderTable(TableView view, JTable table) {
        tableView = view;
        mainTable = table;
        // This must come before setModel, or sharing the main model would create a copy of every
        // data column.
        setAutoCreateColumnsFromModel(false);
        setModel(mainTable.getModel());
        setAutoscrolls(false);
        // Add a column.
        TableColumn col = new TableColumn();
        // A single bare column drawn with the header's renderer, so numbers look like header
        // cells, 40 wide; getValueAt supplies the content.
        addColumn(col);
        // Get the header value.
        this.getColumnModel().getColumn(0).setCellRenderer(
                mainTable.getTableHeader().getDefaultRenderer());
        // Set the width.
        this.getColumnModel().getColumn(0).setPreferredWidth(40);
        // Set the size of the table.
        setPreferredScrollableViewportSize(getPreferredSize());
    }

    /**
     * This method decides whether a cell can be edited.
     * 
     * @param row
     *            Specified row
     * @param column
     *            Specified column
     * @return whether the cell is editable
     */
    public final boolean isCellEditable(int row, int column) {
        if (column == tableView.nonEditableColumn) {
            return false;
        }
        return false;
    }

    /**
     * This method returns the row number, starting at 1.
     * 
     * @param row
     *            Index of the row
     * @param column
     *            Index of the column
     * @return object value
     */
    public final Object getValueAt(int row, int column) {
        // Shows the view position, so the first row reads 1 regardless of sorting or model
        // content.
        return Integer.valueOf(row + 1);
    }

    /**
     * This method is used to get the height of a row.
     * 
     * @param row
     *            Integer value
     * @return Integer value
     */
    public final int getRowHeight(int row) {
        // Every header row takes the main table's uniform row height; per-row heights there are
        // not followed.
        return mainTable.getRowHeight();
    }

}
