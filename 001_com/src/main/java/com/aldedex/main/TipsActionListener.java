package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * This class is responsible for handling the Tips and Tricks menu item.
 * 
 * 
 */
final class TipsActionListener implements ActionListener
{

    /**
     * Instantiates a new tips action listener.
     * 
     * @param myWindow
     *            the main window (not used)
     */
    TipsActionListener(final AppContext myWindow)
    {
    }

    /**
     * This method reads the ShowTipOnStartUp setting and shows the tips in a new thread.
     * 
     * @param actionEvent
     *            the action event
     */
    public final void actionPerformed(final ActionEvent actionEvent)
    {
        // Any exception thrown before the thread starts, including one from reading the config
        // file, is only logged.
        try
        {
            SdbUtils.logDebug("Clicked on Tips and Tricks. ");
            AppContext.setStatusMessage("Clicked on Tips and Tricks", true, 0);

            SdbUtils.readXmlTag(Constants.selectedRegionLabel + File.separator + Constants.sdbConfigPath, "ShowTipOnStartUp");
            // The dialog runs in its own thread, so this listener returns at once; exceptions
            // raised inside that thread are handled by TipsThread, not here.
            final TipsThread tipsOfTheDayThread = new TipsThread(this);
            tipsOfTheDayThread.start();
        }
        catch (final Exception e)
        {
            // Report exceptions
            final Exception t = e;
            final String localStackTrace = SdbUtils.getStackTraceString(e);
            AppContext.errorLogger.error("Exception caught while getting Tips and Tricks " + t.getMessage() + " Stacktrace " + localStackTrace + " and the cause is "
                    + t.getCause());
        }
    }
}
