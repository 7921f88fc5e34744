package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This Delegate Action listener class delegates the handling of action events to the AddRegionPanel.
 * 
 * 
 */
final class ActionDelegateListener implements ActionListener
{
    private AddRegionPanel owner;

    /**
     * Instantiates a new action delegate listener.
     * 
     * @param owner
     *            This takes the AddRegion panel as argument
     * @see AddRegionPanel
     */
    ActionDelegateListener(final AddRegionPanel owner)
    {
        this.owner = owner;
    }

    /**
     * This method delegates the responsibility to the AddRegion panel.
     * 
     * @param myActionEvent
     *            the my action event
     */
    public final void actionPerformed(final ActionEvent myActionEvent)
    {
        // The event is passed on unchanged, so AddRegionPanel.handleAction can still tell which
        // component fired it.
        owner.handleAction(myActionEvent);
    }
}
