/*
 * Loads one domain's attribute-value records into the main window on a background thread, then
 * rebuilds the sort field list, column editors and column widths from the resulting table model.
 * The constructor runs on the caller's thread: it records the domain, publishes it to SdbConfig
 * and posts a waiting status. It also copies the query text and, for a follow-up page, the paging
 * token out of AppContext.sharedState. run() then asks the window's active service to list
 * attributes, adjusts columns on the event thread and restores the earlier sort column. Its
 * finally block clears the pending and loading flags, notifies the window and refreshes its
 * components, even after an early return or a failure.
 */
package com.aldedex.main;

import com.aldedex.core.TableColumnAdjuster;
import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.cymelia.amazonws.sdb.Domain;

import net.solrovex.log.AppLog;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Thread for listing records from the given domain.
 */
public class RecordListerThread extends Thread {
// ------------------------------ FIELDS ------------------------------

    private static Logger infoLogger;
    private static Logger errorLogger;
    private static Logger debugLogger;

    static {
        // Besides creating the three loggers, this block writes a file header to the debug
        // appender when SdbConfig.logLevel is "on" or "true" in any letter case.
        SdbConfig.setLogNames(
                "SDBInfo"
                , "SDBDebug"
                , "SDBError");

        infoLogger = Logger.getLogger(RecordListerThread.class.getName() + "Info");
        InfoLogAppender infoAppender = new InfoLogAppender();
        infoLogger.addAppender(infoAppender);

        errorLogger = Logger.getLogger(RecordListerThread.class.getName() + "Error");
        ErrorLogAppender errorAppender = new ErrorLogAppender();
        errorLogger.addAppender(errorAppender);

        debugLogger = Logger.getLogger(RecordListerThread.class.getName() + "Debug");
        DebugLogAppender logAppender = new DebugLogAppender();
        debugLogger.addAppender(logAppender);

        //if debugging enabled then attach an appender
        String debug = SdbConfig.logLevel;
        if (debug.equalsIgnoreCase("on") || debug.equalsIgnoreCase("true")) {
            SdbUtils.writeFileHeader(logAppender);
        }
    }

    private String nextToken = null;
    private String pageToken = null;
    private Domain domain = null;

    /**
     * Set from outside to cancel the listing. run() checks it only before the progress message and
     * again after listing, so a listing already under way is not interrupted.
     */
    public boolean stopped;

    /**
     * True when continuing from an earlier listing. In that case the constructor takes pageToken
     * from shared state and run() skips beginListing.
     */
    private boolean skipPopulate = false;

// --------------------------- CONSTRUCTORS ---------------------------

    public RecordListerThread(Domain dom, boolean skipPopulate) {
        // Places the thread in the main window's exploreThreads group under the name ListRecord.
        super(AppContext.sharedState.mainWindow.exploreThreads, "ListRecord");
        try {
            domain = dom;
            String domName = domain.getName();

            this.skipPopulate = skipPopulate;

            String msg = "Enter-ListRecord for Domain " + domName;
            SdbUtils.logDebug(msg);

            //Set status
            msg = "The attribute-value pair for domain " + domName + " are being populated. Wait... ";
            AppContext.setStatusMessage(msg, true, 0);

            // Publishes this domain as SdbConfig's current domain before the thread starts.
            SdbConfig.domain = dom;
            // nextToken receives the current query text, not a paging token; it is passed as the
            // second argument of listAttributes.
            nextToken = AppContext.sharedState.queryText;

            if (skipPopulate) {
                pageToken = AppContext.sharedState.nextToken;
            }

        } catch (RuntimeException exception) {
            String stackTrace = SdbUtils.getStackTraceString(exception);
            String message = "Exception caught while listing record to table"
                    + exception.getMessage()
                    + " Stacktrace "
                    + stackTrace
                    + "and the cause is "
                    + exception.getCause();
            errorLogger.error(message);
        }
    }

// --------------------- Interface Runnable ---------------------

    @Override
    public void run() {
        // Read in the finally block to decide whether caches are cleared; it stays false on any
        // early return or exception.
        boolean listCompleted = false;

        try {

            // The sort list is cleared before the stop check, so even a cancelled run leaves it
            // empty.
            AppContext.sharedState.mainWindow.sortFieldCombo.removeAllItems();

            String msg = "ListRecord for Domain ";
            SdbUtils.logDebug(msg);

            // Returning here still runs the finally block, which resets the shared flags and
            // refreshes the window.
            if (stopped || !AppContext.sharedState.listingEnabled) {
                return;
            }

            AppContext.sharedState.mainWindow.showProgressMessage("Listing items", true);

            if (!skipPopulate) {
                AppContext.sharedState.mainWindow.activeService.beginListing();
            }

            // A false result ends the run without populating sort fields, and the finally block
            // then leaves the caches untouched.
            listCompleted = AppContext.sharedState.mainWindow
                    .activeService.listAttributes(domain, nextToken, pageToken);

            if (!listCompleted) {
                msg = "Unable to get attributes from domain to list.";
                SdbUtils.logDebug(msg);
                return;
            }

            if (stopped || !AppContext.sharedState.listingEnabled) {
                return;
            }

            //Populate the sort field list from the column headers
            for (int j = 3; j < AppContext.sharedState.mainWindow
                    .resultTable.getTableModel().getColumnCount(); j++) {
                // Columns 0 to 2 are never offered for sorting. With six columns, indexes 3, 4 and
                // 5 are the candidates, and blank names among them are dropped.
                try {
                    String columnName = AppContext.sharedState.mainWindow.
                            resultTable.getTableModel().
                            getColumnName(j);

                    if (!columnName.equalsIgnoreCase("")) {
                        AppContext.sharedState.mainWindow.sortFieldCombo.addItem(columnName);
                    }

                } catch (Exception exception) {
                    String stackTrace = SdbUtils.getStackTraceString(exception);
                    String message = "Exception caught while listing record "
                            + exception.getMessage()
                            + " Stacktrace "
                            + stackTrace;
                    errorLogger.error(message);
                }

                final int column = j;
                // invokeAndWait runs the block on the Swing event thread and blocks this thread
                // until it finishes. Because it sits inside the loop, the whole table is
                // readjusted and the three fixed widths reapplied once per column from index 3
                // onward.
                SwingUtilities.invokeAndWait(() -> {
                    AppContext.sharedState.mainWindow.resultTable.getTable().getColumnModel().getColumn(column).setCellEditor(AppContext.sharedState.mainWindow.cellEditor);
                    TableColumnAdjuster adjuster =
                            new TableColumnAdjuster(AppContext.sharedState.mainWindow.resultTable.getTable());

                    adjuster.adjustColumns();

                    // Applied after adjustColumns() so these fixed widths win. Column 2 gets width 0 and is
                    // hidden.
                    adjuster.setColumnWidth(0, 20);
                    adjuster.setColumnWidth(1, 15);
                    adjuster.setColumnWidth(2, 0);
                });

            }

            // The sort button is enabled only when the service allows sorting; otherwise its state
            // is left as it was.
            if (!AppContext.sharedState.mainWindow.activeService.isSortingDisabled()) {
                AppContext.sharedState.mainWindow.sortButton.setEnabled(true);

                //select sort field (get earlier selected column)
                String selGS = null;
                try {
                    // If several items match sortAttribute case-insensitively, the last one ends
                    // up selected.
                    if (SdbConfig.sortEnabled) {
                        int nItems = AppContext.sharedState.mainWindow.sortFieldCombo.getItemCount();
                        for (int k = 0; k < nItems; k++) {
                            if (AppContext.sharedState.mainWindow.sortFieldCombo.getItemAt(k).
                                    toString().equalsIgnoreCase(SdbConfig.sortAttribute)) {

                                AppContext.sharedState.mainWindow.sortFieldCombo.setSelectedItem(
                                        AppContext.sharedState.mainWindow.sortFieldCombo.getItemAt(k).toString());
                            }
                        }
                    }
                    // Reads whatever item is selected even when sortEnabled is false. Any
                    // exception here is swallowed and leaves selGS null.
                    selGS = (String) AppContext.sharedState.mainWindow.sortFieldCombo.getSelectedItem();
                } catch (Exception exception) {
                }

                if (selGS != null) {
                    try {
                        AppContext.sharedState.mainWindow.resultTable.getModel()
                                .findColumn(selGS);
                    } catch (Exception exception) {
                    }
                }

            }

            msg = "The attribute-value pair for domain " + domain.getName()
                    + ", has been listed successfully. ";
            //Set status
            AppContext.setStatusMessage(msg, true, 0);

            msg = "Items for domain " + domain.getName() + "  have been listed successfully.";
            //update status
            AppContext.setStatusMessage(msg, true, 0);

            msg = "Records have been listed successfully for Domain "
                    + domain.getName();

            SdbUtils.logDebug(msg);

        } catch (Throwable exception) {
            // A message supplied by SdbUtils.getErrorMessage is shown as is. A null result falls
            // back to a generic text, shown with the exception in an error window.
            String message = SdbUtils.getErrorMessage(exception);
            if (message == null) {
                message = "Exception caught while listing records attributes.";
                AppLog.logErrorWithWindow(message, exception, AppContext.sharedState.mainWindow);
            } else {
                AppLog.showMessage(message, true, AppContext.sharedState.mainWindow);
            }
            AppContext.sharedState.mainWindow.onProgressCompleted();

        } finally {

            // Runs on every exit path, including the early returns, so these two flags never stay
            // set after the thread ends.
            AppContext.sharedState.queryPending = false;
            AppContext.sharedState.loading = false;
            AppContext.sharedState.mainWindow.onListCompleted();

            //clear cached state only if items were listed
            if (listCompleted) {
                // Database names and the shared cache are dropped only after a successful listing,
                // so a failed or cancelled run keeps them.
                AppState.clearDatabaseNames();
                AppContext.sharedState.cache.clear();
            }
            AppContext.sharedState.mainWindow.onProgressCompleted();

            // Controls are enabled only when the table exists and has rows; this block never
            // disables them.
            if (AppContext.sharedState.mainWindow.resultTable.getTable() != null
                    && AppContext.sharedState.mainWindow.resultTable.getTable().getRowCount() > 0) {
                AppContext.sharedState.mainWindow.setControlsEnabled(true);
            }

            AppContext.sharedState.mainWindow.queryTextArea.repaint();
            AppContext.sharedState.mainWindow.queryTextArea.updateUI();
            AppContext.sharedState.mainWindow.queryTextArea.validate();

            // Shows the listed domain's name in the field and uses the same text as its tooltip.
            AppContext.sharedState.mainWindow.domainNameField.setText(domain.getName());
            AppContext.sharedState.mainWindow.domainNameField.setToolTipText(domain.getName());

            //refresh ui
            AppContext.sharedState.mainWindow.dataTable.repaint();
            AppContext.sharedState.mainWindow.dataTable.updateUI();
            AppContext.sharedState.mainWindow.dataTable.validate();

            //refresh ui
            AppContext.sharedState.mainWindow.resultTable.getTable().repaint();
            AppContext.sharedState.mainWindow.resultTable.getTable().updateUI();

            AppContext.sharedState.mainWindow.sortFieldCombo.repaint();
            AppContext.sharedState.mainWindow.sortFieldCombo.updateUI();
            AppContext.sharedState.mainWindow.sortFieldCombo.validate();

            //repaint results panel
            AppContext.sharedState.mainWindow.resultsPanel.updateUI();
        }

    }
}
