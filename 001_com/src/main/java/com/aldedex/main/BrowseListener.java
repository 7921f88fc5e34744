package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * @function add custom listener for the file chooser i.e. browse button.
 */
final class BrowseListener implements ActionListener
{
    private PreferencePanel owner;

    BrowseListener( PreferencePanel panel )
    {
        owner = panel;
    }

    @Override
    public final void actionPerformed( ActionEvent e )
    {
        /*
         * String set the default location in a File Chooser.
         */
        String currFileLocation = owner.dataPathField.getText();
        // get the Parent Dialog of Browse button
        final JDialog parentDialog = (JDialog) SdbUtils.findParentDialog( owner.browseButton.getParent() );
        // The current field text is the chooser's starting location. Whatever browseTargetPath
        // returns replaces the field, with no check here.
        String path = SdbUtils.browseTargetPath( parentDialog, currFileLocation );
        owner.dataPathField.setText( path );
    }
}
