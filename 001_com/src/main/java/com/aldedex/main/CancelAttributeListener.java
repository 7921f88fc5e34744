package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * This listener listens to and takes necessary actions when the user selects the Cancel option in attributes
 * put panel to cancel the save operation in the attribute panel.
 **/
final class CancelAttributeListener implements ActionListener {
    /**
     * Constructor.
     *
     */
    CancelAttributeListener(final PutAttributePanel parent) {}

    /**
     * Cancels the operation: hides the window and sets it to dispose on close.
     * @param e The ActionEvent.
     */
    public final void actionPerformed(final ActionEvent e) {
        try {
            final String status = SdbConfig.logLevel; 
            final Logger logger = PutAttributePanel.debugLogger;
                SdbUtils.logDebug("Start- Click on Cancel button");
            AppContext.setStatusMessage("Cancelling operation", true, 0);
            // Hides the Put Attribute dialog; the rows typed into the table are left as they
            // are.
            AppContext.sharedState.mainWindow.pendingDialog.setVisible(false);
             // Dispose-on-close takes effect only on a later close request; hiding the dialog alone
             // does not dispose it.
             AppContext.sharedState.mainWindow.pendingDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            final String status1 = SdbConfig.logLevel; 
            final Logger logger1 = PutAttributePanel.debugLogger;
                SdbUtils.logDebug("End-Click on Button Cancel");
       }catch(RuntimeException re) 
       {
           final String msg = SdbUtils.getStackTraceString(re);
           PutAttributePanel.errorLogger.error("Exception caught while clicking on cancel button"+re.getMessage()
           + " Stacktrace "+msg+" and cause is "+re.getCause());
       }
    }
}
