/*
 * Refreshes the domain tree's UI through the owner of the delete thread; DeleteDomainThread queues
 * it with invokeLater so updateUI runs on the event dispatch thread.
 */
package com.aldedex.main;

final class UpdateTreeRunnable implements Runnable
{
    private DeleteDomainThread thread;
    
    UpdateTreeRunnable(DeleteDomainThread inThread)
    {
        thread = inThread;
    }
     public final void run()
     {
        thread.owner.mainWindow.domainTree.updateUI();
     }     
}
