package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Page size listener adds a custom listener to page size box.
 * To make sure no invalid page size means a negative number greater then 2500 is entered in the page size box.
 */
final class PageSizeListener implements ActionListener
{
    private PreferencePanel owner;

    PageSizeListener( PreferencePanel panel )
    {
        owner = panel;
    }

    @Override
    public final void actionPerformed( ActionEvent e )
    {
        try
        {
            String stat = SdbConfig.logLevel;
            Logger logBuild3 = PreferencePanel.debugLogger;
            SdbUtils.logDebug( "ENTER-hit per page " );
            /*
             * Getting the selected page size from the Page size combo box.
             */
            String pageSize = null;
            pageSize = (String) owner.pageSizeCombo.getSelectedItem();
            // This is null when the combo has no selection, and then nothing is checked.
            if ( pageSize == null )
            {
                return;
            }
            int pageSizeInt;
            try
            {
                // parseInt does not trim, so " 250" is rejected like any other non-number.
                pageSizeInt = Integer.parseInt( pageSize );
            }
            catch ( NumberFormatException En )
            {
                JOptionPane.showMessageDialog( this.owner, "Enter a valid number for page size." );
                // Index 0 is "100". This reset fires the listener again, and that value passes.
                this.owner.pageSizeCombo.setSelectedIndex( 0 );
                return;
            }
            // validation for digits entered are not negative and less then 2500.
            if ( pageSizeInt > 2500 || pageSizeInt <= 0 )
            {
                JOptionPane.showMessageDialog( this.owner, "The value more than 2500 or value less then 1 is not valid for page size." );
                this.owner.pageSizeCombo.setSelectedIndex( 0 );
                return;
            }
            stat = SdbConfig.logLevel;
            logBuild3 = PreferencePanel.debugLogger;
            SdbUtils.logDebug( "END-hit per page" );
        }
        // catch for runtime Exception
        catch ( RuntimeException en )
        {
            // get the Stacktrace
            String stackTrace = SdbUtils.getStackTraceString( en );
            PreferencePanel.errorLogger
                    .error( "Exception caught while setting page size in a preference panel" + en.getMessage() + " StackTrace " + stackTrace + "cause is"
                            + en.getCause() );
            return;
        }
    }
}
