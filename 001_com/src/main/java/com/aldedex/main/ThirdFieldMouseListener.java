package com.aldedex.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * It captures the event in the third text fields of the main window.
 * 
 */
final class ThirdFieldMouseListener implements MouseListener
{
    private AppContext mainWindow;

    /**
     * Instantiates a new third field mouse listener.
     * 
     * @param mainWindow
     *            the main window
     */
    ThirdFieldMouseListener(final AppContext mainWindow)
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
     * Mouse pressed is used to show the Popup menu when right click is pressed on the Third text field.
     *
     * @param e
     *            Mouseevent passed as initialisation parameter
     */
    public final void mousePressed(final MouseEvent e)
    {
        // The popup trigger may arrive on press or release depending on the platform; both are
        // handled. Nothing happens if the name field is not editable.
        if (e.isPopupTrigger() && mainWindow.nameField.isEditable())
        {
            // activeComponent is what the copy and paste actions operate on, so it must be set
            // before the menu is shown.
            mainWindow.activeComponent = mainWindow.nameField;

            mainWindow.showPopupMenu(mainWindow.activeComponent, e);
        }
    }

    /**
     * Mouse released is used to show the Popup menu when right click is released on the Third text field.
     *
     * @param e
     *            Mouseevent passed as initialisation parameter
     */
    public final void mouseReleased(final MouseEvent e)
    {
        // Release-side counterpart of mousePressed; neither handler here changes the field's
        // focusability.
        if (e.isPopupTrigger() && mainWindow.nameField.isEditable())
        {
            mainWindow.activeComponent = mainWindow.nameField;

            mainWindow.showPopupMenu(mainWindow.activeComponent, e);
        }
    }

}
