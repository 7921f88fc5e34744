package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is responsible for opening the online documentation of the tool.
 * 
 * 
 */
final class OnlineDocActionListener implements ActionListener
{
    /**
     * Kept for its eventDispatcher, which does the actual opening.
     */
    private AppContext mainWindow;

    OnlineDocActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . This opens the online documentation.
     * 
     * @param myActionEvent
     *            the my action event
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {

        try
        {
            // Debug message
            SdbUtils.logDebug("Opening online documentation");
            // The opened status below is set only if openDocumentation returns normally. After a
            // runtime exception the opening status stays and the error is only logged.
            AppContext.setStatusMessage("Opening  online documentation...", true, 0);
            // Open the documentation
            mainWindow.eventDispatcher.openDocumentation();
            // Debug info
            SdbUtils.logDebug("Opened online documentation ");
            AppContext.setStatusMessage("Online documentation Opened", true, 0);
        }
        catch (final RuntimeException regexp)
        {
            // Report exception here
            final RuntimeException k = regexp;
            final String localStackTrace = SdbUtils.getStackTraceString(regexp);
            AppContext.errorLogger.error("Exception caught while opening doc_online " + k.getMessage() + "stacktrace" + localStackTrace + " and the cause is "
                    + k.getCause());
        }
    }
}
