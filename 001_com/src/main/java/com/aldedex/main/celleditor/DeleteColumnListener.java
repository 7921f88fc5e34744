/*
 * Deletes the selected column from both the table's view and its model. The selected view column
 * is looked up in the header's column model to get its model index. That index is then used to cut
 * the values out of each row and to rebuild the column names, so view order and model order may
 * differ without the wrong data being removed.
 */
package com.aldedex.main.celleditor;

import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

final class DeleteColumnListener implements ActionListener {
	private DirectCellEditor editor;
	
	DeleteColumnListener(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    public final void actionPerformed(ActionEvent e) {

        try {

            // getSelectedColumn gives a view index; -1 means no column is selected.
            int colNo = editor.table.getSelectedColumn();

            if (colNo == -1) {
                return;
            }

            String colName = editor.table.getColumnName(colNo);
            if (colName == null || colName.equalsIgnoreCase("")) {
                return;
            }

            JTableHeader cHeader = editor.table.getTableHeader();
            TableColumnModel columnModel = cHeader.getColumnModel();
            TableColumn column = columnModel.getColumn(colNo);

            // Once columns have been dragged the two indexes can differ, e.g. view column 0 may
            // show model column 2, so the data is cut at the model index.
            int modelNo = column.getModelIndex();
            editor.table.removeColumn(column);

            // The values at the column's model index leave each row and the header is rebuilt
            // without its name, so every other column keeps its own values.
            for (Object row : editor.tableModel.getDataVector()) {
                ((Vector) row).removeElementAt(modelNo);
            }
            // The model still reports the old count here, since only its row vectors were changed.
            // Example: names Item Name, B, C with modelNo 1 give the header [Item Name, C];
            // setColumnIdentifiers then sets the model to two columns and the table rebuilds its
            // columns from it.
            int totalColumns = editor.tableModel.getColumnCount();
            Vector header = new Vector();
            for (int i = 0; i < totalColumns; i++) {
                if (i != modelNo) {
                    header.addElement(editor.tableModel.getColumnName(i));
                }
            }

            editor.tableModel.setColumnIdentifiers(header);

        } catch (Exception exp) {
            AppLog.logError("Exception caught while deleting column. ", exp);
        }
    }
}
