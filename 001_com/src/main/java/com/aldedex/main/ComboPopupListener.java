package com.aldedex.main;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The ComboPopupListener class listens for Popup menu events for ScrollingComboBox
 */
final class ComboPopupListener implements PopupMenuListener
{
    
	/**
	 * The combo whose popup this listener adjusts. It is set once, at construction.
	 */
	private ScrollingComboBox combo;

	/**
	 *This constructor gets called whenever we create the object of ComboPopupListener
	 * @param comboBox :We have to pass object of type ScrollingComboBox as a parameter to ComboPopupListener's constructor 
	 */
    ComboPopupListener(ScrollingComboBox comboBox)
    {
        combo = comboBox;
    }

    /**
     *This method sets up the horizontal scroll bar of the ScrollingComboBox popup before it is shown
     */
    @Override
	public final void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
        // Runs before the popup is shown, so the scroll bar setting is already in place when it
        // first paints.
        combo.fixPopupScrollBar();
    }

    @Override
	public final void popupMenuCanceled(PopupMenuEvent e)
    {
    	//DO NOTHING.
    }

    @Override
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
    	//DO NOTHING.
    }
}
