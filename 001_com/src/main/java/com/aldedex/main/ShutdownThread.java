package com.aldedex.main;

/**
 * This thread opens the access key help of the main window.
 * 
 * 
 */
final class ShutdownThread extends Thread
{
    private ShutdownActionListener owner;

    /**
     * Instantiates a new shutdown thread.
     * 
     * @param owner
     *            the listener that started this thread
     */
    ShutdownThread(final ShutdownActionListener owner)
    {
        this.owner = owner;
    }

    /**
     * Opens the access key help.
     */
    public final void run()
    {
        // There is no exception handling here; an exception ends only this thread.
        owner.mainWindow.openAccessKeyHelp();
    }
}
