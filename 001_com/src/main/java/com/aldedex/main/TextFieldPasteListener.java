package com.aldedex.main;

import com.aldedex.core.ClipboardTextField;
import com.aldedex.core.SdbUtils;

import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JTextField;

/**
 * This class is responsible for capturing the paste event from the user on the main window.
 * 
 * 
 */

final class TextFieldPasteListener implements ActionListener
{
    private AppContext mainWindow;

    TextFieldPasteListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . This method uses the ClipboardTextField class to perform the paste operation.
     * 
     * @param myActionEvent
     *            the my action event
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {
        SdbUtils.logDebug("Click on Paste Button ");

        // object of clipboard
        final ClipboardTextField clipboard = new ClipboardTextField();
        String clipboardText = null;
        // Both clipboard failures are only logged; clipboardText then stays null and the user sees
        // no message.
        try
        {
            // get data from clipboard
            clipboardText = clipboard.getClipboardText();
        }
        catch (final UnsupportedFlavorException e1)
        {
            final UnsupportedFlavorException ufe = e1;
            final String localStackTrace = SdbUtils.getStackTraceString(e1);
            AppContext.errorLogger.error("Exception caught while performing copy and paste" + ufe.getMessage() + " Stacktrace " + localStackTrace);
        }
        catch (final IOException e2)
        {
            final IOException e = e2;
            final String localStackTrace = SdbUtils.getStackTraceString(e2);
            AppContext.errorLogger.error("Exception caught while performing copy and paste" + e.getMessage() + " Stacktrace " + localStackTrace);
        }
        // A failed read pastes nothing. The clipboard text replaces the selection of the active
        // field, or is inserted at the caret. Nothing happens if the active component is not a
        // JTextField.
        if (clipboardText == null)
        {
            return;
        }
        // check the source is component or not .
        if (mainWindow.activeComponent instanceof JTextField)
        {
            // if yes then paste content to text field
            ((JTextField) mainWindow.activeComponent).replaceSelection(clipboardText);
        }

    }
}
