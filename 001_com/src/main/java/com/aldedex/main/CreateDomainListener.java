package com.aldedex.main;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.aldedex.core.SdbUtils;

/**
 *
 * 
 * Description: This class listens to the create domain button
 * 
 */

final class CreateDomainListener implements ActionListener {

	/**
	 * Constructor for CreateDomainListener.
	 * @param context AppContext
	 */
	CreateDomainListener(AppContext context) {
        
    }

    /** {@inheritDoc}
     */
    @Override
    public final void actionPerformed(final ActionEvent ev) {
        String message;
        try {
            // Owned by the main frame, so it stays above it and is centred on it below.
            final JDialog dialog = new JDialog(AppContext.sharedState.mainWindow);
            dialog.setTitle("Create Domain");
            final CreateDomainPanel settingPanel = new CreateDomainPanel();
            dialog.add(settingPanel);
            // Set before pack so that pack sizes the dialog to 600x300.
            dialog.setPreferredSize(new Dimension(600, 300));
            dialog.pack();
            dialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
            dialog.setResizable(true);
            dialog.setModal(true);
            // Because the dialog is modal, setVisible blocks here until the dialog has been closed.
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
        } catch (Exception exception) {
            message = SdbUtils.getStackTraceString(exception);
            AppContext.errorLogger.error("Exception caught while clicking on create domain button " + message + " " + exception.getMessage() + " and the cause is " + exception.getCause());

        }
    }
}
