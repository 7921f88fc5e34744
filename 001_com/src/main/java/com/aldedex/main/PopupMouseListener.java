/*
 * Shows the import popup menu below the shared context's import button on every mouse press and
 * release. The remaining mouse events are ignored.
 */
package com.aldedex.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 *
 * 
 * Description: this listeners provides mouse to show popup menu - Import Items
 * 
 */

final class PopupMouseListener implements MouseListener {
    
    private AppContext owner;
 
    PopupMouseListener(AppContext o) {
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
         // The position is in the import button's own space, at x 0 and at the button's y in its
         // parent plus 23, so a button at y 12 gives (0, 35).
         owner.importPopupMenu.show(owner.importButton, 0, (owner.importButton.getY()   + 23 ));
        }

    /** {@inheritDoc}
     */
    @Override
    public final void mouseReleased(MouseEvent e) {
       owner.importPopupMenu.show(owner.importButton, 0, (owner.importButton.getY()   + 23 ));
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
