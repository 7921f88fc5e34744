package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is responsible for invoking the Preferences dialog, which is provided by ProxySettingsDialog.
 * 
 * 
 */
final class PreferencesActionListener implements ActionListener
{

    private AppContext mainWindow;

    /**
     * . This is the constructor of the Class which takes the main window as argument.
     * 
     * @param mainWindow
     * @see ProxySettingsDialog
     */

    PreferencesActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . This method opens the Preferences dialog.
     * 
     * @param myActionEvent
     *            Action Performed passed as initialisation parameter
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {
        // Log runtime exceptions raised while opening the dialog
        try
        {
            // Every click replaces mainWindow.proxySettingsDialog with a new dialog, so the field
            // always holds the one opened most recently. The main frame is passed as its parent.
            SdbUtils.logDebug("Enter-Click on preferences panel");
            AppContext.setStatusMessage("Opening preferences", true, 0);

            // Create preferences dialog
            mainWindow.proxySettingsDialog = new ProxySettingsDialog();

            // Display the preferences panel
            mainWindow.proxySettingsDialog.showPreferences(AppContext.sharedState.mainWindow);

            // Reached only if showPreferences returns normally; a runtime exception from creating
            // or showing the dialog is logged and not shown to the user.
            SdbUtils.logDebug("Exit-Click on preferences Panel");
        }
        // Catch runtime exceptions
        catch (final RuntimeException rune)
        {
            final RuntimeException k = rune;
            final String localStackTrace = SdbUtils.getStackTraceString(rune);
            AppContext.errorLogger.error("Exception caught while opening preference panel " + k.getMessage() + " and the cause is " + k.getCause() + " Stacktrace "
                    + localStackTrace);
        }
    }
}
