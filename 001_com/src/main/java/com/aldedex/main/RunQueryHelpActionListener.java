package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is responsible for handling the online query help.
 * 
 * 
 */
final class RunQueryHelpActionListener implements ActionListener
{
    private AppContext mainWindow;

    /**
     * . Instantiates a new run query help action listener.
     * 
     * @param mainWindow
     *            the main window
     */

    RunQueryHelpActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . This method is invoked whenever user asks for help on running queries. It opens the help on running queries.
     * 
     * @param myActionEvent
     *            the my action event
     */

    public final void actionPerformed(final ActionEvent myActionEvent)
    {
        // Log runtime exceptions raised while opening the help
        try
        {
            SdbUtils.logDebug("Getting infomation how to run query");
            // The status is set before the dispatcher call and not changed after it, so it still
            // reads as opening once help is shown.
            AppContext.setStatusMessage("Opening help...", true, 0);
            // Display the documentation for running queries
            mainWindow.eventDispatcher.openQueryHelp();
            SdbUtils.logDebug("Exit-How to run Query");
        }
        // Catch runtime exceptions here
        catch (final RuntimeException rune)
        {
            // Report exception here
            final RuntimeException k = rune;
            // Runtime exceptions from openQueryHelp are logged with message, stack trace and
            // cause; the user gets no message.
            final String localStackTrace = SdbUtils.getStackTraceString(rune);
            AppContext.errorLogger.error("Exception caught while opening run query " + k.getMessage() + " Stacktrace " + localStackTrace + " and the cause is "
                    + k.getCause());
        }
    }
}
