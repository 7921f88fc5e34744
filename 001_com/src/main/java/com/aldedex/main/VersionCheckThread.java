package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import javax.swing.JOptionPane;

/**
 * This class is responsible for checking the version and showing the result.
 * 
 * 
 */
final class VersionCheckThread extends Thread
{

    /**
     * Instantiates a new version check thread.
     * 
     * @param myWindow
     *            the listener that started this thread (not used)
     * 
     */
    VersionCheckThread(final VersionCheckActionListener myWindow)
    {
    }

    /**
     * This method gets the version information and shows it in a dialog.
     */
    @Override
    public final void run()
    {
        // Only runtime exceptions are caught; they are logged and no dialog appears.
        try
        {
            String infoMessage = null;
            AppContext.setStatusMessage("Checking VERSION...", true, 0);

            SdbUtils.logDebug("opening VERSION CHECK ");

            // Version Check

            final String versionCheck = SdbUtils.fetchVersionInfo(SdbConfig.getVersion());
            infoMessage = versionCheck;

            // A null result from fetchVersionInfo becomes a fixed message, so the status bar and
            // dialog always get text.
            if (infoMessage == null)
            {
                infoMessage = "Unable to read the latest version.";
            }

            // The same text goes to the status bar and to an information dialog with a single
            // default option; the dialog's return value is ignored.
            AppContext.setStatusMessage(infoMessage, true, 0);
            JOptionPane.showConfirmDialog(AppContext.sharedState.mainWindow, infoMessage, "SDB Explorer Version Info", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

        }
        catch (final RuntimeException rune)
        {

            final RuntimeException k = rune;
            final String localStackTrace = SdbUtils.getStackTraceString(rune);
            AppContext.errorLogger.error("Exception caught while opening version window " + k.getMessage() + " stacktrace " + localStackTrace + " and the cause is "
                    + k.getCause());

        }
    }
}
