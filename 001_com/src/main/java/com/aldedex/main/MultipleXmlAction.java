/*
 * Switches to multiple-file export: it unselects the single radio, enables the items-per-XML
 * combo, sets multipleFile from its radio and clears singleFile.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MultipleXmlAction implements ActionListener {
		MultipleXmlAction(ExportPanel exportPanel) {
			this.panel = exportPanel;
		}

		public final void actionPerformed(ActionEvent e) {

			panel.singleXmlRadio.setSelected(false);
			panel.itemsPerXmlCombo.setEnabled(true);
			panel.multipleFile = panel.multipleXmlRadio.isSelected();
			panel.singleFile = false;

		}

		private ExportPanel	panel;
	}
