/*
 * Switches to single-file export: it unselects the multiple radio, disables the items-per-XML
 * combo, sets singleFile from its radio and clears multipleFile.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SingleXmlAction implements ActionListener {
		SingleXmlAction(ExportPanel exportPanel) {
			this.panel = exportPanel;
		}

		public final void actionPerformed(ActionEvent e) {
			panel.multipleXmlRadio.setSelected(false);

			panel.singleFile = panel.singleXmlRadio.isSelected();
			panel.itemsPerXmlCombo.setEnabled(false);

			panel.multipleFile = false;

		}

		private ExportPanel	panel;
	}
