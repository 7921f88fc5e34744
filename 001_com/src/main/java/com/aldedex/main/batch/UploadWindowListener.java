package com.aldedex.main.batch;

import com.aldedex.main.AppContext;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Window listener for the upload panel.
 *
 */
final class UploadWindowListener implements WindowListener {

    /**
     * Constructor.
     * @param uploadLauncher reference of UploadLauncher.
     */
    UploadWindowListener(UploadLauncher uploadLauncher) {
    }

    /**
     * Window Opened.
     * @param e window event.
     */
    @Override
    public final void windowOpened(WindowEvent e) {
    }

    /**
     * Window Closing.
     * @param e window event.
     */
    @Override
    public final void windowClosing(WindowEvent e) {
        // Closing the queue window also disposes the page dialog, if one exists.
        if (AppContext.sharedState.mainWindow.pageDialog != null) {
            AppContext.sharedState.mainWindow.pageDialog.dispose();
        }
    }

    /**
     * Window Closed.
     * @param e window event.
     */
    @Override
    public final void windowClosed(WindowEvent e) {
    }

    /**
     * Window Iconified.
     * @param e window event.
     */
    @Override
    public final void windowIconified(WindowEvent e) {
        // Minimizing the queue window brings up the page dialog. Restoring it hides the dialog
        // again.
        if (AppContext.sharedState.mainWindow.pageDialog != null) {
            AppContext.sharedState.mainWindow.pageDialog.setVisible(true);
        }
    }

    /**
     * Window Deiconified.
     * @param e window event.
     */
    @Override
    public final void windowDeiconified(WindowEvent e) {
        if (AppContext.sharedState.mainWindow.pageDialog != null) {
            AppContext.sharedState.mainWindow.pageDialog.setVisible(false);
        }
        // Runs on every restore, whether or not a page dialog exists.
        AppContext.sharedState.mainWindow.onProgressCompleted();
    }

    /**
     * Window Activated.
     * @param e window event.
     */
    @Override
    public final void windowActivated(WindowEvent e) {
    }

    /**
     * Window Deactivated.
     * @param e window event.
     */
    @Override
    public final void windowDeactivated(WindowEvent e) {
    }
    //-- End of the class.
}
