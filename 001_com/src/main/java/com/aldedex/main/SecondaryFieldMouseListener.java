package com.aldedex.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * It captures the event in the text filed of the second text filed of the main window.
 * 
 */
final class SecondaryFieldMouseListener implements MouseListener
{
    private AppContext mainWindow;

    /**
     * Instantiates a new secondary field mouse listener.
     * 
     * @param mainWindow
     *            the main window
     */
    SecondaryFieldMouseListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * Mouse clicked is kept blank.
     *
     * @param e
     *            Mouse Event passed as initialisation parameter
     */

    public final void mouseClicked(final MouseEvent e)
    {/*
      * It has been left blank on purpose
      */
    }

    /**
     * Mouse is entered is kept blank.
     *
     * @param e
     *            Mouse Event passed as initialisation parameter
     */

    public final void mouseEntered(final MouseEvent e)
    {/*
      * It has been left blank on purpose
      */
    }

    /**
     * Mouse exited is kept blank.
     *
     * @param e
     *            Mouse Event passed as initialisation parameter
     */

    public final void mouseExited(final MouseEvent e)
    {/*
      * It has been left blank on purpose
      */
    }

    /**
     * Mouse pressed is used to show the Popup menu when right click is pressed on the Second text field.
     *
     * @param e
     *            Mouseevent passed as initialisation parameter
     */
    public final void mousePressed(final MouseEvent e)
    {
        // The popup trigger may come on press or release depending on the platform, so both
        // handlers check it. A read-only secret key field gets no menu.
        if (e.isPopupTrigger())
        {
            if (mainWindow.secretKeyField.isEditable())
            {
                // The copy and paste listeners read activeComponent, so it is set to this field
                // before the menu opens.
                mainWindow.activeComponent = mainWindow.secretKeyField;
                mainWindow.showPopupMenu(mainWindow.activeComponent, e);
            }
        }
    }

    /**
     * Mouse released is used to show the Popup menu when right click is released on the Second text field.
     *
     * @param e
     *            Mouseevent passed as initialisation parameter
     */

    public final void mouseReleased(final MouseEvent e)
    {
        // Counterpart of mousePressed for platforms that raise the popup trigger on release.
        // Unlike the access key listener, focusability is never changed here.
        if (e.isPopupTrigger())
        {
            if (mainWindow.secretKeyField.isEditable())
            {
                mainWindow.activeComponent = mainWindow.secretKeyField;
                mainWindow.showPopupMenu(mainWindow.activeComponent, e);
            }
        }
    }

}
