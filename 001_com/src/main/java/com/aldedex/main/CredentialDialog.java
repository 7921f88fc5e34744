/*
 * Builds a modal credential manager. The constructor fills a read-only table model from the
 * Authentication elements of the config file and hides every column except Name and the masked
 * secret key. It wires Add, Edit, Remove, Save and Cancel to listener classes that receive this
 * object. A second modal dialog, owned by the first, holds the name and key form used for both
 * adding and editing, and editing and selectedRow record which mode it is in. The static
 * saveAuthentication strips every element with a given tag from a config file and writes it back.
 */
package com.aldedex.main;

import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Manager of the saved credentials, opened from the quick connect popup: a table of the saved
 * names with Add, Edit, Remove, Save and Cancel, and the add/edit form.
 */
public class CredentialDialog {

	static Logger errorLogger = null;
	static Logger debugLogger = null;

	static {
		// The log names are set before the loggers are created, so every instance shares these two
		// loggers and their appenders.
		SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
		errorLogger = Logger.getLogger(CredentialDialog.class.getName() + "Error");
		errorLogger.addAppender(new ErrorLogAppender());
		debugLogger = Logger.getLogger(CredentialDialog.class.getName() + "Debug");
		debugLogger.addAppender(new DebugLogAppender());
	}

	/** Columns of a saved entry; all but Name and the masked secret key are hidden. */
	static final String[] COLUMNS = { "Name", "Akey", "Secret Key", "Skey", "Time", "Password", "CommanderAKey",
			"CommanderSKey" };

	JDialog dialog = null;
	JDialog editDialog = null;
	JComponent addPanel = null;
	JComponent tableComponent = null;
	JTable credentialTable = null;
	JTable table = null;
	DefaultTableModel tableModel = null;
	DefaultTableModel credentialModel = null;
	JTextField nameField = new JTextField(20);
	JTextField accessKeyField = new JTextField(20);
	JPasswordField secretKeyField = new JPasswordField(20);
	/**
	 * Declared as a JTextField but built as a JPasswordField, so the optional password is typed
	 * masked.
	 */
	JTextField machineNameField = new JPasswordField(20);
	/** true while the form edits the row selectedRow, false when it adds a row */
	boolean editing = false;
	/**
	 * -1 means no row is chosen, which is the add mode set by addNewCredentials.
	 */
	int selectedRow = -1;
	/** true: the Save and Cancel buttons close dialog itself */
	boolean ownsDialog = true;
	JButton saveButton = null;

	CredentialDialog(AppContext mainWindow) {
		tableModel = new CredentialTableModel(this, null, COLUMNS);
		credentialModel = tableModel;
		// loadRows adds rows to tableModel, so it must run after the model is assigned and before
		// the table is built on it.
		loadRows();
		credentialTable = new JTable(tableModel);
		table = credentialTable;
		credentialTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A column with min, max and preferred width 0 stays in the model but is invisible. Of the
		// 8 columns, indexes 0 and 2 stay visible and 6 are hidden.
		for (int i = 0; i < COLUMNS.length; i++) {
			if (i != 0 && i != 2) {
				TableColumn column = credentialTable.getColumnModel().getColumn(i);
				column.setMinWidth(0);
				column.setMaxWidth(0);
				column.setPreferredWidth(0);
			}
		}
		tableComponent = new JScrollPane(credentialTable);

		// The dialog is modal, so a caller's setVisible(true) blocks until it is hidden.
		dialog = new JDialog(mainWindow, "Edit Credentials", true);
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(button("Add", new AddCredentialListener(this)));
		buttons.add(button("Edit", new EditCredentialListener(this)));
		buttons.add(button("Remove", new RemoveCredentialListener(this)));
		saveButton = button("Save", new SaveCredentialListener(this));
		buttons.add(saveButton);
		buttons.add(button("Cancel", new EditCredentialCancelListener(this)));
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(tableComponent, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.setSize(450, 300);
		dialog.setLocationRelativeTo(mainWindow);

		JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
		form.add(new JLabel("Name:"));
		form.add(nameField);
		form.add(new JLabel("Access Key:"));
		form.add(accessKeyField);
		form.add(new JLabel("Secret Key:"));
		form.add(secretKeyField);
		form.add(new JLabel("Password (optional):"));
		form.add(machineNameField);
		JPanel formButtons = new JPanel(new FlowLayout());
		formButtons.add(button("OK", new AddCredentialOkListener(this)));
		formButtons.add(button("Cancel", new AddCredentialCancelListener(this)));
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(form, BorderLayout.CENTER);
		panel.add(formButtons, BorderLayout.SOUTH);
		// addPanel refers only to the label and field grid, not to the panel that also holds OK
		// and Cancel.
		addPanel = form;
		editDialog = new JDialog(dialog, "Credentials", true);
		editDialog.getContentPane().add(panel);
	}

	private static JButton button(String text, java.awt.event.ActionListener listener) {
		JButton b = new JButton(text);
		b.addActionListener(listener);
		return b;
	}

	/** One row per Authentication entry of the config file. */
	private void loadRows() {
		File file = new File(AppContext.configPath());
		// A missing file leaves the table empty without logging anything.
		if (!file.exists()) {
			return;
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			NodeList entries = doc.getElementsByTagName("Authentication");
			for (int i = 0; i < entries.getLength(); i++) {
				Element entry = (Element) entries.item(i);
				Vector<String> row = new Vector<String>();
				for (int c = 0; c < COLUMNS.length; c++) {
					// Column 2 is filled with null here and replaced below by the mask.
					row.add(c == 2 ? null : childText(entry, COLUMNS[c]));
				}
				StringBuilder mask = new StringBuilder();
				// One asterisk per character of the Skey value, so a 40-character key shows 40
				// asterisks and a missing key shows an empty cell.
				for (int j = 0; row.get(3) != null && j < row.get(3).length(); j++) {
					mask.append("*");
				}
				row.set(2, mask.toString());
				tableModel.addRow(row);
			}
		} catch (Exception e) {
			errorLogger.error("Exception while reading saved credentials " + SdbUtils.getStackTraceString(e));
		}
	}

	private static String childText(Element entry, String tag) {
		NodeList nodes = entry.getElementsByTagName(tag);
		// getElementsByTagName searches all descendants, so this returns the first match's text,
		// or null when the tag is absent.
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	/** Empty form for a new entry. */
	void addNewCredentials() {
		editing = false;
		selectedRow = -1;
		clearFields();
		editDialog.pack();
		editDialog.setLocationRelativeTo(dialog);
		// editDialog is modal, so this call returns only after the form is hidden.
		editDialog.setVisible(true);
	}

	/** Form for editing the selected entry; the caller fills in the decrypted keys. */
	void populateFields() {
		// Only the mode and the fields are set here; selectedRow is left as it is.
		editing = true;
		clearFields();
	}

	private void clearFields() {
		nameField.setText("");
		accessKeyField.setText("");
		secretKeyField.setText("");
		machineNameField.setText("");
	}

	/** Removes every tag element of the config file and saves it. */
	static void saveAuthentication(String tag, String configPath) throws Exception {
		// A missing or unparseable file throws to the caller before anything is changed.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(configPath));
		NodeList nodes = doc.getElementsByTagName(tag);
		// The NodeList is live and shrinks as nodes are removed, so walking backward keeps each
		// index valid. With 3 matches, indexes 2, 1 and 0 are removed in that order.
		for (int i = nodes.getLength() - 1; i >= 0; i--) {
			Node node = nodes.item(i);
			node.getParentNode().removeChild(node);
		}
		SdbUtils.saveDocument(doc, configPath);
	}
}
