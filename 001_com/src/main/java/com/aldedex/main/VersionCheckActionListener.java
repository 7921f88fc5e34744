package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is responsible for starting the version check.
 * 
 * 
 */
final class VersionCheckActionListener implements ActionListener
{

    /**
     * Instantiates a new version check action listener.
     * 
     * @param myWindow
     *            the main window (not used)
     */
    VersionCheckActionListener(final AppContext myWindow)
    {
    }

    /**
     * . Starts the VersionCheckThread.
     * 
     * @param myActionEvent
     *            the my action event
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {
        // The check runs in its own thread, so this listener returns at once and the event thread
        // is not held while the check works.
        final VersionCheckThread thread = new VersionCheckThread(this);
        thread.start();
    }
}
