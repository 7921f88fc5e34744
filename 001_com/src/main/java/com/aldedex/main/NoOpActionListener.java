/*
 * Accepts action events and does nothing with them; the constructor ignores its panel argument, so
 * instances hold no state.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
    NoOpActionListener(final PreferencePanel parentPanel) {

    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed(final ActionEvent e) {
    }
}
