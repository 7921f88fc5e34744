package com.aldedex.main.batch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the remember settings check box.
 *
 */
final class SaveSettingsListener implements ActionListener {

    /**
     * The panel whose check box this listener is attached to.
     */
    private QueueSettingsPanel panel;

    /**
     * Constructor for SaveSettingsListener.
     * @param queueSettingsPanel is a reference of QueueSettingsPanel.
     */
    SaveSettingsListener(QueueSettingsPanel queueSettingsPanel) {
        panel = queueSettingsPanel;
    }

    /**
     * Action performed when the check box is toggled; does nothing.
     * @param ae action event.
     */
    @Override
    public final void actionPerformed(ActionEvent ae) {
    }
    //-- End of the class
}
