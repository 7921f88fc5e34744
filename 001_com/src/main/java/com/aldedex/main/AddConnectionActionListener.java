package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is responsible for invoking the Add/Manage Database Connection panel, which is provided by DatabaseProfileDialog.
 * 
 * 
 */
final class AddConnectionActionListener implements ActionListener
{
    /**
     * . This is the constructor of the Class which takes the main window as argument.
     * 
     * @see DatabaseProfileDialog
     */

    AddConnectionActionListener(final AppContext myWindow)
    {
    }

    /**
     * . This method opens the Add/Manage Database Connection dialog.
     * 
     * @param myActionEvent
     *            Action Performed passed as initialisation parameter
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {
        // Log runtime exceptions raised while opening the panel
        try
        {
            // The exit debug line is written only if the DatabaseProfileDialog constructor returns
            // without throwing.
            SdbUtils.logDebug("Enter-Click on Add/Manage Database Connection");
            AppContext.setStatusMessage("Opening panel to Add/Manage Database Connection", true, 0);

            // The new dialog is not stored anywhere; this listener relies on the constructor
            // alone.
            new DatabaseProfileDialog();

            SdbUtils.logDebug("Exit-Click on Add/Manage Database Connection Panel");
        }
        catch (final RuntimeException rune)
        {
            // Only runtime exceptions are caught. They are logged with message, cause and stack
            // trace, and the user sees no message.
            final RuntimeException myRuntimeException = rune;
            final String localStackTrace = SdbUtils.getStackTraceString(rune);
            AppContext.errorLogger.error("Exception caught while opening preference panel " + myRuntimeException.getMessage() + " and the cause is "
                    + myRuntimeException.getCause() + " Stacktrace " + localStackTrace);
        }
    }
}
