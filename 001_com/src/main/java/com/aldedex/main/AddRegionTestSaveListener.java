/*
 * Passes every action event it receives, unchanged, to the handleAction method of the
 * AddRegionPanel given at construction, so that panel decides how to react.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning panel.
 */
final class AddRegionTestSaveListener implements ActionListener {
   private AddRegionPanel owner;

    AddRegionTestSaveListener(final AddRegionPanel owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed(final ActionEvent e) {
        // The owner must be non-null, or this call throws NullPointerException.
        owner.handleAction(e);
    }
}
