package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * Listener listens to addition of attribute in the table that keeps the new attribute-value pairs.
 * Creates a new row in the table with the attribute, its value and the replace option.
 **/
final class AddAttributeListener implements ActionListener {
    /**
     * Panel whose fields and table this listener reads and changes.
     */
    private PutAttributePanel panel;

    /**
     * Constructor.
     *
     */
    AddAttributeListener(final PutAttributePanel parent) {
        this.panel = parent;
    }

    /**
     * Adds the attribute from the attribute fields to the table along with the replace status.
     * Takes the attribute, value and replace status and creates a table row from them.
     * @param e The ActionEvent
     */
    public final void actionPerformed(final ActionEvent e) {
        try {
            //Take the attribute and the value fields and make them trim and put in variables.
            //As per the value of replaceCheckBox making the values for replaceFlag to be true or false.
            final String status = SdbConfig.logLevel; 
            final Logger logger = PutAttributePanel.debugLogger;
                SdbUtils.logDebug("Enter-Click on Add button");
            String attributeName = "";
            String attributeValue = "";
            AppContext.setStatusMessage(" Adding Attributes... ", true, 0);
            // The name is trimmed before the checks, so a name of only spaces counts as empty.
            attributeName = panel.attributeField.getText().trim();
            //The attribute name must not be empty or equal to itemName().
            if (attributeName.equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.pendingDialog, "Enter the Attribute ");
                return;
            }
            // itemName() is refused in any letter case, since that name labels the item column of
            // the item table.
            if (attributeName.equalsIgnoreCase("itemName()")) {
                JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.pendingDialog,
                        "Sorry you can not create attribute using this name.");
                return;

            }
            attributeValue = panel.valueField.getText().trim();
            // The flag is kept on the panel and read when the row is built below.
            if (panel.replaceCheckBox.isSelected()) {
                panel.replaceFlag = true;
            } else {
                panel.replaceFlag = false;
            }

            //Rejects an attribute name that is already present in the table.
            for (int i = 0; i <= panel.table.getRowCount() - 1; i++) {
                String attrName = null;
                try {
                    attrName = (String) panel.table.getValueAt(i, 0);
                } catch (ArrayIndexOutOfBoundsException ioBE) {
                    final String msg = "Exception caught while getting attribute name from put-attribute panel for checking the existance " + ioBE.getMessage();
                    final String loopStatus = SdbConfig.logLevel; 
                    final Logger loopLogger = PutAttributePanel.debugLogger;
                    SdbUtils.logDebug(msg);
                }
                if (attrName != null && attrName.equalsIgnoreCase(attributeName)) {
                    JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.pendingDialog,
                            "Attribute name already present in table, so it can't be added again.");
                    return;
                }
            }
            // Fields are cleared only after every check passes, so a rejected entry keeps the
            // typed text.
            panel.attributeField.setText("");
            panel.valueField.setText("");
            //Adds the new attribute-value pair with its replace flag to the table.
            final Vector aRow = new Vector();
            aRow.add(attributeName.trim());
            aRow.add(attributeValue.trim());
            // Stored as a Boolean so the Replace cell matches the boolean renderer.
            aRow.add(Boolean.valueOf(panel.replaceFlag));
            final TableColumn visColumn = panel.table.getColumnModel().getColumn(2);
            visColumn.setCellRenderer(new BooleanCellRenderer(panel));
            panel.tableModel.addRow(aRow);
            final String status1 = SdbConfig.logLevel; 
            final Logger logger1 = PutAttributePanel.debugLogger;
                SdbUtils.logDebug("End-Click on Button Add");
       } catch (RuntimeException re) 
       {
           final String msg = SdbUtils.getStackTraceString(re);
           PutAttributePanel.errorLogger.error("Exception caught while clicking on add button"+re.getMessage()
           + " Stacktrace "+msg+" and cause is "+re.getCause());
       }
    }

}
