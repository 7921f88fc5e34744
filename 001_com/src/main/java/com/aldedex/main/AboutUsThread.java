package com.aldedex.main;

import com.aldedex.core.SdbUtils;

/**
 * This thread is started when the About Us menu item is selected.
 * 
 * 
 */
final class AboutUsThread extends Thread
{
    private AboutUsActionListener owner;

    /**
     * Instantiates a new about us thread.
     * 
     * @param owner
     *            the listener that started this thread
     */
    AboutUsThread(final AboutUsActionListener owner)
    {
        this.owner = owner;
    }

    /**
     * Logs the start and end and calls the main window in between.
     */
    @Override
    public final void run()
    {
        SdbUtils.logDebug("Opening AboutUs dialog");
        AppContext.setStatusMessage("Opening ABOUT US ...", true, 0);
        // The About dialog is built and shown on its own thread; this thread has no exception
        // handling.
        new AboutDialogThread(owner.mainWindow).start();

        SdbUtils.logDebug("Opening AboutUs dialog -Completed");
    }
}
