package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * . This class is responsible for performing the events caught from the exit menu. The operation is delegated to the ExitConfirmThread.
 * 
 * 
 */
final class ExitActionListener implements ActionListener
{
    /**
     * Package-visible so ExitConfirmThread can reach the main window through this listener.
     */
    final AppContext mainWindow;

    ExitActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . This event manages the exit procedure of the application in a different thread.
     *
     * @param myActionEvent
     *            This takes the Action Event occurs when Exit Menu Item is clicked.
     * @see ExitConfirmThread
     * @see ExitConfirmThread#run()
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {

        SdbUtils.logDebug(" Exit event called");
        // The confirmation runs in its own thread, so this listener returns at once.
        final ExitConfirmThread exitExplorerThread = new ExitConfirmThread(this);
        exitExplorerThread.start();

    }
}
