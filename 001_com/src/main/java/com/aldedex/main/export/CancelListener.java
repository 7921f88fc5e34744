/*
 * Closes the export dialog held in shared application state when Cancel is pressed; the panel and
 * its queued job list are left as they are.
 */
package com.aldedex.main.export;

import com.aldedex.main.AppContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {

    private CsvExportPanel parent = null;

    CancelListener(CsvExportPanel parent) {
        this.parent = parent;
    }

    public final void actionPerformed(ActionEvent e) {
        AppContext.sharedState.mainWindow.exportDialog.dispose();
    }
}
