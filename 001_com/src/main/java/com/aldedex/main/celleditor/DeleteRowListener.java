/*
 * Removes the selected row from the editor's table model.
 */
package com.aldedex.main.celleditor;

import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteRowListener implements ActionListener {
	private DirectCellEditor editor;
	
	DeleteRowListener(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    public final void actionPerformed(ActionEvent e) {

        try {
            // getSelectedRow returns the lowest selected index, so with rows 2 to 4 selected only
            // row 2 is removed; -1 means nothing is selected. The index is passed to the model as
            // it is.
            int rowNo = editor.table.getSelectedRow();

            if (rowNo == -1) {
                return;
            }

            editor.tableModel.removeRow(rowNo);

        } catch (Exception exp) {
            AppLog.logError("Exception caught while deleting row ", exp);
        }
    }
}
