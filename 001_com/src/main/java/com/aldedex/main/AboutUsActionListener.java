package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.aldedex.core.SdbUtils;

/**
 * This class is responsible for handling the About Us menu item.
 * 
 * 
 */
final class AboutUsActionListener implements ActionListener
{
    /**
     * Package-visible so AboutUsThread can reach the main window through this listener.
     */
    final AppContext mainWindow;

    /**
     * This is the constructor of this class which accepts MainWindow instance.
     * 
     * @param mainWindow
     * 
     */
    AboutUsActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . This method starts the AboutUsThread.
     * 
     * @param myActionEvent
     *            This is the action event that Invokes this method
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {
        // Only creating and starting the thread are guarded; exceptions inside AboutUsThread.run
        // are not caught here.
        try
        {
            final AboutUsThread thread = new AboutUsThread(this);
            thread.start();
        }
        catch (final RuntimeException rune)
        {
            // Report exceptions
            final RuntimeException k = rune;
            final String localStackTrace = SdbUtils.getStackTraceString(rune);
            AppContext.errorLogger.error("Exception caught while opening about us window " + k.getMessage() + " Stacktrace " + localStackTrace + " and the cause is " + k.getCause());
        }
    }
}
