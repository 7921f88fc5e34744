/*
 * Runs the delete-domain flow off the event thread: it asks the user to confirm, calls
 * deleteDomain on the active service, and reports the result through a message dialog and the
 * status bar. On success it clears the result table, disables the delete button, resets
 * hasNextResults, detaches the domain's node from its parent and queues an UpdateTreeRunnable to
 * refresh the tree. The owner field is package-visible because UpdateTreeRunnable reaches the tree
 * through it.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.solrovex.log.AppLog;

import org.apache.log4j.Logger;

final class DeleteDomainThread extends Thread {
  
  private Domain domain;
  
  /**
   * The tree node that stands for the domain; on success it is removed from its parent.
   */
  private ValueTreeNode node;
  
  final DeleteDomainListener owner;
  
   DeleteDomainThread(DeleteDomainListener inOwner,Domain domain,ValueTreeNode node) {
      
    this.owner = inOwner;  
    this.domain = domain;
    this.node = node;
  }

  @Override
  public  final void run() {
          
       
       // The confirm dialog blocks this worker thread until answered. The YES answer equals
       // OK_OPTION (both 0), so the check below matches it; NO or closing the dialog takes the
       // cancelled branch.
       int retValue = JOptionPane.showConfirmDialog(AppContext.sharedState.mainWindow, "Are you sure want to delete "+domain.getName()+" domain ?", "SDB Explorer", JOptionPane.YES_NO_OPTION);  

      if (retValue == JOptionPane.OK_OPTION)
      {
            AppContext.setStatusMessage("Deleting Domain... ",true,0);
           // The service call runs on this thread, and its boolean result alone picks the success
           // or failure branch.
           boolean status = owner.mainWindow.activeService.deleteDomain(domain); 
           if(status)
           {
               JOptionPane.showMessageDialog(
                   AppContext.sharedState.mainWindow,
                   "Domain has been deleted successfully.");
                   AppContext.setStatusMessage("Domain has been deleted.",true,0);
               
                       try{
                               AppLog.logNotice("After domain deletion the method doEmptyTableModel()is called  ");
                               // A failure while clearing the table is shown in an error window
                               // but does not stop the tree update that follows.
                               owner.mainWindow.resultTable.clearModel();
                       }
                       catch(Exception exc)
                       {
                               AppLog.logErrorWithWindow("Exception in doEmptyTableModel after domain deletion", exc , AppContext.sharedState.mainWindow); 
                       }
               
               owner.mainWindow.deleteButton.setEnabled(false);
               owner.mainWindow.hasNextResults = false;
               ValueTreeNode parent;
               // The node must have a parent; the cast assumes that parent is a ValueTreeNode.
               parent = (ValueTreeNode) node.getParent();
               // Remove the deleted domain from the tree
               parent.remove(node);
                            
                        try{
                        // Any exception from clearing the selection is swallowed, so the refresh
                        // below is still queued.
                        owner.mainWindow.domainTree.clearSelection();
                        } catch (Exception exx){
                            
                        }
                        // The tree's updateUI is queued onto the event dispatch thread rather than
                        // called from this worker thread.
                        SwingUtilities.invokeLater(new UpdateTreeRunnable(this));
           }else
           {
               JOptionPane.showMessageDialog(
                   AppContext.sharedState.mainWindow,
                   "Unable to delete domain.");
               AppContext.setStatusMessage("Unable to delete domain...",true,0);
               String logLevel = SdbConfig.logLevel;
               Logger rootLogger = AppContext.debugLogger;
               SdbUtils.logDebug("Exit-Click on Delete Domain");
           }

      }else
      {
         AppContext.setStatusMessage("Delete domain operation has been cancelled... ",true,0);  
      }
    
  }
  
}
