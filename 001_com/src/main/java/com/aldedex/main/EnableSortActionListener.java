package com.aldedex.main;

import com.aldedex.core.SdbConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * It captures the event related to Enable Sort on Main window.
 * 
 */

final class EnableSortActionListener implements ActionListener
{

    private AppContext mainWindow;

    /**
     * Instantiates a a new enable sort listener.
     * 
     * @param mainWindow
     *            the main window
     */
    EnableSortActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * This method clears the flag, enables and selects the ascending check box and runs the query.
     */
    public final void actionPerformed(final ActionEvent actionEvent)
    {

        // Clear the flag before running the query again
        SdbConfig.sortEnabled = false;
        // SortByActionListener sets sortEnabled to true before its sorted query. Here the flag is
        // cleared and the ascending box is enabled and selected before runQuery runs.
        mainWindow.ascendingCheck.setEnabled(true);
        mainWindow.ascendingCheck.setSelected(true);
        mainWindow.runQuery();

    }
}
