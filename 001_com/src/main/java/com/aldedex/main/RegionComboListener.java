package com.aldedex.main;

import com.aldedex.core.Constants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * @function this class adds custom listener for region Combo box. If someone selects region as add new region and endpoint 
 *           it shows a panel to enter region and end-point as user input.
 * @category UI-BackEnd
 */
final class RegionComboListener implements ActionListener
{
    final PreferencePanel owner;

    RegionComboListener( PreferencePanel panel )
    {
        owner = panel;
    }

    /**
     * This fires on every selection change, including ones made in code. Null or empty selections
     * are ignored, and only the add-region entry, matched in any letter case, opens the dialog.
     */
    @Override
    public final void actionPerformed( ActionEvent e )
    {
        String fetchedRegion = null;
        fetchedRegion = (String) owner.regionCombo.getSelectedItem();
        if ( fetchedRegion != null && !fetchedRegion.equalsIgnoreCase( "" ) )
        {
            if ( fetchedRegion.equalsIgnoreCase( Constants.addRegionHtml ) )
            {
                AddRegionThread thread = new AddRegionThread( this );
                thread.start();
            }
        }
    }
}
