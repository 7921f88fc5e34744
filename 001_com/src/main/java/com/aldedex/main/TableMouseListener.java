/*
 * Mouse listener for the result table with two jobs. On a popup trigger it shows the item popup
 * menu and enables the create, update and delete item-row entries according to how many rows are
 * selected. On any other press it toggles the check box in model column 0 of the clicked row and
 * resets columns 1 and 2 according to the row's status. Popup handling appears in both
 * mousePressed and mouseReleased because isPopupTrigger can be true on either event. Both handlers
 * store the current model in owner.tableModel.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbUtils;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import net.solrovex.log.AppLog;

final class TableMouseListener implements MouseListener {
     
    private AppContext owner;
   
    TableMouseListener(AppContext inOwner) {
        this.owner = inOwner;
    }

   
    public final void mouseClicked(MouseEvent event) {
        
    }
    public final void mouseEntered(MouseEvent event) {
        
    }
    public final void mouseExited(MouseEvent event) {
        
    }
    /*
     * Shows the item popup on a popup trigger; otherwise a press on the first
     * column toggles the row's check box.
     */
    public final void mousePressed(MouseEvent event)
    {
        
        try {
       if (event.isPopupTrigger())
       {            
           AppLog.logNotice("Getting the ctable model object in table mouse released event" );
           owner.tableModel = owner.resultTable.getModel();
           // With no model, or a model with no columns, no menu is shown.
           if((owner.tableModel == null)||(owner.tableModel.getColumnCount()==0))
           {
               return;
           }
           else
           {
               owner.itemPopupMenu.setVisible(true);
               owner.itemPopupMenu.show(event.getComponent(),
                          event.getX(), event.getY());
               AppLog.logNotice("Getting the ctable object to find the row and column of table in table mouse released event" );
               
               
               // The menu is already shown, but enabling and disabling its entries still takes
               // effect while it is open.
               int selVal = owner.resultTable.getTable().getSelectedRowCount();
            
            // Zero selected rows allow only create; one row allows all three; two or more allow
            // only delete. For example, with 3 rows selected only delete stays enabled.
            if(selVal <=0) {
                
                owner.deleteItemRowItem.setEnabled(false);
                owner.updateItemRowItem.setEnabled(false);
                owner.createItemRowItem.setEnabled(true);
                
           }
           else if(selVal ==1) {
                
                owner.deleteItemRowItem.setEnabled(true);
                owner.updateItemRowItem.setEnabled(true); 
                owner.createItemRowItem.setEnabled(true);
                
           }
           else {
               
                owner.deleteItemRowItem.setEnabled(true);
                owner.updateItemRowItem.setEnabled(false); 
                owner.createItemRowItem.setEnabled(false);
           }
               AppLog.logNotice("Getting the ctable object to change the selection according to row & column in table mouse released event" );
               
               
               
           }
       }
       else
       {
            Point point = event.getPoint();
            // The view column is converted to a model index, so after columns are reordered only
            // model column 0 (the check box) still reacts.
            int column  = owner.resultTable.getTable().columnAtPoint(point);
            column = owner.resultTable.getTable().convertColumnIndexToModel(column);
            if(column !=  0 )
            {
               return;
            }
            int row  = owner.resultTable.getTable().rowAtPoint(point);
            row = owner.resultTable.getTable().convertRowIndexToModel(row);
            // A negative row means the press did not hit a row, so nothing is toggled.
            if(row < 0)
            {
                return;
            }
            
            Boolean valBool = (Boolean)owner.resultTable.getModel().getValueAt(row, 0);
            // A checked row is being unchecked; its status in column 2 decides what else is reset.
            if(valBool == true)
            {

               // Example: a checked row with the requested-add status becomes not-yet-added, its
               // box is unchecked, and column 1 is emptied.
               String rowDirection = (String)owner.resultTable.getModel().getValueAt(row, 2);
               if((rowDirection !=null)&&(!rowDirection.equalsIgnoreCase(""))
                   &&(rowDirection.equalsIgnoreCase(Constants.statusRequestedAdd)))
               {
                   // Writes go through the shared main window's result table, while the reads
                   // above use the owner's; both must be the same table for the toggle to land on
                   // the clicked row.
                   AppContext.sharedState.mainWindow.resultTable.getModel().setValueAt(
                      Constants.statusNotYetAdded,
                      row, 2);
                    AppContext.sharedState.mainWindow.resultTable.getModel().setValueAt(
                      false,
                      row, column);
                    AppContext.sharedState.mainWindow.resultTable.getModel().setValueAt(
                      "",
                      row, 1);
                   
               }
               else if((rowDirection !=null)&&(!rowDirection.equalsIgnoreCase(""))
                   &&(rowDirection.equalsIgnoreCase(Constants.statusNotYetAdded)))
               {
                    AppContext.sharedState.mainWindow.resultTable.getModel().setValueAt(
                      false,
                      row, column);
                    AppContext.sharedState.mainWindow.resultTable.getModel().setValueAt(
                      "",
                      row, 1);
               }
               else
               {
                    AppContext.sharedState.mainWindow.resultTable.getModel().setValueAt(
                      "",
                      row, 2);
                         AppContext.sharedState.mainWindow.resultTable.getModel().setValueAt(
                           false,
                           row, column);
                         AppContext.sharedState.mainWindow.resultTable.getModel().setValueAt(
                           "",
                           row, 1);
                    
               }
                
            }
            else
            {
                // Checking a row changes only column 0; columns 1 and 2 keep their values.
                AppContext.sharedState.mainWindow.resultTable.getModel().setValueAt(
                           true,
                           row, column);
            }
           
            // The table is repainted and its UI updated so the changed cells show at once.
            AppContext.sharedState.mainWindow.resultTable.getTable().repaint();
            AppContext.sharedState.mainWindow.resultTable.getTable().updateUI();
       }
       }
        catch(RuntimeException e)
            {
                String stackTrace;
                stackTrace = SdbUtils.getStackTraceString(e);
                // Logged, not rethrown, so a failed click leaves the table as it was at the point
                // of failure.
                AppContext.errorLogger.error("Exception caught in tree mouse listener" + e.getMessage() + " Stacktrace " + stackTrace + "and the cause is " + e.getCause());

            }
    }
    public final void mouseReleased(MouseEvent event)
    {
           try {
               // Releases that are not popup triggers do nothing here; check-box toggling is
               // handled on press.
               if (! event.isPopupTrigger())
                   {
                       return;
                   }
                
                AppLog.logNotice("Getting the ctable model object in table mouse released event" );
                owner.tableModel = owner.resultTable.getModel();
                if((owner.tableModel == null)||(owner.tableModel.getColumnCount()==0))
                {
                    return;
                }
                
                owner.itemPopupMenu.setVisible(true);
                owner.itemPopupMenu.show(event.getComponent(),
                           event.getX(), event.getY());
                AppLog.logNotice("Getting the ctable object to find the row and column of table in table mouse released event" );
                
                
                
                // Same rule as on press: 0 rows allow create only, 1 row allows all three, 2 or
                // more allow delete only.
                int selVal = owner.resultTable.getTable().getSelectedRowCount();
           
                 if(selVal <=0) {
               
                       owner.deleteItemRowItem.setEnabled(false);
                       owner.updateItemRowItem.setEnabled(false);
                       owner.createItemRowItem.setEnabled(true);
               
                  }
                else if(selVal ==1) {
               
                       owner.deleteItemRowItem.setEnabled(true);
                       owner.updateItemRowItem.setEnabled(true); 
                       owner.createItemRowItem.setEnabled(true);
               
                 }
                 else {
               
                       owner.deleteItemRowItem.setEnabled(true);
                       owner.updateItemRowItem.setEnabled(false); 
                       owner.createItemRowItem.setEnabled(false);
                 }
                        
                AppLog.logNotice("Getting the ctable object to change the selection according to row & column in table mouse released event" );
                
            } catch(RuntimeException e)
            {
                String stackTrace;
                stackTrace = SdbUtils.getStackTraceString(e);
                AppContext.errorLogger.error("Exception caught " + e.getMessage() + " Stacktrace " + stackTrace + "and the cause is " + e.getCause());
                
            }
    }
}
