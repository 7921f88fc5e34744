/*
 * Mouse listener that forwards every mouse release, from any button, to the tab pane's
 * showPopupMenu.
 */
package net.solrovex.queue;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TabMouseListener extends MouseAdapter {
    private ClosableTabbedPane tabPane;

    TabMouseListener(ClosableTabbedPane tabPane) {
        this.tabPane = tabPane;
    }

    @Override
	public final void mouseReleased(MouseEvent e) {
        tabPane.showPopupMenu(e);
    }
}
