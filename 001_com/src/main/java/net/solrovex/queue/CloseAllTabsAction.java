/*
 * Menu action that removes every tab from a ClosableTabbedPane.
 */
package net.solrovex.queue;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAllTabsAction extends AbstractAction {
    private ClosableTabbedPane tabPane;

    public CloseAllTabsAction(ClosableTabbedPane tabPane, String string) {
        super(string);
        this.tabPane = tabPane;
    }

    public final void actionPerformed(ActionEvent e) {
        // The count is read once and index 0 is closed each time, because removing a tab shifts
        // the rest left.
        int tabs = tabPane.getTabCount();
        for (int i = 0; i < tabs; i++) {
            tabPane.closeTab(0);
        }
    }
}
