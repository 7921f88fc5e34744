package com.aldedex.main;

import javax.swing.table.DefaultTableModel;

/**
 * Table model for the attribute-value pairs of the put attribute panel.
 **/
@SuppressWarnings("serial")
final class AttributeTableModel extends DefaultTableModel {
    /**
     * Constructor.
     *
     */
     AttributeTableModel(final PutAttributePanel parent,final Object[] columnNames,
            final int i) {
        // The row-count argument is ignored; the model always starts empty.
        super(columnNames, 0);
    }

    /**
     *Determines whether the given cell is editable; every cell, including the Replace column, is.
     *@param row The row number of the cell.
     *@param column The column number of the cell.
     *@return boolean Always true.
     */
    public final boolean isCellEditable(final int row, final int column) {
        // Both branches return true, so every cell, including the Replace column, is editable. The
        // table's own editable setting still applies on top of this.
        if(column != 2)
        {
            return true;
        }
        return true;
    }
}
