package net.solrovex.queue;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

import com.aldedex.main.export.DomainCsvExporter;

/**
 * Tabbed pane whose tabs can be closed, with a pop up menu of close options.
 */
public final class ClosableTabbedPane extends CloseableTabbedPane {

	/** Pop up menu to show Close, Close others options on tabs. */
	JPopupMenu popupMenu;

	/** Tab index for which the pop up menu is displayed. */
	Integer popupRow;

	/**
	 * Constructor default to create the close tab pane with pop up menu, set
	 * UI.
	 */
	public ClosableTabbedPane() {
		super();
		setUI(new ClosableTabUI());

		popupMenu = new JPopupMenu();
		CloseTabAction item1 = new CloseTabAction(this, "Close");
		CloseOtherTabsAction item2 = new CloseOtherTabsAction(this,
				"Close Others");
		CloseAllTabsAction item3 = new CloseAllTabsAction(this, "Close All");
		popupMenu.add(item1);
		popupMenu.add(item2);
		popupMenu.add(item3);
		this.addMouseListener(new TabMouseListener(this));
	}

	/**
	 * Marks the queue controls of the closed panel as closed and disposes the
	 * frame once no tab remains.
	 */
	@Override
	public void closeTab(int index) {

		// -1 means no tab and is ignored. Every other tab must hold a QueuePanel.
		if (index == -1)
			return;

		/* Queue panel being closed */
		QueuePanel queuePanel = (QueuePanel) this.getComponent(index);
		QueueController queueController = queuePanel.getController();
		/* set the property in controller to specify that panel is closed. */
		queueController.controls.setStopRequested(true);
		// The controls are marked closed while the panel is still at this index. After this call,
		// the index points elsewhere.
		super.closeTab(index);
		// Closing the last tab disposes the top window, which must be a JFrame.
		if (getTabCount() == 0) {
			((JFrame) DomainCsvExporter.findTopWindow(getParent())).dispose();
		}
	}

	/**
	 * Shows the pop up menu for the tab under the mouse when tabs are placed
	 * on top.
	 */
	void showPopupMenu(MouseEvent event) {
		if (event.isPopupTrigger()) {
			// The index is recorded even when the menu is not shown. It is -1 when the click is
			// not on a tab.
			popupRow = indexAtLocation(event.getX(), event.getY());
			if (getTabPlacement() == TOP) {
				popupMenu.show(this, event.getX(), event.getY());
			}
		}
	}

}
