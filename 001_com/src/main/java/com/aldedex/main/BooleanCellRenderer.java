/*
 * Draws a table cell as a checkbox. A Boolean value is used as is, and any other value is cast to
 * String and parsed to set the check mark. Colours follow whether the row is selected. One
 * instance is returned for every cell. Runtime failures are written to
 * PutAttributePanel.errorLogger and yield null.
 */
package com.aldedex.main;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.aldedex.core.SdbUtils;

public final class BooleanCellRenderer extends JCheckBox implements TableCellRenderer
{

    
    /** Creates a new instance of BooleanCellRenderer */
    public BooleanCellRenderer(PutAttributePanel r)
    {
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex)
    {
        // 'value' is value contained in the cell located at
        // (rowIndex, vColIndex)
        try
        {
        	Boolean selected;
            if (value instanceof Boolean)
            {
                selected = (Boolean) value;
            }
            else
            {
            	// A value that is neither Boolean nor String fails this cast, and the catch below
            	// handles it. Boolean.valueOf gives true only for "true" in any case, so "TRUE" is
            	// checked while null or "yes" is unchecked.
            	String booleanValue = (String)value;
                selected = Boolean.valueOf(booleanValue);
            }
            // The state is set on every call because this one component is reused for each cell.
            setSelected(selected);
            if (isSelected)
            {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else
            {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            return this;
        }
        catch(RuntimeException e)
        {
            String stError = SdbUtils.getStackTraceString(e);
            String errorMessage = "Exception caught in getTableCellRendererComponent ";
            errorMessage = errorMessage + e.getMessage() + " Stacktrace " + stError + " and the cause is " + e.getCause();
            PutAttributePanel.errorLogger.error(errorMessage);
            return null;
        }
    }
}
