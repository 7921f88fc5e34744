/*
 * Mouse listener for the quick-connect button that opens the quick-connect popup. A press calls
 * showQuickConnectPopup on the calling thread, and a release calls it again from a new
 * QuickConnectThread, so one click asks for the popup twice. Both handlers do nothing while the
 * button is disabled. The owner field is package-visible so QuickConnectThread can reach it.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class QuickConnectMouseListener implements MouseListener
{
 
    final AppContext owner;
    
  
    QuickConnectMouseListener(AppContext inOwner)
    {
        this.owner = inOwner;
    }
    
    public  final void mouseClicked(MouseEvent event)
    {
    }

    
    public  final void mouseEntered(MouseEvent event)
    {
        
    }
    
    
    public  final void mouseExited(MouseEvent event)
    {
        
    }
    
    
    public  final void mousePressed(MouseEvent event)
    {
       if(!owner.quickConnectButton.isEnabled())
       {
           return;
       }
       
        try {
            // Exceptions here are logged with their stack trace rather than escaping the listener.
            owner.showQuickConnectPopup();
            
        } catch (Exception e) {
            String stackTrace;
          stackTrace = SdbUtils.getStackTraceString(e);
           AppContext.errorLogger.error("Exception Caught in showQuickConnectPopup" + stackTrace + " " + e.getMessage());
       }
        
    }
    
     
    public  final void mouseReleased(MouseEvent event)
    {
      if(!owner.quickConnectButton.isEnabled())
       {
           return;
       }
      
      // Each release starts its own thread, so the second popup call runs off the event thread.
      QuickConnectThread quickConnect = new QuickConnectThread(this,event);
      quickConnect.start();
    }
    
}
