package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.Dimension;

import javax.swing.JDialog;

/**
 * @function Adds a new thread for new region panel.
 * @category BackEnd-UI
 */
final class AddRegionThread extends Thread
{
    private RegionComboListener listener;

    /**
     * Adds a new thread when a region is added by user from region add combo.
     * @param regionComboListener
     */
    AddRegionThread( RegionComboListener regionComboListener )
    {
        listener = regionComboListener;
    }

    /**
     * seperate region thread for new window to add a end-point will be initialized.
     */
    @Override
    public final void run()
    {
        // The region read from the config file is passed along. This code runs on its own thread,
        // so the modal setVisible call below blocks that thread, not the event thread.
        AddRegionPanel addRegionPanel = new AddRegionPanel( listener.owner.regionPanel, listener.owner.regionCombo, listener.owner.region );
        JDialog parentDialog = (JDialog) SdbUtils.findParentDialog( listener.owner.regionCombo );
        JDialog jd = new JDialog( parentDialog );
        jd.setTitle( "Add New Region & Endpoint" );
        jd.add( addRegionPanel );
        // pack uses this preferred size, 475 by 300, for the starting size. The dialog can still
        // be resized.
        Dimension d = new Dimension( 475, 300 );
        jd.setPreferredSize( d );
        jd.pack();
        jd.setLocationRelativeTo( AppContext.sharedState.mainWindow );
        jd.setResizable( true );
        jd.setModal( true );
        jd.setVisible( true );
    }
}
