package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * Listener listens to saving of attributes to the domain.
 *
 */
final class SaveAttributeListener implements ActionListener {
    private PutAttributePanel panel;

    private Domain domain;

    /**
     * Constructor.
     *
     */
     SaveAttributeListener(final PutAttributePanel parent, final Domain d) {
        this.panel = parent;
        // The domain is fixed when the listener is built; every save goes to that domain.
        this.domain = d;
    }

    /**
     * Saves the attributes and replace options in the domain.
     * When the user clicks on the save button the table is made non-editable and the save runs in the background.
     * @param e The ActionEvent
     */
    public final void actionPerformed(final ActionEvent e) {
        try {
            final String status = SdbConfig.logLevel; 
            final Logger logger = PutAttributePanel.debugLogger;
                SdbUtils.logDebug("Click on Button Save For Put Attribute");
            // The table is made read-only before the save starts so its rows cannot be edited
            // while the task reads them. A later mouse release on the table makes it editable
            // again.
            panel.table.setEditable(false);
            panel.saveInBackground(this.domain);
       }catch (RuntimeException re) 
       {
           final String msg = SdbUtils.getStackTraceString(re);
           PutAttributePanel.errorLogger.error("Exception caught while clicking on save button"+re.getMessage()
           + " Stacktrace "+msg+" and cause is "+re.getCause());
       }
    }

}
