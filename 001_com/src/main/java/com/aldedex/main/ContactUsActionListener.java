package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.solrovex.log.AppLog;
import net.solrovex.support.BrowserLauncher;

/**
 * This class is responsible for opening the contact us page.
 * 
 */
final class ContactUsActionListener implements ActionListener
{
    /**
     * Instantiates a new contact us action listener.
     * 
     * @param myWindow
     *            the main window (not used)
     */
    ContactUsActionListener(final AppContext myWindow)
    {
    }

    /**
     * This method opens the contact us page in the browser.
     */
    public final void actionPerformed(final ActionEvent actionEvent)
    {
        // Failures opening the browser go to AppLog rather than errorLogger, and the user gets no
        // message.
        try
        {
            BrowserLauncher.openUrl("http://www.dbtool.example/contactus.html");
        }
        catch (final Exception e)
        {
            AppLog.logError("Exception Caught while requesting the contact us page.", e);
        }
    }
}
