/*
 * Writes the editor pane's text into the table's selected cell and closes the dialog around the
 * pane. Text over 1024 characters is refused with a message: 1024 passes, 1025 does not. With no
 * selected row or column nothing happens and the dialog stays open.
 */
package com.aldedex.main.celleditor;

import com.aldedex.core.SdbUtils;
import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class OkButtonListener implements ActionListener {
	private DirectCellEditor editor;
	
	OkButtonListener(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    public final void actionPerformed(ActionEvent e) {
        try {
            String value = editor.editorPane.getText();
            if (value == null) {
                return;
            }
            if (value.length() > 1024) {
                JOptionPane.showMessageDialog(editor.editorPane, "Value exceeds maximum length of 1024.");
                return;
            }
            int rowNo = editor.table.getSelectedRow();

            if (rowNo == -1) {
                return;
            }

            int colNo = editor.table.getSelectedColumn();

            if (colNo == -1) {
                return;
            }
            
            JDialog dialog = (JDialog)SdbUtils.findParentDialog(editor.editorPane);
            dialog.dispose();
            
            // Only the column is turned into a model index; the selected row is used as it is.
            // updateUI and validate then make the table redraw with the new value.
            editor.tableModel.setValueAt(value, rowNo, editor.table.convertColumnIndexToModel(colNo));
            editor.table.updateUI();
            editor.table.validate();

        } catch (Exception exp) {
            AppLog.logError("Exception caught while writing in cell editing window.",exp);
        }
    }
}
