/*
 * Appends one row to the editor's table model, optionally seeding its first cell with a generated
 * value. With renumbering on, the new row's index is the table's current row count, which goes
 * with the configured start and end to DataUtils.encodeRealNumberRange, the same call
 * DirectCellEditor uses to fill the first column when it is built.
 */
package com.aldedex.main.celleditor;

import com.cymelia.amazonws.sdb.DataUtils;
import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class AddRowListener implements ActionListener {
	private DirectCellEditor editor;
	private boolean automaticRenumbering;
	private int startNumber;
	private int endNumber;
	
	AddRowListener(DirectCellEditor editor, boolean automaticRenumbering, int startNumber, int endNumber) {
		this.editor = editor;
		this.automaticRenumbering = automaticRenumbering;
		this.startNumber = startNumber;
		this.endNumber = endNumber;
	}
	
    public final void actionPerformed(ActionEvent e) {

        try {
            Vector vec = new Vector();
            if (automaticRenumbering) {
                // With five rows (indices 0 to 4) the new row gets index 5, so its value follows
                // on from the last one generated.
                int rowCount = editor.table.getRowCount();
                String value = "";
                if (rowCount != -1) {
                    value = DataUtils.encodeRealNumberRange(startNumber, endNumber, rowCount);
                }

                // A null or empty result leaves the vector empty, and addRow then fills every cell
                // of the new row with null.
                if (value != null && !value.equalsIgnoreCase("")) {
                    vec.add(0, value);
                }
            }
            editor.tableModel.addRow(vec);
        } catch (Exception exp) {
            AppLog.logError("Exception caught while adding new row ",exp);
        }
    }
}
