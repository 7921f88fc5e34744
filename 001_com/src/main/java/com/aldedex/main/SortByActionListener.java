/*
 * Builds a sorted select query on the attribute chosen in the sort combo, shows it in the query
 * text area and runs it on a new RecordListerThread. Before starting that thread it writes the
 * sort attribute, sortEnabled and the query text into shared static state.
 * EnableSortActionListener later clears sortEnabled again.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * This class is responsible for doing Sort by operation.
 * 
 * 
 */
final class SortByActionListener implements ActionListener
{

    private AppContext mainWindow;

    /**
     * Instantiates a new sort by action listener.
     * 
     * @param mainWindow
     * @see AppContext
     */
    SortByActionListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . This method builds a sorted select query on the selected attribute and runs it, unless an explore thread is still active.
     * 
     * @param actionEvent
     *            the action event
     */
    public final void actionPerformed(final ActionEvent actionEvent)
    {
        // Returns silently while any thread in the exploreThreads group is still active, so a sort
        // never starts next to a running explore.
        if (mainWindow.exploreThreads.activeCount() > 0)
        {
            return;
        }
        try
        {

            final String sortBy = (String) mainWindow.sortFieldCombo.getSelectedItem();
            // A null or empty selection only shows a prompt and returns, leaving the query text
            // and sort state unchanged.
            if ((sortBy == null) || sortBy.equalsIgnoreCase(""))
            {

                JOptionPane.showMessageDialog(this.mainWindow.sharedState.mainWindow, "Select The attribute for Sorting.");
                return;
            }
            final String domain = SdbConfig.domain.getName();
            final StringBuilder q = new StringBuilder();
            q.append("select * from `");
            q.append(domain);
            q.append("` where ");
            // itemName() is written bare, while any other attribute is wrapped in backticks. For
            // example, attribute price in domain shop, descending, gives: select * from `shop`
            // where `price` is not null order by `price` desc.
            if (sortBy.equals("itemName()"))
            {
                q.append(sortBy);
            }
            else
            {
                q.append("`").append(sortBy).append("`");
            }

            q.append(" is not null order by ");
            if (sortBy.equals("itemName()"))
            {
                q.append(sortBy);
            }
            else
            {
                q.append("`").append(sortBy).append("`");
            }

            if (AppContext.ascending)
            {

                q.append(" asc");
            }
            else
            {
                q.append(" desc");
            }
            final String verQ = q.toString();
            this.mainWindow.queryTextArea.setText(verQ);

            this.mainWindow.queryTextArea.repaint();
            this.mainWindow.queryTextArea.updateUI();
            this.mainWindow.queryTextArea.validate();
            // The shared sort attribute, flag and query text are all set before the record lister
            // thread is started.
            SdbConfig.sortAttribute = this.mainWindow.sortFieldCombo.getSelectedItem().toString();
            SdbConfig.sortEnabled = true;
            AppContext.sharedState.queryText = verQ;
            final RecordListerThread recordListerThread = new RecordListerThread(SdbConfig.domain, false);
            recordListerThread.start();

            // This status appears as soon as the thread has started, not when the query finishes.
            AppContext.setStatusMessage("Executed Query...", true, 0);
            SdbUtils.logDebug("End-Run Query");
        }
        // Catch runtime exceptions here
        catch (final RuntimeException rune)
        {
            final RuntimeException k = rune;
            final String localStackTrace = SdbUtils.getStackTraceString(rune);
            AppContext.errorLogger
                    .error("Exception caught while clicking on Sort by button " + k.getMessage() + " Stacktrace " + localStackTrace + " and the cause is " + k.getCause());
        }
    }
}
