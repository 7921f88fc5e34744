/*
 * Opens fixed help and support pages in the system browser through three static methods. Each
 * method logs a debug line, calls BrowserLauncher.openUrl, logs again, and turns any exception
 * into an AppLog error instead of propagating it. When the class loads, its static block registers
 * the shared log names with SdbConfig and builds three class-specific log4j loggers, each with its
 * own appender.
 */
package com.aldedex.main;

import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import net.solrovex.support.BrowserLauncher;
import net.solrovex.log.AppLog;

import org.apache.log4j.Logger;

/**
 * Opens help and support pages in the browser.
 */
public class HelpLinks {
// ------------------------------ FIELDS ------------------------------

    private static Logger infoLogger;
    private static Logger errorLogger;
    private static Logger debugLogger;

    static {
        // Runs once per class load. RecordListerThread's static block passes the same three names,
        // so whichever class loads later repeats the registration.
        SdbConfig.setLogNames(
                "SDBInfo"
                , "SDBDebug"
                , "SDBError");
        // Create an appender
        infoLogger = Logger.getLogger(HelpLinks.class.getName() + "Info");
        // Each logger name is the class name plus a level suffix, so log4j returns a separate
        // logger per level, and each one gets a different appender type.
        InfoLogAppender infoAppender = new InfoLogAppender();
        infoLogger.addAppender(infoAppender);

        errorLogger = Logger.getLogger(HelpLinks.class.getName() + "Error");
        ErrorLogAppender errorAppender = new ErrorLogAppender();
        errorLogger.addAppender(errorAppender);

        debugLogger = Logger.getLogger(HelpLinks.class.getName() + "Debug");
        DebugLogAppender logAppender = new DebugLogAppender();
        debugLogger.addAppender(logAppender);
    }

    /**
     * The closing debug message is written only when openUrl returns without throwing. On failure
     * the catch logs the error and the caller gets no signal, so callers cannot tell whether the
     * page opened.
     */
    public static void openDocumentation() {
        try {
            String msg = "Opening http://www.vendor.example/simpledb-documentation.html";
            SdbUtils.logDebug(msg);
            BrowserLauncher.openUrl("http://www.vendor.example/simpledb-documentation.html");
            msg = "Opening http://www.vendor.example/simpledb-documentation.html -Completed";
            SdbUtils.logDebug(msg);
        } catch (Exception exception) {
            AppLog.logError("Caught exception while opening link for reading on line documentation", exception);
        }
    }

    /**
     * Same log, open, log pattern as openDocumentation, applied to the query help page.
     */
    public static void openQueryHelp() {
        try {
            String msg = "Opening http://www.vendor.example/documentation/simpledb--how-to-run-queries.html";
            SdbUtils.logDebug(msg);
            BrowserLauncher.openUrl("http://www.vendor.example/documentation/simpledb--how-to-run-queries.html");
            msg = "Opening http://www.vendor.example/documentation/simpledb--how-to-run-queries.html";
            SdbUtils.logDebug(msg);
        } catch (Exception exception) {
            AppLog.logError("Caught exception while opening help for run query", exception);
        }
    }

    /**
     * Same pattern again for the support question page; only the error text in the catch differs.
     */
    public static void openSupportQuestion() {
        try {
            String msg = "Opening http://support.vendor.example/amazon-simpledb-f2.html";
            SdbUtils.logDebug(msg);
            BrowserLauncher.openUrl("http://support.vendor.example/amazon-simpledb-f2.html");
            msg = "Opening http://support.vendor.example/amazon-simpledb-f2.html -Completed";
            SdbUtils.logDebug(msg);
        } catch (Exception exception) {
            AppLog.logError("Caught exception while opening link for ask a question", exception);
        }
    }
}
