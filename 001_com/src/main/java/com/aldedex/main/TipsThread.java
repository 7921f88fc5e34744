package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import net.solrovex.support.TipOfTheDayDialog;

/**
 * This class is responsible for performing all operations when pressed on Tips and Tricks menu item.
 * 
 * 
 */
final class TipsThread extends Thread
{
    /**
     * The listener argument is not stored.
     */
    TipsThread(final TipsActionListener tipsActionListener)
    {
    }

    /**
     * This method configures and shows the Tip Of The Day dialog.
     * 
     * @see TipOfTheDayDialog
     */
    @Override
    public final void run()
    {
        // Runtime exceptions while creating, configuring or showing the dialog are only logged,
        // and the thread then ends.
        try
        {

            // The main frame is the dialog's parent. configure takes the tips URL, region label,
            // config path and tips file path from SdbConfig and Constants.
            final TipOfTheDayDialog tipOfTheDayDialog = new TipOfTheDayDialog(AppContext.sharedState.mainWindow);
            tipOfTheDayDialog.configure(SdbConfig.tipsUrl, Constants.selectedRegionLabel, Constants.sdbConfigPath, "SDB", Constants.tipsFilePath);
            tipOfTheDayDialog.showDialog(true);

        }
        catch (final RuntimeException e)
        {
            // Report exceptions
            final RuntimeException t = e;
            final String localStackTrace = SdbUtils.getStackTraceString(e);
            AppContext.errorLogger.error("Exception caught while getting Tips and Tricks " + t.getMessage() + "stacktrace" + localStackTrace + " and the cause is " + t.getCause());
        }
    }
}
