/*
 * Background thread that calls showQuickConnectPopup on the listener's owner. One is started for
 * each mouse release on the button, and any exception is logged with its stack trace instead of
 * escaping run().
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.MouseEvent;

final class QuickConnectThread extends Thread
{
    
        private QuickConnectMouseListener listener;
        private MouseEvent event;
        QuickConnectThread(QuickConnectMouseListener inListener,MouseEvent event)
        {
             super();
             this.listener = inListener;
             this.event = event;
          
        }
    
        public final void run()
        {
            
            try {
    
                listener.owner.showQuickConnectPopup();
               
            } catch (Exception e) {
                String stackTrace;
              stackTrace = SdbUtils.getStackTraceString(e);
               AppContext.errorLogger.error("Exception Caught in showQuickConnectPopup" + stackTrace + " " + e.getMessage());
           }

        
        }
}
