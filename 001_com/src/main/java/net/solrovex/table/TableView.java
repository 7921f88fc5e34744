package net.solrovex.table;

import java.awt.Window;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

/**
 *This is a class for Table view which provides to create an row header and TableView.In this class it is also possible to add and delete rows and columns(also 
 * starts/stops the repainting process of rows and columns.
 * <p/> 

 */
public final class TableView {
	/**
	 * Table for View
	 */
    JTable table = null;
    /**
	 * Model for table
	 */
    private BaseTableModel model = null; 
    /**
	 * Scroll pane for Table
	 */
    private JScrollPane scrollPane = null;
    /**
	 * Contains the ColumnType in form of array
	 */
    private ColumnType[] columnTypes = null; 
    /**
	 * Contains the column width in form of array
	 */
    private int[] columnWidths = null;
    /**
	 * Contains the column value of ProgressBar type in Vector
	 */
    private Vector progressColumns = new Vector();
    /**
	 *Boolean to update the table repainting
	 */
    boolean updating = false; 
    /**
	 *Boolean to make the table editable/non editable
	 */
    boolean editable = false; 
    /**
	 *Column position for image
	 */
    int imageColumn = -1; 
    /**
	 *Column position that is never editable
	 */
    int nonEditableColumn = -1;

    /**
     *Constructor for table model creation 
     * @param columns the column of table
     */
    public TableView(String[] columns, ColumnType[] columnTypes,
            int[] columnWidths) {
    	// Both arrays must be stored before setCellRenderers, which reads columnTypes[i] and
    	// columnWidths[i] for every column. Each array needs at least as many entries as there are
    	// columns. columnWidths may be null, which gives 300 per column.
    	this.columnWidths = columnWidths;
        this.columnTypes = columnTypes;
        createComponents();
        // Replaces the RowTableModel made by createComponents. configureTable must run after this
        // so the table and row header use this model, and setCellRenderers needs its columns to
        // exist.
        model = new EditableTableModel(this, null, columns);
        configureTable();
        setCellRenderers();
        setRowHeader();
    }
    /**
     *Constructor for added row header creation.
     */
    public TableView() {
        createComponents();
        configureTable();
        setRowHeader();
    }

    /**
     *Constructor for an editable table with an image column at position 1.
     */
    public TableView(boolean b, int column, int nonEditable) {
        // Column 1 both reports ImageIcon as its class and is the one column the model refuses to
        // edit; every other cell is editable.
        this.imageColumn = 1;
        this.editable = true;
        this.nonEditableColumn = 1;
        createComponents();
        configureTable();
        setRowHeader();
    }

    /**
     * Containers should hold this rather than the bare table, because the row numbers live on the
     * scroll pane.
     */
    public final JComponent getScrollPane() {
        return scrollPane;
    }

    /**
     *Setting the column or a TableView.
     * @param type to set column
     * 
     * @param columnType ColumnType of column
     */
    public final void setColumnType(String type, ColumnType columnType) {
        // The column is added to the model first, then found by name. findColumn returns the first
        // match, so a repeated name configures the earlier column. The model index is then used as
        // a view index, which holds while columns keep model order. PROGRESSBAR, IMAGE, STRING and
        // NONE get no renderer or width here.
        TableColumn column;
        model.addColumn(type);
        int modelcolumn = model.findColumn(type);
        if (modelcolumn == -1) {
            return;
        }
        if (columnType.equals(ColumnType.SIZE)) {
            SizeRenderer sizeRenderer = new SizeRenderer(this);
            column = table.getColumn(table.getColumnModel()
                    .getColumn(modelcolumn).getHeaderValue());
            column.setPreferredWidth(300);
            column.setMaxWidth(300);
            column.setMinWidth(250);
            column.setCellRenderer(sizeRenderer);
        }
        else if (columnType.equals(ColumnType.DATE)) {
            DateRenderer dateRenderer = new DateRenderer(this);
            column = table.getColumn(table.getColumnModel()
                    .getColumn(modelcolumn).getHeaderValue());
            column.setPreferredWidth(300);
            column.setMaxWidth(300);
            column.setMinWidth(250);
            column.setCellRenderer(dateRenderer);
        }
        else if (columnType.equals(ColumnType.ROW_HEADER)) {
            RowHeaderRenderer rowHeaderRenderer = new RowHeaderRenderer(this);
            column = table.getColumn(table.getColumnModel()
                    .getColumn(modelcolumn).getHeaderValue());
            column.setPreferredWidth(300);
            column.setMaxWidth(300);
            column.setMinWidth(250);
            column.setCellRenderer(rowHeaderRenderer);
        }
        else if (columnType.equals(ColumnType.CHECKBOX)) {
            CheckBoxRenderer checkBoxRenderer = new CheckBoxRenderer(this);
            column = table.getColumn(table.getColumnModel()
                    .getColumn(modelcolumn).getHeaderValue());
            column.setPreferredWidth(20);
            column.setMaxWidth(20);
            column.setMinWidth(20);
            column.setCellRenderer(checkBoxRenderer);
        }
        else if (columnType.equals(ColumnType.HIDDEN)) {
            column = table.getColumn(table.getColumnModel()
                    .getColumn(modelcolumn).getHeaderValue());
            // Width, preferred, minimum and maximum are all 0 so auto-resize cannot hand the
            // column any space.
            column.setWidth(0);
            column.setPreferredWidth(0);
            column.setMaxWidth(0);
            column.setMinWidth(0);
        }
    }

    /**
     * The scroll pane is created here, so setRowHeader and getScrollPane depend on this running
     * first.
     */
    private void configureTable() {
        table.setModel(model);
        scrollPane = new JScrollPane(table);
        table.getTableHeader();
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        table.setAutoCreateRowSorter(true);
        table.setFillsViewportHeight(true);
    }

    private void createComponents() {
        table = new StripedTable(this);
        table.addMouseListener(new TooltipMouseListener(this));
        model = new RowTableModel(this);
    }

    /**
     *Set the cell renderer.
     */
    private void setCellRenderers() {
        // Walks the table's current columns once, using i as both view and model index. Preferred
        // width is 300 unless columnWidths gives one; -1 leaves the column's width alone. Any
        // exception stops the loop, leaving later columns with default renderers, and is shown in
        // an error dialog.
        TableColumn column = null;
        try {
            AppLog.logNotice("Enter- setCellrender operation started");
            for (int i = 0; i < table.getColumnCount(); i++) {
                int cellWidth = 300;
                if (columnWidths != null) {
                    cellWidth = columnWidths[i];
                }
                ColumnType columnType = columnTypes[i];
                TableCellRenderer renderer;

                if (columnType.equals(ColumnType.SIZE)) {
                    renderer = new SizeRenderer(this);
                    column = table.getColumn(table.getColumnModel().getColumn(i)
                            .getHeaderValue());
                    column.setCellRenderer(renderer);
                }
                else if (columnType.equals(ColumnType.DATE)) {
                    renderer = new DateRenderer(this);
                    column = table.getColumn(table.getColumnModel().getColumn(i)
                            .getHeaderValue());
                    column.setCellRenderer(renderer);
                }
                else if (columnType.equals(ColumnType.ROW_HEADER)) {
                    renderer = new RowHeaderRenderer(this);
                    column = table.getColumn(table.getColumnModel().getColumn(i)
                            .getHeaderValue());
                    column.setCellRenderer(renderer);
                }
                else if (columnType.equals(ColumnType.CHECKBOX)) {
                    renderer = new CheckBoxRenderer(this);
                    column = table.getColumn(table.getColumnModel().getColumn(i)
                            .getHeaderValue());
                    column.setCellRenderer(renderer);
                }
                else if (columnType.equals(ColumnType.PROGRESSBAR)) {
                    renderer = new ProgressBarRenderer(this);
                    column = table.getColumn(table.getColumnModel().getColumn(i)
                            .getHeaderValue());
                    column.setCellRenderer(renderer);
                    // Recorded for RepaintTask, which repaints these columns while updating is
                    // true.
                    progressColumns.add(i);
                }
                else if (columnType.equals(ColumnType.HIDDEN)) {
                    column = table.getColumn(table.getColumnModel().getColumn(i)
                            .getHeaderValue());
                    // Zeroed so the preferred width set below is 0 too.
                    cellWidth = 0;
                    column.setWidth(0);
                    column.setMinWidth(0);
                    column.setMaxWidth(0);
                }
                else {
                    renderer = new TooltipRenderer(this);
                    column = table.getColumn(table.getColumnModel().getColumn(i)
                            .getHeaderValue());
                    column.setCellRenderer(renderer);
                }

                if (cellWidth != -1) {
                    column.setPreferredWidth(cellWidth);
                }
            }
        }
        catch (Exception e) {
            AppLog.logErrorWithWindow("Exception while SetCellRender()", e,
                    (Window) DomainCsvExporter.findTopWindow(table.getParent()));
        }
    }

    /**
     *Set the row header to a TableView.
     */
    private void setRowHeader() {
        RowHeaderTable rowHeaderTable2 = new RowHeaderTable(this, table);
        scrollPane.setRowHeaderView(rowHeaderTable2);
    }

    /**
     *Stops the repainting process on Table.
     */
    public final void stopUpdating() {
        // RepaintTask checks this flag once per pass, so its thread ends after finishing the
        // current pass and sleep.
        updating = false;
    }

    /**
     *Starts the repainting process on Table.
     */
    public final void startUpdating() {
        // Every call starts another thread, so calling twice without stopUpdating runs two repaint
        // loops.
        updating = true;
        ( new RepaintTask(this, table, progressColumns)).start2();
    }

    public final JTable getTable() {
        return table;
    }

    public final DefaultTableModel getModel() {
        return ( DefaultTableModel) model;
    }

    public final DefaultTableModel getTableModel() {
        return getModel();
    }

    /**
     *Removes the columns and rows of the table (same as clearAll).
     */
    public final void doEmptyTableModel() {
        clearAll();
    }

    public final void clearModel() {
        clearAll();
    }

    /**
     *Ends a running cell edit, keeping the edited value in the model.
     */
    public final void commitEdits() {
        if (table.isEditing() && !table.getCellEditor().stopCellEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
    }

    public final void prepareTable() {
        commitEdits();
    }

    /**
     *Removes the rows of a Table.
     */
    public final void clear() {
        // Rows are dropped straight from the data vector, which fires no event.
        // fireTableDataChanged is needed for the table, sorter and row header to see zero rows.
        table.clearSelection();
        if (model.getRowCount() > 0) {
            ( ( DefaultTableModel)model).getDataVector()
                    .removeAllElements();
        }
        model.fireTableDataChanged();
    }

    /**
     *Deletes the columns and rows of table
     */
    public final void clearAll() {
        // Removes view column 0 until none remain. Each time it deletes that model column from the
        // identifiers and from every row, then shifts later model indexes down. Example: removing
        // model column 2 of 5 turns indexes 3 and 4 into 2 and 3.
        while (table.getColumnCount() > 0) {
            TableColumn tableColumn = table.getColumnModel().getColumn(0);
            int col = tableColumn.getModelIndex();
            // This is the live data vector, so removing elements from its rows edits the model in
            // place before setDataVector reinstalls it.
            Vector data = ((DefaultTableModel) model).getDataVector();
            Vector colNames = model.getColumnIdentifiers();

            // Command for JTable.
            table.removeColumn(tableColumn);

            // Command for TableModel.
            colNames.removeElementAt(col);
            for (int r = 0; r < data.size(); r++) {
                Vector<Object> row = (Vector<Object>) data.get(r);
                row.removeElementAt(col);
            }
            ( ( DefaultTableModel) model).setDataVector(data, colNames);

            // Correct ModelIndex for all following columns.
            Enumeration en = table.getColumnModel().getColumns();
            for (; en.hasMoreElements();) {
                TableColumn tc = (TableColumn)en.nextElement();
                int no = tc.getModelIndex();
                if (no >= col)
                    tc.setModelIndex(no - 1);
            }

            // Notify all listeners that data has changed.
            model.fireTableStructureChanged();

        }

        // Rows are removed one at a time, each firing its own delete event.
        try {
            TableView view = this;
            view.table.clearSelection();
            while ( ( (DefaultTableModel)view.model).getRowCount() > 0) {
                ( ( DefaultTableModel)view.model).removeRow(0);
            }
        }
        catch (Exception e) {
            AppLog.logError("Exception while clearing Table.", e);
        }
        RowHeaderTable rowHeaderTable2 = new RowHeaderTable(this, table);
        scrollPane.setRowHeaderView(rowHeaderTable2);
    }

    /**
     *Returns true or false depending on the state of Table.
     * @return true or false
     */
    public final boolean isEmpty() {
        // A null model counts as not empty.
        if (model != null && model.getRowCount()==0) {
            return true;
        }
        else{
            return false;
        }
    }
}
