package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is used to get information about the support and help
 * 
 * 
 */
final class AskQuestionActionListener implements ActionListener
{

    private AppContext mainWindow;

    /**
     * . Instantiates a new ask question action listener.
     * 
     * @param mainWindow
     * @see AppContext
     */
    AskQuestionActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * This method is invoked whenever user clicks on the ask question menu item. It opens the ask question page.
     * 
     * @param myActionEvent
     *            the my action event
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {

        // Log runtime exceptions raised while opening the page
        try
        {
            // The status is set before the dispatcher is called and is not updated afterwards, so
            // it still reads as opening after a successful call.
            SdbUtils.logDebug("Clicked on ask Question");
            AppContext.setStatusMessage("Opening Ask Question...", true, 0);
            // Open the ask question page
            mainWindow.eventDispatcher.openSupportQuestion();
            SdbUtils.logDebug("Exit-askQuestion");
        }
        // Catch runtime exceptions here
        catch (final RuntimeException rune)
        {
            // Report exception here
            final RuntimeException k = rune;
            // Runtime exceptions from the dispatcher are logged with message, stack trace and
            // cause; nothing is shown to the user.
            final String localStackTrace = SdbUtils.getStackTraceString(rune);
            AppContext.errorLogger.error("Exception caught while opening ask question " + k.getMessage() + " Stacktrace " + localStackTrace + " and the cause is "
                    + k.getCause());
        }
    }
}
