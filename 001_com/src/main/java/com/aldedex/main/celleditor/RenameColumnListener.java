/*
 * Renames the selected column after asking for a new name, and keeps the first model column's name
 * fixed. The selected view column is mapped to its model index, a dialog asks for a name until it
 * is not blank, and the whole header is then rebuilt with the new name in that slot. Cell values
 * are kept because the column count does not change.
 */
package com.aldedex.main.celleditor;

import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

final class RenameColumnListener implements ActionListener {
	private DirectCellEditor editor;
	
	RenameColumnListener(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    public final void actionPerformed(ActionEvent e) {

        try {

            // JTable passes a negative view index through unchanged, so having no selection gives
            // -1 here.
            int colNo = editor.table.convertColumnIndexToModel(editor.table.getSelectedColumn());

            if (colNo == -1) {
                return;
            }

            // Model column 0 is the one DirectCellEditor names "Item Name" when it is built
            // without data.
            if (colNo == 0) {
                JOptionPane.showMessageDialog(editor.table, "You can not rename this column.");
                return;
            }
            String newName = null;
            boolean error = true;
            // Each pass checks the entry against every current name, blank or not. A match,
            // including the column's own current name, shows a message and ends with no rename,
            // and Cancel ends it the same way.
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
                }
                else
                    error = false;

                Vector colName = new Vector();
                for (int i = 0; i < editor.tableModel.getColumnCount(); i++) {
                    colName.add(editor.tableModel.getColumnName(i));
                }

                if (colName.contains(newName)) {
                    JOptionPane.showMessageDialog(editor.table, "Column name " + newName + " already exist.");
                    return;
                }


            }

            int totalColumns = editor.tableModel.getColumnCount();

            // Example: names Item Name, B, C with colNo 2 and the entry "Size" give Item Name, B,
            // Size.
            Object[] header = new Object[totalColumns];

            for (int i = 0; i < totalColumns; i++) {
                if (i == colNo) {
                    header[i] = newName;
                } else {
                    header[i] = editor.tableModel.getColumnName(i);
                }

            }

            editor.tableModel.setColumnIdentifiers(header);

        } catch (Exception exp) {
            AppLog.logError("Exception caught while renaming column ", exp);
        }
    }
}
