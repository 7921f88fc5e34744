package com.aldedex.main.batch;

import com.aldedex.main.AppContext;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;

/**
 * Window listener for stop queue.
 *
 */
final class StopQueueWindowListener implements WindowListener {

    /**
     * The launcher whose stopped flag is set when the user confirms.
     */
    private UploadLauncher launcher;

    /**
     * Constructor.
     * @param uploadLauncher reference of upload launcher.
     */
    StopQueueWindowListener(UploadLauncher uploadLauncher) {
        launcher = uploadLauncher;
    }

    /**
     * Window opened.
     * @param we window event.
     */
    @Override
    public final void windowOpened(WindowEvent we) {
    }

    /**
     * Window closing.
     * @param we window event.
     */
    @Override
    public final void windowClosing(WindowEvent we) {
        // The dialog's default close operation is to hide, so it closes whatever the answer is. On
        // No, stopped stays false and the launcher goes on to start the queue.
        int windowResponse = JOptionPane.showConfirmDialog(AppContext.sharedState.mainWindow,
                " Are you sure want to stop queue?", "SDB Explorer",
                JOptionPane.YES_NO_OPTION);
        if (windowResponse == JOptionPane.YES_OPTION) {
           // The launcher checks this flag as soon as its modal setVisible returns, so it must be
           // set here, inside windowClosing.
           launcher.stopped = true;
           AppContext.sharedState.mainWindow.onProgressCompleted();
        }

    }

    /**
     * Window Closed.
     * @param we window event.
     */
    @Override
    public final void windowClosed(WindowEvent we) {
    }

    /**
     * Window iconified.
     * @param we window event.
     */
    @Override
    public final void windowIconified(WindowEvent we) {
    }

    /**
     * Window Deiconified.
     * @param we window event.
     */
    @Override
    public final void windowDeiconified(WindowEvent we) {
    }

    /**
     * Window Activated.
     * @param we window event.
     */
    @Override
    public final void windowActivated(WindowEvent we) {
    }

    /**
     * Window Deactivated.
     * @param we window event.
     */
    @Override
    public final void windowDeactivated(WindowEvent we) {
    }
    //-- End of the class
}
