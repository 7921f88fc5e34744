/*
 * Progress bar that reports itself displayable even outside a shown window.
 */
package net.solrovex.queue;

import javax.swing.JProgressBar;

final class QueueProgressBar extends JProgressBar 
{
    
    QueueProgressBar(QueueItem queueItem)
    {
        
    }

    @Override
    public final boolean isDisplayable() {
        return true;
    }
    
}
