package com.aldedex.main;

import javax.swing.JOptionPane;

/**
 * . This class forms a thread to be invoked when the client wants to exit.
 * 
 * 
 */
final class ExitConfirmThread extends Thread
{
    private ExitActionListener owner;

    ExitConfirmThread(final ExitActionListener owner)
    {
        this.owner = owner;
    }

    /**
     * . This run method will be invoked when exit event is triggered. The user is asked to confirm and the application exits if the user agrees.
     */
    @Override
    public final void run()
    {
        // The status is set before the user answers, so it reads as exiting even if the user
        // declines.
        AppContext.setStatusMessage("Exiting from Application", true, 0);
        int confirm = -1;
        // response given by the user
        confirm =
                JOptionPane.showConfirmDialog(AppContext.sharedState.mainWindow, " Are you sure want to exit ?", "SDB Explorer",
                        JOptionPane.YES_NO_OPTION);

        // check if user has confirmed
        if (confirm == JOptionPane.YES_OPTION)
        {
            // Only an explicit Yes exits; No, closing the dialog, or any other result leaves the
            // application running.
            owner.mainWindow.exitApplication();
        }
        // User has declined or closed the dialog. So return
        if (confirm == JOptionPane.NO_OPTION || confirm == JOptionPane.CLOSED_OPTION)
        {
            return;
        }
    }
}
