package net.solrovex.queue;

import net.solrovex.log.AppLog;

public final class QueueLogger extends AppLog
{

    /**
     * The debug level is read from the panel once, at construction.
     */
    public QueueLogger(QueuePanel queuePanel)
    {
        setDebugLevel(queuePanel.getDebugLevel());
    }

}
