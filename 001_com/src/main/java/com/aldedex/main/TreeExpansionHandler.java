/*
 * Starts a ListDomainsThread in owner.domainListThreads for each tree expansion, unless a thread
 * in that group is still active. Collapse events are ignored.
 */
package com.aldedex.main;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

final class TreeExpansionHandler implements TreeExpansionListener
{
    final AppContext owner;
    
    TreeExpansionHandler(AppContext inOwner)
    {
        this.owner = inOwner;
    }
    
   @Override
    public final void treeCollapsed(TreeExpansionEvent event)
    {
        
    }
    @Override
    public final void  treeExpanded(TreeExpansionEvent event)
    {
        
        // activeCount is an estimate; an expansion that arrives while a load runs is dropped, not
        // queued.
        if (owner.domainListThreads.activeCount()>0)
        {
            return;
        }
        
        ListDomainsThread thread = new ListDomainsThread(this,owner.domainListThreads,"ListDomains",event) ;
        thread.start();
        
    }
    
}
