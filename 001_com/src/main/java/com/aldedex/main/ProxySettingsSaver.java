/*
 * Handles the OK action of the preferences dialog. It validates the proxy fields, builds a
 * ProxySettings XML document holding the encrypted password, and writes it to
 * config/ProxySettings.xml under the selected region folder. Once that write succeeds, it saves
 * the general panel, reloads the proxy settings into the dialog, refreshes any current session and
 * then saves the queue panel. A failed check or save returns early and leaves the dialog open.
 * Only when every step succeeds is the shared preferencesSaved flag set and the dialog disposed.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.Encryptor;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.export.XmlDomainExporter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.swing.JOptionPane;
import javax.xml.transform.TransformerException;

final class ProxySettingsSaver implements ActionListener {

    private ProxySettingsDialog settingsDialog;
    private QueueSettingsPanel queueSettings;
    /**
     * Held as a field so the finally block can close it when writing throws after the file has
     * been opened.
     */
    private FileWriter writer;

    ProxySettingsSaver(ProxySettingsDialog dialog, QueueSettingsPanel queue) {
        this.settingsDialog = dialog;
        this.queueSettings = queue;
        writer = null;
    }

    @SuppressWarnings("static-access")
    @Override
    public final void actionPerformed(final ActionEvent e) {
        try {
            AppContext.setStatusMessage("Saving your preference settings...", true, 0);
            SdbUtils.logDebug("Click on ok button to preference settings ");
            String xmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ProxySettings>";
            String address = " ";
            // Stays 0 when the port field is blank and the proxy is off, so the XML then records
            // <Port>0</Port>.
            int portNo = 0;
            String username = " ", password = " ";
            // The address is required only when the proxy is enabled. The XML Host element later
            // reads addressField directly, so an address typed while the proxy is off is still
            // saved.
            if (settingsDialog.useProxyBox.isSelected()) {
                address = settingsDialog.addressField.getText().trim();
                if (address == null || address.trim().equalsIgnoreCase("")) {
                    JOptionPane.showMessageDialog(settingsDialog.dialog, "Provide the 'Address' for proxy setting.");
                    return;
                }
            }
            String port = settingsDialog.portField.getText().trim();
            // The port is parsed whenever it is non-blank, even with the proxy off. For example,
            // "80a" throws NumberFormatException, shows the message and returns focus to the port
            // field.
            if (port != null && !port.trim().equalsIgnoreCase("")) {
                try {
                    portNo = Integer.parseInt(port);
                } catch (NumberFormatException numberFormatException) {
                    JOptionPane.showMessageDialog(settingsDialog.dialog, "Provide the 'Valid Port' for proxy setting.");
                    settingsDialog.portField.requestFocus();
                    return;
                }
            } else {
                if (settingsDialog.useProxyBox.isSelected()) {
                    JOptionPane.showMessageDialog(settingsDialog.dialog, "Provide the 'Port' for proxy setting.");
                    return;
                }
            }

            username = settingsDialog.usernameField.getText().trim();
            // A blank username is rejected only when proxy authentication is checked. With
            // authentication off, an empty value passes and is saved as an empty element.
            if (username == null || (username.trim().equalsIgnoreCase("") && settingsDialog.proxyAuthBox.isSelected())) {
                JOptionPane.showMessageDialog(settingsDialog.dialog, "Provide the 'Username' for proxy setting.");
                return;
            }

            password = settingsDialog.passwordField.getText().trim();
            if (password == null || (password.trim().equalsIgnoreCase("") && settingsDialog.proxyAuthBox.isSelected())) {
                JOptionPane.showMessageDialog(settingsDialog.dialog, "Provide the 'Password' for proxy setting.");
                return;
            }
            // The password is encrypted with a key taken from the sdbmachinename system property.
            // If encryption fails, nothing is saved and the dialog stays open.
            Encryptor en = new Encryptor(System.getProperty("sdbmachinename"));
            String encryptPass = "";
            try {
                encryptPass = en.encrypt(password.trim());
            } catch (Exception ex) {
                String stckTrace = SdbUtils.getStackTraceString(ex);
                String error = SdbUtils.getErrorMessage(ex);
                // Errors reported as BadPaddingException go to the debug log and all others go to
                // the error logger. In both cases no message is shown to the user.
                if (error != null && error.equalsIgnoreCase("BadPaddingException")) {
                    SdbUtils.logDebug("Exception occurred while encrypting the password on saving for proxy settings:"
                            + ex.getMessage() + " Stacktrace" + stckTrace
                            + " Cause " + ex.getCause());
                } else {
                    ProxySettingsDialog.errorLogger.error("Exception occurred while encrypting the password on saving for proxy settings:"
                            + ex.getMessage() + " Stacktrace" + stckTrace
                            + " Cause " + ex.getCause());
                }
                return;
            }
            if (!encryptPass.equalsIgnoreCase("")) {
                // Each text value goes through escapeXml before insertion, and the Password
                // element holds the encrypted string rather than the typed text.
                xmlString += "<AutoDetect>" + settingsDialog.autoDetectBox.isSelected() + "</AutoDetect>" + "<Host>" + XmlDomainExporter.escapeXml(settingsDialog.addressField.getText().trim()) + "</Host>" + "<Port>" + portNo + "</Port>"
                        + "<Authentication>" + settingsDialog.proxyAuthBox.isSelected() + "</Authentication>" + "<Username>" + XmlDomainExporter.escapeXml(settingsDialog.usernameField.getText().trim()) + "</Username>"
                        + "<Password>" + XmlDomainExporter.escapeXml(encryptPass) + "</Password>" + "<Domain>" + XmlDomainExporter.escapeXml(settingsDialog.domainField.getText().trim()) + "</Domain>"
                        + "</ProxySettings>";
            }

            try {
                // The path is relative to selectedRegionLabel and built with the platform
                // separator, so a region folder "R1" gives R1/config/ProxySettings.xml on
                // Unix-like systems.
                String proxySettingsPath = Constants.selectedRegionLabel + System.getProperty("file.separator") + "config"
                        + System.getProperty("file.separator") + "ProxySettings.xml";
                // FileWriter replaces any existing file, and UTF-8 matches the encoding named in
                // the XML declaration.
                writer = new FileWriter(proxySettingsPath, StandardCharsets.UTF_8);
                writer.write(xmlString);
                writer.close();
            } catch (Exception ex) {
                String err = ex.toString();
                // Only permission failures, recognised by "access is denied" in the exception
                // text, produce a dialog for the user. Any other write error is logged and the
                // method returns silently.
                if ((ex instanceof FileNotFoundException || ex instanceof TransformerException)
                        && err.toLowerCase().contains("access is denied")) {
                    String msg = "<HTML><BODY><B>File access is denied. Unable to save preference settings as you do not have permission to access the <br /> " + new File(Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath).getAbsolutePath() + " file." + "<br />Make sure the file is not write protected.</B></BODY></HTML>";
                    JOptionPane.showMessageDialog(settingsDialog.dialog, msg);
                    return;
                }
                String stckTrace = SdbUtils.getStackTraceString(ex);
                ProxySettingsDialog.errorLogger.error("Exception caught while writing in ProxySettings.xml " + ex.getMessage() + " Stacktrace " + stckTrace + " and the cause is " + ex.getCause());
                return;
            }

            AppContext.setStatusMessage("General settings are being saved.", true, 0);
            // The general panel is saved only after the proxy file has been written. If it fails,
            // the new proxy file is already on disk while the dialog stays open.
            boolean flag = settingsDialog.generalPanel.savePreferences();
            if (!flag) {
                return;
            }
            AppContext.setStatusMessage("General settings have been saved.", true, 0);
            AppContext.setStatusMessage("Proxy settings are being saved.", true, 0);
            // Reloads the values just written back into the dialog before the current session, if
            // any, is refreshed.
            settingsDialog.loadSavedProxySettings();
            if (AppState.session != null) {
                AppState.session.refresh();
            }
            AppContext.setStatusMessage("Proxy settings have been saved.", true, 0);
            AppContext.setStatusMessage("Queue settings are being saved.", true, 0);
            // The queue settings are saved last, so a failure here leaves both the proxy and
            // general settings already saved.
            flag = queueSettings.saveSettings();
            if (!flag) {
                return;
            }
            AppContext.setStatusMessage("Queue settings have been saved.", true, 0);
            AppContext.setStatusMessage("Preference settings have been saved", true, 0);
            // Set only after all three saves report success.
            AppContext.sharedState.preferencesSaved = true;
            settingsDialog.dialog.dispose();
        } catch (RuntimeException exception) {
            String stckTrace = SdbUtils.getStackTraceString(exception);
            ProxySettingsDialog.errorLogger.error("Exception caught while clicking on ok button " + exception.getMessage() + " Stacktrace " + stckTrace + " and the cause is " + exception.getCause());
        } finally {
            try {
                // After a successful write the writer is already closed, and closing a FileWriter
                // a second time has no effect.
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ioe) {
                // a failed close is ignored
            }
        }
    }
}
