/*
 * Action listener for a tab owner that can remove tabs, supply its panel and restore tabs.
 */
package net.solrovex.queue;

import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JPanel;

public interface TabActionListener extends ActionListener {
	public void removeTab(int tabIndex);
	public JPanel getPanel();
	public void restoreTabs(Hashtable openTabs);
}
