package com.aldedex.main;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class QueryFocusListener implements FocusListener {
	private DatabasePanel panel;
	QueryFocusListener(DatabasePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void focusGained(FocusEvent event) {
		// Each focus gain discards typed text. If a table is selected, it refills a select-all
		// query for that table.
		this.panel.queryArea.setText("");
		String table;
		if ((table = this.panel.queryPanel.selectedTable) != null && !table.equalsIgnoreCase("")) {
			this.panel.queryArea.setText("select * from " + table);
		}

	}

	@Override
	public final void focusLost(FocusEvent event) {
	}
}
