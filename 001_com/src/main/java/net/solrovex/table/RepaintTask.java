/*
 * Background loop that repaints the progress-bar cells of a table about every 100 ms while the
 * TableView's updating flag is set. TableView.startUpdating sets the flag and then starts it
 * through start2. stopUpdating clears the flag, and the loop ends after its current pass. Only
 * cells holding a non-null value are repainted.
 */
package net.solrovex.table;

import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import net.solrovex.log.AppLog;

final class RepaintTask implements Runnable {
    private JTable table = null;
    private Vector columns = null;
    private TableView tableView;

    public RepaintTask(TableView view, JTable table, Vector columns) {
        tableView = view;
        this.table = table;
        this.columns = columns;
    }

    public final void start2() {
        ( new Thread(this)).start();
    }

    public final void run() {
        while (tableView.updating) {
            try {
                int rows = 0;
                TableModel model = table.getModel();
                for (rows = 0; rows < model.getRowCount(); rows++) {
                    int cols = columns.size();
                    for (int colcount = 0; colcount < cols; colcount++) {
                        // Entries are Integer column indexes added by TableView.setCellRenderers
                        // for PROGRESSBAR columns.
                        int column = ( Integer) columns.get(colcount);
                        try {
                            if (model.getValueAt(rows, column) != null) {
                                Rectangle rect = table.getCellRect(rows, column,
                                        true);
                                table.repaint(rect);
                            }
                        }
                        catch (ArrayIndexOutOfBoundsException e) {
                            AppLog.logNotice("Exception caught while getting values for Update table Rows - " + e.getMessage());
                        }
                    }
                }
                // The sleep is inside the try, so an interrupt is logged and the loop keeps
                // running while updating is true.
                Thread.sleep(100);
            }
            catch (Exception e) {
                AppLog.logError("Error while updating tables cell", e);
            }
        }
        AppLog.logNotice("Table process repainting is completed.");
    }
}
