package com.aldedex.main;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class QueryFocusListener implements FocusListener {
	private DatabasePanel panel;
	private String generatedQuery;
	QueryFocusListener(DatabasePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void focusGained(FocusEvent event) {
		// A focus gain keeps typed text; an empty area or a previously generated query is
		// cleared. If a table is selected, it refills a select-all query for that table.
		String current = this.panel.queryArea.getText();
		if (!current.isEmpty() && !current.equals(this.generatedQuery)) {
			return;
		}
		this.panel.queryArea.setText("");
		String table;
		if ((table = this.panel.queryPanel.selectedTable) != null && !table.equalsIgnoreCase("")) {
			this.generatedQuery = "select * from " + table;
			this.panel.queryArea.setText(this.generatedQuery);
		}

	}

	@Override
	public final void focusLost(FocusEvent event) {
	}
}
