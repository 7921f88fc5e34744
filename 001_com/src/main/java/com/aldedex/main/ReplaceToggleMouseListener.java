package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import org.apache.log4j.Logger;

/**
 * Toggles the Replace flag of a row when the mouse is released over its Replace cell.
 */
final class ReplaceToggleMouseListener implements MouseListener {
   private PutAttributePanel panel = null;

   /**
     * Constructor.
     *
     */
    ReplaceToggleMouseListener(final PutAttributePanel parent) {
        this.panel = parent;
    }

    public final void mouseClicked(final MouseEvent e) {
    }

    public final void mouseEntered(final MouseEvent arg0) {
    }

    public final void mouseExited(final MouseEvent arg0) {
    }

    public final void mousePressed(final MouseEvent arg0) {

    }

    /**
     * Toggles the replace value of the clicked cell when it lies in column 2.
     * @param e The MouseEvent giving the clicked point.
     */
    public final void mouseReleased(final MouseEvent e) {
        // Every mouse release turns editing back on, including after Save has turned it off.
        panel.table.setEditable(true);
        //On mouse release getting the point on which the mouse is placed
        //and getting the row and column number of it.
        //In column 2, the replace column, the value is toggled between true and false.
        final Point p = e.getPoint();
        // rowAtPoint and columnAtPoint return -1 when the point lies outside the table's rows or
        // columns.
        final int row = panel.table.rowAtPoint(p);
        if (row < 0) {
            return;
        }
        final int column = panel.table.columnAtPoint(p);
        if(column < 0) {
            return;
        }
        Object valObject = null;
        String val = null;
        try
        {
            valObject = panel.table.getValueAt(row, column);
            // String.valueOf gives "true" or "false" for both Boolean and string cells. A null
            // cell gives "null", which is toggled to true.
            val = String.valueOf(valObject);
        }
        catch(ArrayIndexOutOfBoundsException ioBE) 
        {
            final String msg = "Exception caught while getting value "+ioBE.getMessage();
            final String status = SdbConfig.logLevel; 
            final Logger logger = PutAttributePanel.debugLogger;
            SdbUtils.logDebug(msg);
        }
        if(val == null) {
            return;
        }
        // column is a view index, so it is mapped to the model's Replace column before comparing.
        if (panel.table.convertColumnIndexToModel(column) == 2 && val != null) {
            if(val.equalsIgnoreCase("true")) 
            {
                try
                {
                // Written back as a string, not a Boolean; the string comparison above reads both
                // forms.
                panel.table.setValueAt("false", row, column);
                }
                catch(ArrayIndexOutOfBoundsException ioBE) 
                {
                    final String status = SdbConfig.logLevel; 
                    final Logger logger = PutAttributePanel.debugLogger;
                    SdbUtils.logDebug("Exception caught while setting value to table");
                }
                
            } else {
                try 
                {
                panel.table.setValueAt("true", row, column);
                }
                catch(ArrayIndexOutOfBoundsException ioBE) 
                {
                    final String status = SdbConfig.logLevel; 
                    final Logger logger = PutAttributePanel.debugLogger;
                    SdbUtils.logDebug("Exception caught while setting value to table");
                }
            }
        }
    }

}
