/*
 * JTabbedPane that paints close crosses over its tabs through a CloseButtonHandler and closes a
 * tab by removing it.
 */
package net.solrovex.queue;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTabbedPane;

public class CloseableTabbedPane extends JTabbedPane {
	/**
	 * The handler registers itself as a mouse listener on this pane while this field is
	 * initialized.
	 */
	private CloseButtonHandler closeHandler = new CloseButtonHandler(this, this);

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		closeHandler.paintCloseButtons(g);
	}

	@Override
	public void addTab(String title, Component component) {

		// The trailing spaces widen the tab, which leaves room at its right end where the cross is
		// drawn.
		super.addTab(title + "       ", component);
	}

	public void closeTab(int tabNumber) {
		this.removeTabAt(tabNumber);
	}

	public static boolean canClose() {
		return true;
	}
}
