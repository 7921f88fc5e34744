/*
 * Opens a modal delete-item-row dialog for a resolved Domain, taken from SdbConfig.domain or, when
 * that is null, from the value of the last selected domain-tree node. It returns without a dialog
 * when no node is selected, when the node's value is null, or when DeleteAttributePanel returns no
 * panel. The dialog is stored in owner.pendingDialog before the panel is checked, so a null panel
 * leaves that field holding a dialog that is never shown.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

final class DeleteItemRowAction implements ActionListener {
 
    /**
     * The AppContext whose domain tree supplies the selection and whose pendingDialog field
     * receives the dialog.
     */
    private AppContext owner;
  
    DeleteItemRowAction(AppContext inOwner) {
        this.owner = inOwner;
    }

  
    public final void actionPerformed(ActionEvent event) {
       try{
            
            Domain domainSelected = SdbConfig.domain;
            if(domainSelected == null)
            {
                 ValueTreeNode selected = (ValueTreeNode) (owner.domainTree.getLastSelectedPathComponent());
                    if (selected == null)
                    {
                        return;
                    }
                    domainSelected = (Domain) selected.getValue();
                    // A selected node with no value, such as a grouping node, gives no domain and
                    // so no dialog.
                    if(domainSelected == null)
                    {
                        return;
                    }
            }
            owner.pendingDialog = new JDialog(AppContext.sharedState.mainWindow);
            owner.pendingDialog.setTitle("Delete Item Row");
          
            DeleteAttributePanel panel = new DeleteAttributePanel(domainSelected);
            JPanel contentPane = panel.getPanel();
            // A null panel ends the action here; the dialog created above is not shown, and only a
            // debug line records the case.
            if(contentPane == null)
            {
                String logLevel = SdbConfig.logLevel;
                Logger rootLogger = AppContext.debugLogger;
                SdbUtils.logDebug("Delete Item Row panel is return null.");
                return;
               
            }
            
           
           
            owner.pendingDialog.add(contentPane, BorderLayout.CENTER);
            // Preferred size is 450 by 450; pack() sizes the dialog from it.
            Dimension minimumSize = new Dimension(450, 450);
            owner.pendingDialog.setPreferredSize(minimumSize);
            owner.pendingDialog.pack();
            owner.pendingDialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
            owner.pendingDialog.setResizable(true);
            owner.pendingDialog.setModal(true);
            // The dialog is modal, so setVisible blocks until it closes.
            owner.pendingDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            owner.pendingDialog.setVisible(true);
       }
       catch(RuntimeException e)
       {
           String stackTrace;
           stackTrace = SdbUtils.getStackTraceString(e);
           // Logged with message, stack trace and cause; nothing is rethrown or shown to the user.
           AppContext.errorLogger.error("Exception caught while deleting item row : " + e.getMessage() + " Stacktrace " + stackTrace + " and the cause is " + e.getCause());
                
        }
    }
    
}
