package com.aldedex.main.batch;

import com.aldedex.main.AppContext;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Window Listener for Delete launcher.
 *
 */
final class DeleteWindowListener implements WindowListener {

    /**
     * Constructor.
     * @param batchLauncher reference of batch launcher.
     */
    DeleteWindowListener(BatchLauncher batchLauncher) {
    }

    /**
     * Window opened.
     * @param e window event.
     */
    @Override
    public final void windowOpened(WindowEvent e) {
    }

    /**
     * Window closing.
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
     * Window closed.
     * @param e window event.
     */
    @Override
    public final void windowClosed(WindowEvent e) {
    }

    /**
     * Window iconified.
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
     * Window deiconified.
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
     * Window activated.
     * @param e window event.
     */
    @Override
    public final void windowActivated(WindowEvent e) {
    }

    /**
     * Window deactivated.
     * @param e window event.
     */
    @Override
    public final void windowDeactivated(WindowEvent e) {
    }
    //-- End of the class
}
