package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * This class forwards action events of the main window to the main window.
 * 
 */
final class MainFrameActionListener implements ActionListener
{
    /**
     * Kept so every action can be handed back to the window that created this listener.
     */
    private AppContext mainWindow;

    /**
     * Instantiates a new main frame action listener.
     * 
     * @param mainWindow
     *            the main window
     */
    MainFrameActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . This method is responsible for capturing actionEvent on the main window.
     */
    public final void actionPerformed(final ActionEvent event)
    {
        // Every action event is handled the same way; the event is not passed on, so the main
        // window cannot tell which component fired it.
        mainWindow.handleMainFrameAction();
    }
}
