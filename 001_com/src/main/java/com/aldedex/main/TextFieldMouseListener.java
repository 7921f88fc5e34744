package com.aldedex.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * It captures the event in the text filed of the main window.
 * 
 */
final class TextFieldMouseListener implements MouseListener
{
    private AppContext mainWindow;

    /**
     * Instantiates a new text field mouse listener.
     * 
     * @param mainWindow
     *            the main window
     */
    TextFieldMouseListener(final AppContext mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    /**
     * . Mouse clicked is kept blank.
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
     * . Mouse is entered is kept blank.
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
     * . Mouse exited is kept blank.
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
     * Mouse pressed is used to show the Popup menu when right click is pressed on the First text field.
     *
     * @param e
     *            Mouseevent passed as initialisation parameter
     */

    public final void mousePressed(final MouseEvent e)
    {
        // Focus is allowed while the access key field is empty or editable; a filled read-only
        // field cannot take focus.
        if (mainWindow.accessKeyField.getText().equalsIgnoreCase("") || mainWindow.accessKeyField.isEditable())
        {
            mainWindow.accessKeyField.setFocusable(true);
        }
        else
        {
            mainWindow.accessKeyField.setFocusable(false);
        }
        // Swing reports the popup trigger on press on some platforms and on release on others, so
        // both handlers test it. No menu appears for a read-only field.
        if (e.isPopupTrigger())
        {
            if (mainWindow.accessKeyField.isEditable())
            {
                // The copy and paste listeners act on activeComponent, so it must point at this
                // field before the menu is shown.
                mainWindow.activeComponent = mainWindow.accessKeyField;
                mainWindow.showPopupMenu(mainWindow.activeComponent, e);
            }
        }
    }

    /**
     * . Mouse released is used to show the Popup menu when right click is released on the First text field.
     *
     * @param e
     *            Mouseevent passed as initialisation parameter
     */
    public final void mouseReleased(final MouseEvent e)
    {
        // Release only removes focusability from a read-only field; it never restores it. Only
        // mousePressed makes the field focusable again.
        if (!mainWindow.accessKeyField.isEditable())
        {
            mainWindow.accessKeyField.setFocusable(false);
        }
        if (e.isPopupTrigger())
        {
            if (mainWindow.accessKeyField.isEditable())
            {
                mainWindow.activeComponent = mainWindow.accessKeyField;
                mainWindow.showPopupMenu(mainWindow.activeComponent, e);
            }
        }
    }
}
