package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import net.solrovex.log.AppLog;

/**
 * It captures the event related to debug menu item on the Main window.
 * 
 */
final class DebugToggleActionListener implements ActionListener
{
    /**
     * Instantiates a new debug toggle action listener.
     * 
     * @param mainWindow
     *            the main window
     */
    DebugToggleActionListener(final AppContext mainWindow)
    {
    }

    /**
     * This responds to the event from the Debug menu item and switches debugging on or off.
     * 
     * @param myActionEvent
     *            the my action event
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {
        // Log runtime exceptions raised while switching debug
        try
        {
            // The event source is cast to JCheckBoxMenuItem; any other source throws
            // ClassCastException, which the handler below logs.
            SdbUtils.logDebug("Clicked on Debug on/off ");

            AppContext.setStatusMessage("Clicked on Debug on/off .", true, 0);
            // Set debug on or off depending on the menu item state
            if (((JCheckBoxMenuItem) myActionEvent.getSource()).isSelected())
            {
                // Three places hold the debug state and are kept in step: the AppLog level,
                // SdbConfig.logLevel and the saved Debug tag.
                AppLog.debugLevel = "on";
                SdbConfig.logLevel = "on";
                PreferencePanel.setXmlTagValue("Debug", "on");
                SdbUtils.logDebug("Debug is On ");
                AppContext.setStatusMessage("Debug is On.", true, 0);

            }
            else
            {
                // The same three settings as in the on branch, all set to off.
                AppLog.debugLevel = "off";
                SdbConfig.logLevel = "off";
                PreferencePanel.setXmlTagValue("Debug", "off");

                SdbUtils.logDebug("Debug is Off");
                AppContext.setStatusMessage("Debug is Off.", true, 0);

            }
        }
        // Catch runtime exceptions
        catch (final RuntimeException rune)
        {
            // Report exceptions here
            final RuntimeException k = rune;
            final String localStackTrace = SdbUtils.getStackTraceString(rune);
            AppContext.errorLogger.error("Exception caught while opening debug " + k.getMessage() + " Stacktrace " + localStackTrace + " and the cause is " + k.getCause());
        }
    }
}
