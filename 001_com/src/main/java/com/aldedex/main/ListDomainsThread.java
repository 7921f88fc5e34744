/*
 * Worker thread started for one tree expansion; it loads the children of the expanded node. It
 * takes the last component of the event's path, skips nodes whose text contains the root label,
 * and calls TreeLoader.startTreeLoad with the owner's tree root only when the node has no value
 * and no children yet. Because it runs in owner.domainListThreads, TreeExpansionHandler can see
 * that a load is in progress.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.TreePath;

final class ListDomainsThread extends Thread
{
    private TreeExpansionHandler listener;
    private TreeExpansionEvent event;
    
   /**
    * The thread group and name go to Thread, so while this thread runs it is counted by the
    * group's activeCount.
    */
   ListDomainsThread(TreeExpansionHandler inListener,ThreadGroup group,String name,TreeExpansionEvent  event)
    {
        super(group,name);
        this.listener = inListener;
        this.event = event;
 
    }
    public final void run()
    {
        try {
            ValueTreeNode treeNodeFromEvent;
            TreePath path;
          
            path=event.getPath();
          
            if(path==null)
            {
           
                return;
                
            }
            
            // The cast assumes every tree node is a ValueTreeNode; any other type throws
            // ClassCastException, which is logged below.
            treeNodeFromEvent = (ValueTreeNode) path.getLastPathComponent();
              if(treeNodeFromEvent==null)
            {
           
                return;
                
            }
            
            // The expanded node is the one loaded, whichever node is selected.
            ValueTreeNode selectedNode = treeNodeFromEvent;
            // An expanded node whose text contains "List of Domains" (the root) stops the load.
            if(selectedNode.toString().contains("List of Domains"))
            {
               return;
            }
             
            
            // A node that has a value, or already has children, is not loaded again; a node with a
            // null value and zero children is loaded once, and a later expansion finds children
            // and skips it.
            if(selectedNode.getValue()==null&&selectedNode.getChildCount()==0)
            {
                TreeLoader.startTreeLoad(listener.owner.domainTreeRoot,selectedNode);
            }
           
        } 
        catch(RuntimeException e)
            {
                String stackTrace;
                stackTrace = SdbUtils.getStackTraceString(e);
                // The exception is logged and not rethrown, so the thread simply ends.
                AppContext.errorLogger.error("Exception caught in add tree listener " + e.getMessage() + " Stacktrace " + stackTrace + "and the cause is " + e.getCause());

            }
        
    }
}
