/*
 * Handles the create-item-row command by resolving a target Domain and opening a modal dialog that
 * holds an attribute-entry panel for it. The domain comes from the global SdbConfig.domain when
 * that is set, and otherwise from the value of the last selected node in the owner's domain tree.
 * The new dialog is stored in owner.pendingDialog, so code reading that field sees the most
 * recently created one. Status messages are set before the dialog opens and again after it closes.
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

final class CreateItemRowAction implements ActionListener
{
    /**
     * The AppContext whose domain tree supplies the selection and whose pendingDialog field
     * receives each new dialog.
     */
    private AppContext owner;
  
    CreateItemRowAction(AppContext inOwner) {
        this.owner = inOwner;
    }

   
    public final void actionPerformed(ActionEvent event) {
        try{
            String logLevel = SdbConfig.logLevel;
            Logger rootLogger = AppContext.debugLogger;
            SdbUtils.logDebug("Enter-Click on Create Item Row");   
            
            AppContext.setStatusMessage("Clicked to Create Item Row", true, 0);
            // The dialog is created and stored before the domain is resolved, so the early return
            // below still leaves owner.pendingDialog pointing at this dialog, which is never
            // shown.
            owner.pendingDialog = new JDialog(AppContext.sharedState.mainWindow);
            owner.pendingDialog.setTitle("Create Item Row");
            
            // When SdbConfig.domain is null, a tree node holding a Domain must be selected.
            // Otherwise no dialog appears.
            Domain domainSelected = SdbConfig.domain;
            if(domainSelected == null)
            {
                 ValueTreeNode selected = (ValueTreeNode) (owner.domainTree.getLastSelectedPathComponent());
                    if (selected == null)
                    {
                        return;
                    }
                    // The cast assumes the selected node holds a Domain; a value of any other type
                    // ends in a ClassCastException, which the catch block logs.
                    domainSelected = (Domain) selected.getValue();
            }
            
            
           
            PutAttributePanel panel = new PutAttributePanel(domainSelected);
           
            panel.addEmptyRows();
            // The domain field shows the name of whichever domain was resolved above, whether it
            // came from the config or from the tree.
            panel.domainField.setText(domainSelected.getName());
            JPanel contentPane = panel.getPanel();
            
           
            
            owner.pendingDialog.add(contentPane, BorderLayout.CENTER);
            // Preferred size is 400 wide by 600 high; pack() sizes the dialog from it.
            Dimension minimumSize = new Dimension(400, 600);
            owner.pendingDialog.setPreferredSize(minimumSize);
            owner.pendingDialog.pack();
            owner.pendingDialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
            owner.pendingDialog.setResizable(true);
            owner.pendingDialog.setModal(true);
            owner.pendingDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            // The dialog is modal, so this call blocks until the user closes it, and the status
            // below is set only after that, whatever the user did in the dialog.
            owner.pendingDialog.setVisible(true);
            
            AppContext.setStatusMessage("Created Item Row ", true, 0);
            String logLevel1 = SdbConfig.logLevel;
            Logger rootLogger1 = AppContext.debugLogger;
            SdbUtils.logDebug("Exit-Click on Create Item Row");
           
        }
        catch(RuntimeException e)
       {
           String stackTrace;
           stackTrace = SdbUtils.getStackTraceString(e);
           // The exception is logged with message, stack trace and cause, and is not rethrown, so
           // a failed click ends without any message to the user.
           AppContext.errorLogger.error("Exception caught while creating item row " + e.getMessage() + " Stacktrace " + stackTrace + " and the cause is " + e.getCause());
                
               }
    }
}
