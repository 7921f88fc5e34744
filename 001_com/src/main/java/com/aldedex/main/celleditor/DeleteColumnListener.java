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
	
    /**
     * Removes the selected column from the view and drops its name from the model's header.
     */
    public final void actionPerformed(ActionEvent e) {

        try {

            int colNo = editor.table.getSelectedColumn();

            if (colNo == -1) {
                return;
            }

            String colName = editor.table.getColumnName(colNo);
            // A column whose name is null or empty is never deleted.
            if (colName == null || colName.equalsIgnoreCase("")) {
                return;
            }

            JTableHeader cHeader = editor.table.getTableHeader();
            TableColumnModel columnModel = cHeader.getColumnModel();
            TableColumn column = columnModel.getColumn(colNo);

            editor.table.removeColumn(column);

            // The values at colNo leave each row and the header is rebuilt without the name at
            // colNo, so every other column keeps its own values.
            for (Object row : editor.tableModel.getDataVector()) {
                ((Vector) row).removeElementAt(colNo);
            }
            int totalColumns = editor.tableModel.getColumnCount();
            Vector header = new Vector();
            for (int i = 0; i < totalColumns; i++) {
                if (i != colNo) {
                    header.addElement(editor.tableModel.getColumnName(i));
                }
            }

            editor.tableModel.setColumnIdentifiers(header);

        } catch (Exception exp) {
            AppLog.logError("Exception caught while deleting column. ", exp);
        }
    }
}
