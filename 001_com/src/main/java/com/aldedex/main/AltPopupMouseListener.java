/*
 * Shows the export popup menu below the shared context's export button on every mouse press and
 * release. The remaining mouse events are ignored.
 */
package com.aldedex.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 *
 * 
 * Description: this listeners provides mouse to show popup menu - Export Items
 * 
 */

final class AltPopupMouseListener implements MouseListener {

    private AppContext owner;

    AltPopupMouseListener(AppContext o) {
        this.owner = o;
    }

    /** {@inheritDoc}
     */
    @Override
    public final void mouseClicked(MouseEvent e) {

    }

    /** {@inheritDoc}
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        // The position is in the button's own space: x is 0 and y is the button's y in its parent
        // plus 23, so a button at y 5 gives (0, 28).
        owner.exportPopupMenu.show(owner.exportButton, 0, (owner.exportButton.getY() + 23));
    }

    /** {@inheritDoc}
     */
    @Override
    public final void mouseReleased(MouseEvent e) {
      owner.exportPopupMenu.show(owner.exportButton, 0, (owner.exportButton.getY() + 23));
    }

    /** {@inheritDoc}
     */
    @Override
    public final void mouseEntered(MouseEvent e) {

    }

    /** {@inheritDoc}
     */
    @Override
    public final void mouseExited(MouseEvent e) {

    }

}
