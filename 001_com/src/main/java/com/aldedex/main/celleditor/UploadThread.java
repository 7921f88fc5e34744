/*
 * Uploads the editor's table from a background thread while screen work goes to the Swing event
 * thread. A progress message is queued first. The thread then waits while cell 0,0 is put into
 * edit mode and while the domain browser is closed, and after that builds an UploadLauncher from
 * the settings and the editor's domain. The finally block hides the progress display even when a
 * step throws.
 */
package com.aldedex.main.celleditor;

import com.aldedex.main.AppContext;
import com.aldedex.main.batch.MenuAction;
import com.aldedex.main.batch.QueueSettings;
import com.aldedex.main.batch.UploadLauncher;
import net.solrovex.log.AppLog;

import javax.swing.SwingUtilities;

final class UploadThread extends Thread {
	private DirectCellEditor editor;
	
	UploadThread(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    public final void run() {

        try {
            SwingUtilities.invokeLater(() -> AppContext.sharedState.mainWindow.showProgressMessage("Opening queue...", true));

            QueueSettings settings = new QueueSettings();

            // invokeAndWait blocks this thread until the edit has started on the event thread, so
            // the table goes into the settings only after that.
            SwingUtilities.invokeAndWait(() -> editor.table.editCellAt(0, 0));

            settings.setTable(editor.table);

            SwingUtilities.invokeAndWait(() -> AppContext.sharedState.domainBrowser.dispose());
            settings.setState(MenuAction.UPLOAD_DCE);
            new UploadLauncher(settings, editor.domain);

        } catch (Exception e) {
            AppLog.logError("Exception caught while processing queue for direct cell editing.", e);
        } finally {
            SwingUtilities.invokeLater(() -> AppContext.sharedState.mainWindow.hideProgress());
        }
    }
}
