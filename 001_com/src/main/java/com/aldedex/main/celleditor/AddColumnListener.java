/*
 * Appends a named column to the editor's shared table model after asking the user for a name. The
 * input dialog repeats until the user gives a non-blank name or cancels. The name is then checked
 * against every current model column name before the model grows by one column, and any exception
 * is logged rather than thrown.
 */
package com.aldedex.main.celleditor;

import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

final class AddColumnListener implements ActionListener {
	private DirectCellEditor editor;
	
	AddColumnListener(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    public final void actionPerformed(ActionEvent e) {

        try {
            String newName = null;
            boolean error = true;
            // Cancelling or closing the dialog yields null and ends the action with no change; a
            // blank or all-space entry shows a message and asks again.
            while (error) {
                newName = (String) JOptionPane.showInputDialog(editor.table, "Enter Column Name",
                                                                "Add Column",
                                                                JOptionPane.INFORMATION_MESSAGE, null, null, null);

                if (newName == null) {
                    return;
                }
                if (newName.trim().equalsIgnoreCase("")) {
                    error = true;
                    JOptionPane.showMessageDialog(editor.table, "Column name can not be blank.");
                    continue;
                }
                else
                    error = false;
            }


            Vector colName = new Vector();
            for (int i = 0; i < editor.tableModel.getColumnCount(); i++) {
                colName.add(editor.tableModel.getColumnName(i));
            }

            // Vector.contains makes this check exact and case-sensitive, and the name is not
            // trimmed: with a column "Price", entering "price" or " Price" passes.
            if (colName.contains(newName)) {
                JOptionPane.showMessageDialog(editor.table, "Column name " + newName + " already exist");
                return;
            }

            // DefaultTableModel.addColumn puts the new column last and gives each existing row a
            // null cell for it.
            editor.tableModel.addColumn(newName);

        } catch (Exception exp) {
            AppLog.logError("Exception caught while adding column ", exp);
        }
    }
}
