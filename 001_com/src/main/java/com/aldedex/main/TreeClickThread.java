/*
 * Handles one mouse event from the domain tree on its own thread, reaching the main window through
 * the listener's owner. A double-click on a domain leaf stops any running explore threads, waits
 * for them to end, clears the query area and starts a DomainExplorerThread for that domain. A
 * popup-trigger event selects the row under the pointer and shows the domain popup menu. It skips
 * the root, nodes that allow children, a tree holding only its root, and the region label nodes.
 */
package com.aldedex.main;

import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final class TreeClickThread extends Thread {

	private TreePopupMouseListener owner;

	private MouseEvent mouseEvent;

	TreeClickThread(TreePopupMouseListener treePopupMouseListener, MouseEvent me) {
		owner = treePopupMouseListener;
		mouseEvent = me;
	}

	public final void run() {
		// Only a count of exactly 2 opens a domain; a triple click reports 3 and is ignored.
		if (mouseEvent.getClickCount() == 2) {
			if (owner.owner.activeService == null) {
				return;
			}
			ValueTreeNode selectedNode = (ValueTreeNode)owner.owner.domainTree.getLastSelectedPathComponent();
			if (selectedNode == null)
				return;
			Domain selectedValue = (Domain)selectedNode.getValue();
			if (selectedValue == null)
				return;
			if (selectedNode.getAllowsChildren()) {
				return;
			} else if (selectedNode.isRoot()) {
				return;
			}
			AppContext.sharedState.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			try {
				// The array is sized from activeCount, which is an estimate; if a thread ends
				// before enumerate, the last slot stays null and fails both instanceof tests.
				if (owner.owner.exploreThreads.activeCount() > 0) {
					try {
						// Ask the running explore threads to stop and wait until they have ended
						Thread[] threadArray = new Thread[owner.owner.exploreThreads.activeCount()];
						owner.owner.exploreThreads.enumerate(threadArray);
						for (int i = 0; i < threadArray.length; i++) {
							// Only these two thread types have a stopped flag to set; any other
							// thread in the group is simply waited for.
							if (threadArray[i] instanceof RecordListerThread) {
								RecordListerThread thread = (RecordListerThread)threadArray[i];
								thread.stopped = true;
							} else if (threadArray[i] instanceof DomainExplorerThread) {
								DomainExplorerThread thread = (DomainExplorerThread)threadArray[i];
								thread.stopped = true;
							}
						}
						try {
							// Polls every 10 ms until the group is empty, so the new explorer does
							// not start beside an old one unless the wait is interrupted, which
							// ends it early.
							while (owner.owner.exploreThreads.activeCount() > 0) {
								Thread.sleep(10);
							}
						} catch (java.lang.InterruptedException ie) {

						}
					} catch (Exception ex) {
						String errorMessageString = com.aldedex.core.SdbUtils.getStackTraceString(ex);
						AppContext.errorLogger.error("Exception caught while tree selection node " + ex.getMessage() + " Stacktrace " + errorMessageString + " and the cause is " + ex
								.getCause());
					}
				}
				owner.owner.setControlsEnabled(Boolean.TRUE);
				String selectedValuestr = String.valueOf(selectedValue.getName());

				owner.owner.queryTextArea.setText("");
				owner.owner.queryTextArea.repaint();
				owner.owner.queryTextArea.updateUI();
				owner.owner.queryTextArea.validate();
				owner.owner.startProgress("Exploring domain");
				DomainExplorerThread exploreDomainThread = new DomainExplorerThread(owner.owner, selectedValuestr);
				// The domain is set before start(), so the new thread sees it when it runs.
				exploreDomainThread.domain = selectedValue;
				exploreDomainThread.start();
				owner.owner.domainTree.getSelectionPath();
				owner.owner.ascendingCheck.setEnabled(true);
				owner.owner.ascendingCheck.setSelected(true);

			} catch (RuntimeException rte) {
				String errorMessageString = com.aldedex.core.SdbUtils.getStackTraceString(rte);
				AppContext.errorLogger.error("Exception caught while double click on domain " + rte.getMessage() + " Stacktrace " + errorMessageString + " and the cause is " + rte
						.toString());
			}
		} else if (mouseEvent.isPopupTrigger()) {
			int x=0;
			int y=0;
			x = mouseEvent.getX();
			y = mouseEvent.getY();
			TreePath pathForLocation = null;
			if ((pathForLocation = owner.owner.domainTree.getPathForLocation(x, y)) == null) {
				return;
			}
			// Selecting the row under the pointer first makes the next
			// getLastSelectedPathComponent return that node rather than the earlier selection.
			owner.owner.domainTree.setSelectionPath(pathForLocation);
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)owner.owner.domainTree.getLastSelectedPathComponent();
			if (node.isRoot() || node.getAllowsChildren()) {
				AppContext.sharedState.mainWindow.onListCompleted();
				return;
			} else {
				String selectedValue = node.toString();
				// No menu appears when the tree holds only its root or when the node text matches
				// one of the five region labels, compared without regard to case.
				if (owner.owner.domainTreeRoot.getDepth() == 0 || selectedValue.equalsIgnoreCase("US-East(Northern Virginia)") || selectedValue.equalsIgnoreCase("EU(Ireland)") || selectedValue
						.equalsIgnoreCase("US-West(Northern California)") || selectedValue.equalsIgnoreCase("Asia Pacific(Singapore)") || selectedValue.equalsIgnoreCase("Asia Pacific(Tokyo)")) {
					return;
				}
				owner.owner.domainPopupMenu.setVisible(true);
				owner.owner.pendingMessage = node.getUserObject().toString();
				owner.owner.domainPopupMenu.show(mouseEvent.getComponent(), x, y);
			}
		}
	}
}
