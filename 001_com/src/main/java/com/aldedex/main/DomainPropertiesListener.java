package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Listener class for the Menu to show domain properties.
 * </p>
 * 
 */
final class DomainPropertiesListener implements ActionListener {

    /**
     * Parent UI.
     */
    final AppContext frame;

    /**
     * Create a new instance of <Code>DomainPropertiesListener</Code>.
     * 
     * @param frame
     *            parent application context.
     */
    DomainPropertiesListener(final AppContext frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Properties are built on a separate thread, which reads the selected tree node through
        // this listener's frame.
        final DomainPropertiesThread dThread = new DomainPropertiesThread(this);
        dThread.start();
    }

}
