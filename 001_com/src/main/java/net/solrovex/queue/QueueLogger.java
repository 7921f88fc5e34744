/*
 * Routes queue log calls to AppLog, with the debug level copied once from the panel at
 * construction; warnings and plain status both go to the status message line.
 */
package net.solrovex.queue;

import net.solrovex.log.AppLog;

public final class QueueLogger extends AppLog
{

    public QueueLogger(QueuePanel queuePanel)
    {
        setDebugLevel(queuePanel.getDebugLevel());
    }

    public final void logStatus(String message)
    {
        showStatusMessage(message);
    }

    public final void logWarning(String message)
    {
        showStatusMessage(message);
    }

    public final void logInfo(String message)
    {
        logNotice(message);
    }

    public final void logError(String message, Exception exception, java.awt.Window window)
    {
        logErrorWithWindow(message, exception, window);
    }

}
