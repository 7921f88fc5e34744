/*
 * Handles the Cancel action of the proxy settings dialog. It posts a cancellation status message
 * and disposes the dialog without writing any of the entered values.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProxySettingsCancelListener implements ActionListener {

    private ProxySettingsDialog settingsDialog;

    ProxySettingsCancelListener(ProxySettingsDialog dialog) {
        this.settingsDialog = dialog;
    }

    @SuppressWarnings("static-access")
    @Override
    public final void actionPerformed(final ActionEvent e) {
        AppContext.setStatusMessage("Cancelled proxy settings.", true, 0);
        settingsDialog.dialog.dispose();
    }
}
