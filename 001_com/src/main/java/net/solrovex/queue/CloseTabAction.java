/*
 * Menu action that closes the single tab whose index is held in the pane's popupRow.
 */
package net.solrovex.queue;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseTabAction extends AbstractAction {
    private ClosableTabbedPane tabPane;

    public CloseTabAction(ClosableTabbedPane tabPane, String string) {
        super(string);
        this.tabPane = tabPane;
    }

    public final void actionPerformed(ActionEvent e) {
        tabPane.closeTab(tabPane.popupRow.intValue());
    }
}
