package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning panel.
 */
final class DelegatingActionListener2 implements ActionListener {
   /**
    * Has no logic of its own; every action event goes to the owner's handleAction.
    */
   private AddRegionPanel owner;

    DelegatingActionListener2(final AddRegionPanel owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed(final ActionEvent e) {
        owner.handleAction(e);
    }
}
