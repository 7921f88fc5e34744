package com.aldedex.main;

import com.aldedex.core.ClipboardTextField;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * It captures the action event on main frame for copy operation.
 * 
 * 
 */
final class TextFieldCopyListener implements ActionListener
{

    private AppContext mainWindow;

    /**
     * Instantiates a new text field copy listener.
     * 
     * @param mainWindow
     *            the main window
     */
    TextFieldCopyListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . This method is used to do copy operation using ClipboardTextField class.
     * 
     * @param actionEvent
     *            the action event
     */
    public final void actionPerformed(final ActionEvent actionEvent)
    {
        // Copying only works when mainWindow.activeComponent is a JTextField; for any other active
        // component this handler does nothing.
        SdbUtils.logDebug("Clicked on copy button");
        // object of clipboard
        final ClipboardTextField clipboard = new ClipboardTextField();

        // get associated component
        // check it is component or not.
        if (mainWindow.activeComponent instanceof JTextField)
        {
            // check it's selected text
            final String selectedText = ((JTextField) mainWindow.activeComponent).getSelectedText();

            // if selected text is null return .
            if (selectedText == null)
            {
                // getSelectedText returns null when nothing is selected, so the clipboard keeps
                // its previous content.
                return;
            }

            // Any failure while writing the clipboard is logged with its stack trace and not shown
            // to the user.
            try
            {
                // set to the clipboard
                clipboard.setClipboardText(selectedText);
            }
            catch (final Exception e)
            {
                final Exception ne = e;
                final String localStackTrace = SdbUtils.getStackTraceString(e);
                AppContext.errorLogger.error("Exception caught while performing copy and paste " + ne.getMessage() + " Stacktrace " + localStackTrace);
            }
        }
    }
}
