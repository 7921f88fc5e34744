/*
 * Menu action that closes every tab except the one whose index is in popupRow.
 */
package net.solrovex.queue;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseOtherTabsAction extends AbstractAction {
    private ClosableTabbedPane tabPane;

    public CloseOtherTabsAction(ClosableTabbedPane tabPane, String string) {
        super(string);
        this.tabPane = tabPane;
    }

    public final void actionPerformed(ActionEvent e) {
        int tabs = tabPane.getTabCount();
        // Tabs after popupRow go first, each closed at index popupRow+1 as the rest shift into
        // that slot; with popupRow 2 of 5 tabs, index 3 is closed twice.
        if (tabPane.popupRow.intValue() < tabs -1)
            for (int i = tabPane.popupRow.intValue() + 1; i < tabs; i++) {
                tabPane.closeTab(tabPane.popupRow.intValue() + 1);
            }
        // Then the popupRow tabs before it are closed at index 0, which leaves the kept tab at
        // index 0.
        if (tabPane.popupRow.intValue() > 0)
            for (int i = 0; i < tabPane.popupRow.intValue(); i++) {
                tabPane.closeTab(0);
            }
    }
}
