package net.solrovex.queue;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Routes the queue window's close button to QueueFrame.tryClose, which stops and closes the
 * queues after a confirmation when one is still running.
 */
final class QueueWindowListener extends WindowAdapter
{
    private QueueFrame frame;

    QueueWindowListener(QueueFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public final void windowClosing(WindowEvent e)
    {
        frame.tryClose();
    }
}
