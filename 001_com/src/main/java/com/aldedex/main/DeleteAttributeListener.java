package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Listener listens to deleting attribute(s) from the TableModel keeping the attribute-value pairs.
 **/
final class DeleteAttributeListener implements ActionListener {
    private PutAttributePanel panel;

    /**
     * Constructor.
     *
     */
     DeleteAttributeListener(final PutAttributePanel parent) {
        this.panel = parent;
    }

    /**
     * Implements the method to delete the selected rows from the attribute panel rows.
     * Initially gets the selected rows from the table.
     * If no rows are selected then a message is shown asking to select a row.
     * Else the selected rows are removed from the tableModel.
     * @param e The ActionEvent.
     */
    public final void actionPerformed(final ActionEvent e) {
        try 
        {
            final String status = SdbConfig.logLevel; 
            final Logger logger = PutAttributePanel.debugLogger;
                SdbUtils.logDebug("Click on Button Delete for put attribute panel ");
            //Getting the selected rows and if 0 showing message to select some row
            //or else deleting the rows from tablemodel.
            int selectedRows[] = panel.table.getSelectedRows();
            final int size = selectedRows.length;
            if (size == 0) {
                JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.pendingDialog, "Select one or more rows for deleting");
                return;
            } else {
                for (int i = 0; i < size; i++) {
                    // A negative index is skipped rather than removed.
                    if (selectedRows[i] >= 0) {
                        panel.tableModel.removeRow(selectedRows[i] - i);
                    }
                }
            }
            final String status1 = SdbConfig.logLevel; 
            final Logger logger1 = PutAttributePanel.debugLogger;
                SdbUtils.logDebug("End-Click on Button Delete for put attribute panel ");
       }catch (RuntimeException re) {
           final String msg = SdbUtils.getStackTraceString(re);
           PutAttributePanel.errorLogger.error("Exception caught while clicking on delete button"+re.getMessage()
           + " Stacktrace "+msg+" and cause is "+re.getCause());
       }
    }
}
