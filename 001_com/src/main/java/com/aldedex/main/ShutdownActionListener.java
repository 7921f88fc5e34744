package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class starts a ShutdownThread when its menu item is selected.
 * 
 * 
 */
final class ShutdownActionListener implements ActionListener
{
    /**
     * Package-visible so ShutdownThread can reach the main window through this listener.
     */
    final AppContext mainWindow;

    /**
     * Instantiates a new shutdown action listener.
     * 
     * @param mainWindow
     *            the main window
     */
    ShutdownActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . Starts the ShutdownThread.
     * 
     * @param myActionEvent
     *            the my action event
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {
        // The thread calls mainWindow.openAccessKeyHelp away from the event dispatch thread, and
        // this listener returns at once.
        final ShutdownThread thread = new ShutdownThread(this);
        thread.start();
    }
}
