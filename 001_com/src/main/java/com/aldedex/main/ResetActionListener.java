package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is responsible for perfoming reset operation.
 * 
 * 
 */
final class ResetActionListener implements ActionListener
{

    private AppContext mainWindow;

    /**
     * Instantiates a new reset action listener.
     * 
     * @param mainWindow
     *            the main window
     */
    ResetActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * This method is responsible for resetting the page to original position.
     * 
     * @param actionEvent
     *            This is an action that is passed to this method when action is invoked via button clicked via user
     */
    public final void actionPerformed(final ActionEvent actionEvent)
    {
        // The event is not inspected, so any source triggers the same full reset through
        // initializeUi.
        mainWindow.initializeUi();
    }
}
