/*
 * Listener that hands every action event it receives to AddRegionPanel.handleAction, along with
 * the panel it was built with.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener {
		ActionForwarder(AddRegionPanel addRegionPanel) {
			this.panel = addRegionPanel;
		}

		public final void actionPerformed(ActionEvent e) {
			AddRegionPanel.handleAction(panel, e); 
		}

		private AddRegionPanel	panel;
	}
