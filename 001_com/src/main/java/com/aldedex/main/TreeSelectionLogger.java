/*
 * Tree selection listener that reads the node at the end of the new lead selection path, skipping
 * the lookup when the selection was cleared; any RuntimeException is logged to the error logger.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class TreeSelectionLogger implements TreeSelectionListener
{
    TreeSelectionLogger(AppContext inOwner)
    {
        
    }
    
    
    
    public final void valueChanged(TreeSelectionEvent event)
    {
        try 
        {
            Object node = null;
            // getNewLeadSelectionPath returns null when the selection is cleared, so the lookup is
            // skipped in that case.
            if (event.getNewLeadSelectionPath() != null) {
                node  = event.getNewLeadSelectionPath().getLastPathComponent();
            }
            
            
            
        } catch(RuntimeException e)
            {
                String stackTrace;
                stackTrace = SdbUtils.getStackTraceString(e);
                AppContext.errorLogger.error("Exception caught while tree selection node " + e.getMessage() + " Stacktrace " + stackTrace + " and the cause is " + e.getCause());
                
            }
    }
}
