package com.aldedex.main.batch;

import net.solrovex.queue.QueueStatusPanel;

/**
 * Statistics tab of a delete or upload queue: the queue's status panel with a note line.
 */
public class MenuActionListener extends QueueStatusPanel {

    public MenuActionListener(QueueSettings settings) {
        super();
    }

    public final void setNote(String note) {
        addMessage(note);
    }
}
