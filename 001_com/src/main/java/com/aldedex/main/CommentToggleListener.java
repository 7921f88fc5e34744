package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommentToggleListener  implements ActionListener {
	private AppContext parentMenu;
	CommentToggleListener(AppContext context) {
		parentMenu = context;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		String query = null;
		String origQuery = null;
		String selectedQuery = parentMenu.queryTextArea.getSelectedText();
		query = parentMenu.queryTextArea.getText();
		if (selectedQuery == null || selectedQuery.trim().equalsIgnoreCase(""))
			return;

		if (selectedQuery.startsWith("/*")) {
			origQuery = selectedQuery;
			selectedQuery = selectedQuery.replace("/*", "");
			selectedQuery = selectedQuery.replace("*/", "");
			query = query.substring(0, parentMenu.queryTextArea.getSelectionStart())
					+ selectedQuery
					+ query.substring(parentMenu.queryTextArea.getSelectionEnd());
		} else {

			// Otherwise the selection is wrapped and spliced back between the text before and
			// after it.
			query = new StringBuilder().append("/*").append(selectedQuery)
					.append("*/").toString();
			String start = parentMenu.queryTextArea.getText().substring(0,
					parentMenu.queryTextArea.getSelectionStart());
			String end = parentMenu.queryTextArea.getText().substring(
					parentMenu.queryTextArea.getSelectionEnd(),
					parentMenu.queryTextArea.getText().length());
			query = new StringBuilder().append(start).append(query)
					.append(end).toString();
		}

		parentMenu.queryTextArea.setText(query);
	}
}
