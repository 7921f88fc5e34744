/*
 * Builds the setup UI shown before the Direct-Cell-Editing window. This panel holds the table
 * size, optional column names and the buttons that open the editor. A separate mainPanel holds the
 * auto-number settings (start number, zero pad digits, prefix) and is only shown inside a modal
 * dialog opened from the link. That dialog's Ok stores parsed values in fields, and the two
 * editor-opening methods later pass those fields to DirectCellEditor. Both opening paths dispose
 * the dialog hosting this panel, create the editor, record it in
 * AppContext.sharedState.domainBrowser and show it beside the main window.
 */
package com.aldedex.main.celleditor;

import com.aldedex.main.AppContext;
import com.aldedex.main.util.WindowUtils;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.solrovex.log.AppLog;

import org.jdesktop.swingx.JXHyperlink;

public final class AutoNumberPanel extends JPanel {
	/**
	 * Source of the titles read when column names are specified; this class reads it but never
	 * assigns it, so other code has to set it before that path runs.
	 */
	DefaultTableModel tableModel;
	/**
	 * Becomes true only after the settings dialog's Ok parses both numbers; nothing here resets
	 * it, so a later Cancel keeps an earlier save in effect.
	 */
	boolean settingsSaved = false;
	/**
	 * Generator settings handed to DirectCellEditor; they stay 0, 0 and null until a settings Ok
	 * succeeds.
	 */
	int startNumber;
	int zeroPadDigits;
	String prefix;
	Domain domain;
	/**
	 * The most recent editor window opened from this panel; each opening replaces it.
	 */
	DirectCellEditor generatedWindow;
	private JButton autoNameOkButton;
	private JButton autoNameCancelButton;
	private JButton defaultButton;
	private JButton okButton;
	JButton cancelButton;
	JCheckBox specifyColumnNamesBox;
	JEditorPane examplesPane;
	private JLabel rowsLabel;
	private JLabel startStarLabel;
	private JLabel startNumberLabel;
	private JLabel columnsLabel;
	private JLabel prefixStarLabel;
	private JLabel prefixLabel;
	private JLabel zeroPadLabel;
	JPanel autoNumberPanel;
	private JPanel examplesPanel;
	private JPanel buttonPanel;
	private JPanel autoNameButtonPanel;
	private JPanel columnsPanel;
	/**
	 * Settings content that is never added to this panel; autoNameLinkActionPerformed places it in
	 * a fresh modal dialog, which is the window its buttons later look up as their parent.
	 */
	JPanel mainPanel;
	private JPanel columnNamesPanel;
	private JPanel tableSizePanel;
	JScrollPane columnNamesScroll;
	private JScrollPane examplesScroll;
	JSpinner rowsSpinner;
	JSpinner columnsSpinner;
	JTable columnNamesTable;
	JTextField prefixField;
	JTextField startNumberField;
	JTextField zeroPadField;
	private JXHyperlink autoNameLink;

	/**
	 * Creates every component first, then lays out two separate GridBagLayout trees: mainPanel
	 * (settings, examples, Ok and Cancel) and this panel (table size, column names, action
	 * buttons). Listeners are constructed with this panel.
	 */
	public AutoNumberPanel(Domain domain) {
		this.domain = domain;
		mainPanel = new JPanel();
		autoNumberPanel = new JPanel();
		prefixStarLabel = new JLabel();
		prefixLabel = new JLabel();
		startNumberField = new JTextField();
		startStarLabel = new JLabel();
		zeroPadField = new JTextField();
		zeroPadLabel = new JLabel();
		prefixField = new JTextField();
		startNumberLabel = new JLabel();
		examplesPanel = new JPanel();
		examplesScroll = new JScrollPane();
		examplesPane = new JEditorPane();
		buttonPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		columnsPanel = new JPanel();
		tableSizePanel = new JPanel();
		rowsLabel = new JLabel();
		rowsSpinner = new JSpinner();
		columnsLabel = new JLabel();
		columnsSpinner = new JSpinner();
		specifyColumnNamesBox = new JCheckBox();
		columnNamesPanel = new JPanel();
		columnNamesScroll = new JScrollPane();
		columnNamesTable = new ColumnNamesStripedTable(this);
		autoNameButtonPanel = new JPanel();
		autoNameLink = new JXHyperlink();
		autoNameOkButton = new JButton();
		autoNameCancelButton = new JButton();
		defaultButton = new JButton();

		mainPanel.setBorder(BorderFactory.createTitledBorder(""));
		mainPanel.setLayout(new GridBagLayout());

		// Font style 1 is Font.BOLD, used for the titles and markers here.
		autoNumberPanel.setBorder(BorderFactory.createTitledBorder(null, "Generate Auto Numbers", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
		autoNumberPanel.setLayout(new GridBagLayout());

		prefixStarLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
		prefixStarLabel.setForeground(new Color(204, 0, 0));
		prefixStarLabel.setText("*");
		// Settings grid: labels in column 0, red asterisks in column 1, 200x25 text fields in
		// column 2; row 0 is the start number, row 1 zero padding and row 2 the prefix.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(6, 3, 5, 1);
		autoNumberPanel.add(prefixStarLabel, gridBagConstraints);

		prefixLabel.setText("Prefix");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 9, 5, 1);
		autoNumberPanel.add(prefixLabel, gridBagConstraints);

		startNumberField.setMaximumSize(new Dimension(200, 25));
		startNumberField.setMinimumSize(new Dimension(200, 25));
		startNumberField.setPreferredSize(new Dimension(200, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(6, 6, 5, 1);
		autoNumberPanel.add(startNumberField, gridBagConstraints);

		startStarLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
		startStarLabel.setForeground(new Color(204, 0, 51));
		startStarLabel.setText("*");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 4, 5, 3);
		autoNumberPanel.add(startStarLabel, gridBagConstraints);

		zeroPadField.setMaximumSize(new Dimension(200, 25));
		zeroPadField.setMinimumSize(new Dimension(200, 25));
		zeroPadField.setPreferredSize(new Dimension(200, 25));
		// A JTextField fires its action listeners when Enter is pressed in it.
		zeroPadField.addActionListener(new GeneratorZeroPadListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(6, 6, 5, 1);
		autoNumberPanel.add(zeroPadField, gridBagConstraints);

		zeroPadLabel.setText("Zero Pad Digits  ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 6, 5, 1);
		autoNumberPanel.add(zeroPadLabel, gridBagConstraints);

		prefixField.setMaximumSize(new Dimension(200, 25));
		prefixField.setMinimumSize(new Dimension(200, 25));
		prefixField.setPreferredSize(new Dimension(200, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(6, 6, 5, 1);
		autoNumberPanel.add(prefixField, gridBagConstraints);

		startNumberLabel.setText("Starting Number");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		autoNumberPanel.add(startNumberLabel, gridBagConstraints);

		// REMAINDER ends the row, so the settings, examples and buttons stack vertically in
		// mainPanel.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		mainPanel.add(autoNumberPanel, gridBagConstraints);

		examplesPanel.setBorder(BorderFactory.createTitledBorder(null, "Here are the examples accordingly values provided ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
		examplesPanel.setLayout(new GridBagLayout());

		examplesPane.setBackground(new Color(204, 204, 255));
		examplesPane.setEditable(false);
		examplesPane.setFont(new Font("Tahoma", 1, 11));
		examplesPane.setForeground(new Color(51, 0, 102));
		// Fixed help text listing sample start, pad and prefix inputs with the names they are
		// meant to produce; it is not computed from the fields.
		examplesPane.setText("Example 1: \n\n" +
				"  Starting Number - 0\n" +
				"  Zero Pad Digits -  0\n" +
				"  Result : 0, 1, 2, 3.. N (Number of Rows)\n\n" +
		"Example 2: \n\n" +
		"  Starting Number - 0\n" +
		"  Zero Pad Digits -  2\n" +
		"  Result : 00,01,02, 03.. N \n\n" +
		"Example 3: \n\n" +
		"  Starting Number - 0\n" +
		"  Zero Pad Digits -  4\n" +
		"  Prefix :a\n" +
		"  Result : a0000,a0001,a0002, a0003.. N \n");
		// Not focusable, so tabbing skips the help text.
		examplesPane.setFocusable(false);
		examplesScroll.setViewportView(examplesPane);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		examplesPanel.add(examplesScroll, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		mainPanel.add(examplesPanel, gridBagConstraints);

		buttonPanel.setLayout(new GridBagLayout());

		okButton.setText("Ok");
		okButton.addActionListener(new SaveGeneratorSettingsListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		buttonPanel.add(okButton, gridBagConstraints);

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new CancelGeneratorListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		buttonPanel.add(cancelButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		mainPanel.add(buttonPanel, gridBagConstraints);
		// This panel's own layout has to be set before the first add below, which passes
		// GridBagConstraints.
		setLayout(new GridBagLayout());

		columnsPanel.setLayout(new GridBagLayout());

		tableSizePanel.setBorder(BorderFactory.createTitledBorder(null, "Table Size", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
		tableSizePanel.setLayout(new GridBagLayout());

		rowsLabel.setText("Rows");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 8, 5, 3);
		tableSizePanel.add(rowsLabel, gridBagConstraints);

		// Rows start at 1, with minimum 1, no maximum (null) and step 1.
		rowsSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
		rowsSpinner.setMaximumSize(new Dimension(70, 23));
		rowsSpinner.setMinimumSize(new Dimension(70, 23));
		rowsSpinner.setPreferredSize(new Dimension(70, 23));
		rowsSpinner.setRequestFocusEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		tableSizePanel.add(rowsSpinner, gridBagConstraints);

		columnsLabel.setText("Columns");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 6, 5, 1);
		tableSizePanel.add(columnsLabel, gridBagConstraints);

		// Columns are limited to 1..256; autoNameOkButtonActionPerformed adds one for the item
		// name column.
		columnsSpinner.setModel(new SpinnerNumberModel(1, 1, 256, 1));
		columnsSpinner.setMaximumSize(new Dimension(70, 23));
		columnsSpinner.setMinimumSize(new Dimension(70, 23));
		columnsSpinner.setPreferredSize(new Dimension(70, 23));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		tableSizePanel.add(columnsSpinner, gridBagConstraints);

		specifyColumnNamesBox.setFont(new Font("Tahoma", 1, 11)); // NOI18N
		specifyColumnNamesBox.setForeground(new Color(0, 0, 102));
		specifyColumnNamesBox.setText("Specify Column Names");
		specifyColumnNamesBox.addActionListener(new SpecifyColumnNamesListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		tableSizePanel.add(specifyColumnNamesBox, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		columnsPanel.add(tableSizePanel, gridBagConstraints);

		columnNamesPanel.setBorder(BorderFactory.createTitledBorder(null, "Column Names", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
		columnNamesPanel.setLayout(new GridBagLayout());

		// The initial model has one row, column 0 titled "Item Name", matching the first name
		// autoNameOkButtonActionPerformed always uses.
		columnNamesTable.setModel(new TypedTableModel(this, new Object[][]{{new Integer(0), "Item Name"}},
				new String[]{"Column", "Title"}));
		columnNamesScroll.setViewportView(columnNamesTable);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		columnNamesPanel.add(columnNamesScroll, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		columnsPanel.add(columnNamesPanel, gridBagConstraints);

		// columnsPanel takes all spare space and ends its row, so the action buttons sit on a row
		// below, stretched only horizontally.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(columnsPanel, gridBagConstraints);

		autoNameButtonPanel.setLayout(new GridBagLayout());

		autoNameLink.setText("Click here to auto generate Item Name");
		autoNameLink.setToolTipText("Auto generate Item Name");
		autoNameLink.addActionListener(new AutoNameLinkListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		autoNameButtonPanel.add(autoNameLink, gridBagConstraints);

		autoNameOkButton.setText("Ok");
		autoNameOkButton.addActionListener(new AutoNameOkListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		autoNameButtonPanel.add(autoNameOkButton, gridBagConstraints);

		autoNameCancelButton.setText("Cancel");
		autoNameCancelButton.addActionListener(new AutoNameCancelListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		autoNameButtonPanel.add(autoNameCancelButton, gridBagConstraints);

		defaultButton.setText("Continue with Default");
		defaultButton.addActionListener(new ContinueWithDefaultListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		autoNameButtonPanel.add(defaultButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		add(autoNameButtonPanel, gridBagConstraints);
	}

	void zeroPadFieldActionPerformed(ActionEvent event) {
	}

	/**
	 * Checks the start number, then the zero pad digits: each must be non-empty and parse as an
	 * int after trimming. Any failure shows a message and returns with the dialog still open.
	 * Because startNumber is assigned before the pad check, a start of " 5 " with pad "x" stores
	 * 5, then rejects, and settingsSaved stays unchanged.
	 */
	void okButtonActionPerformed(ActionEvent event) {
		try {
			String startText = startNumberField.getText();
			if (startText == null || startText.equals("")) {
				// Messages are parented to the settings dialog, found through cancelButton; the
				// cast relies on mainPanel sitting in a JDialog.
				JOptionPane.showMessageDialog((JDialog) WindowUtils.getParentWindow(cancelButton),
						"Enter a valid starting number.");
				return;
			}
			try {
				startNumber = Integer.parseInt(startText.trim());
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog((JDialog) WindowUtils.getParentWindow(cancelButton),
						"Enter a valid starting number.");
				return;
			}
			String zeroPadText = zeroPadField.getText();
			if (zeroPadText == null || zeroPadText.equals("")) {
				JOptionPane.showMessageDialog((JDialog) WindowUtils.getParentWindow(cancelButton),
						"Enter a valid digit for zero padding.");
				return;
			}
			try {
				zeroPadDigits = Integer.parseInt(zeroPadText.trim());
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog((JDialog) WindowUtils.getParentWindow(cancelButton),
						"Enter a valid digit for zero padding.");
				return;
			}
			// The dialog closes only after both numbers parse; the prefix is taken as typed, with
			// null mapped to an empty string.
			JDialog dialog = (JDialog) WindowUtils.getParentWindow(cancelButton);
			dialog.dispose();
			prefix = prefixField.getText();
			if (prefix == null) {
				prefix = "";
			}
			// Set last, so it is true only when every step above succeeded.
			settingsSaved = true;
		} catch (Exception e) {
			AppLog.logError("Exception caught while saving auto generate item name settings for Direct-Cell-Editing window. ",
					e);
		}
	}

	/**
	 * Closes the settings dialog without reading any field, so stored values and settingsSaved
	 * keep whatever they held.
	 */
	void cancelButtonActionPerformed(ActionEvent event) {
		JDialog dialog = (JDialog) WindowUtils.getParentWindow(cancelButton);
		dialog.dispose();
	}

	/**
	 * Starts the loader when the box is checked and the reset object when it is unchecked; the
	 * early return keeps both from starting.
	 */
	void specifyColumnNamesBoxActionPerformed(ActionEvent event) {
		try {
			if (specifyColumnNamesBox.isSelected()) {
				AttributeGridLoader showThread = new AttributeGridLoader(this);
				showThread.start();
				return;
			}
			AttributeGridReset hideThread = new AttributeGridReset(this);
			hideThread.start();
		} catch (Exception e) {
			AppLog.logError("Exception caught while creating table for asking attribute names. ", e);
		}
	}

	/**
	 * This panel has to be hosted in a JDialog, which becomes the owner; otherwise the cast fails
	 * and the error is only logged. Each call creates a new dialog and moves mainPanel into it,
	 * since a Swing component has only one parent.
	 */
	void autoNameLinkActionPerformed(ActionEvent event) {
		try {
			JDialog owner = (JDialog) WindowUtils.getParentWindow(this);
			JDialog dialog = new JDialog(owner);
			dialog.setTitle("Auto Item Name Generator");
			dialog.add(mainPanel);
			dialog.setPreferredSize(new Dimension(400, 350));
			dialog.pack();
			dialog.setLocationRelativeTo(autoNumberPanel);
			dialog.setResizable(true);
			dialog.setModal(true);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// A modal dialog's setVisible(true) blocks until Ok, Cancel or the close button disposes it.
			dialog.setVisible(true);
		} catch (Exception e) {
			AppLog.logError("Exception caught while opening auto item name generator window. ", e);
		}
	}

	/**
	 * Validates the size inputs, collects column names if asked, then closes the hosting dialog
	 * and opens the editor. columns counts the item name column too: a spinner value of 10 gives
	 * 11. Each validation failure returns before the dispose, so the dialog stays open for
	 * correction.
	 */
	void autoNameOkButtonActionPerformed(ActionEvent event) {
		try {
			Vector<String> columnNames = null;
			SpinnerNumberModel columnsModel = (SpinnerNumberModel) columnsSpinner.getModel();
			// one extra column holds the item name
			int columns = columnsModel.getNumber().intValue() + 1;
			// The spinner bounds give 2..257 here for stepped or typed values; these checks reject
			// anything outside that.
			if (columns > 257) {
				JOptionPane.showMessageDialog(columnNamesTable, "Upto 256 attributes allowed.");
				return;
			}
			if (columns <= 0) {
				JOptionPane.showMessageDialog(columnNamesTable, "Columns should have greater then zero");
				return;
			}
			SpinnerNumberModel rowsModel = (SpinnerNumberModel) rowsSpinner.getModel();
			int rows = rowsModel.getNumber().intValue();
			if (rows <= 0) {
				JOptionPane.showMessageDialog(columnNamesTable, "Rows should have greater then zero");
				return;
			}
			// Names are collected only when the box is checked; otherwise columnNames stays null.
			if (specifyColumnNamesBox.isSelected()) {
				// moving the editor commits a pending cell edit
				columnNamesTable.editCellAt(0, 0);
				columnNamesVector: {
				}
				columnNames = new Vector<>();
				// Reads one title per column from tableModel column 1, so the model needs at least
				// columns rows or getValueAt fails into the log. Row 0 must be non-blank but is
				// always stored as "Item Name". A title already collected (case-sensitive)
				// triggers a prompt: with titles "Item Name", "color", "color", row 2 is rejected,
				// and a later "Item Name" also counts as a duplicate of index 0.
				for (int i = 0; i < columns; i++) {
					String name = (String) tableModel.getValueAt(i, 1);
					if (name == null || name.equalsIgnoreCase("")) {
						JOptionPane.showMessageDialog(columnNamesTable, "Column name can not be blank.");
						return;
					}
					if (i == 0) {
						columnNames.add(i, "Item Name");
					} else if (!columnNames.contains(name)) {
						columnNames.add(i, name);
					} else {
						JOptionPane.showMessageDialog(columnNamesTable, "Column name " + name + " already exist.");
						String newName = (String) JOptionPane.showInputDialog(columnNamesTable, "Enter Column Name",
								"Add Column", JOptionPane.INFORMATION_MESSAGE, null, null, null);
						// A cancelled prompt (null), an empty answer or another duplicate aborts
						// the whole Ok; a valid answer is written back so the table shows it.
						if (newName == null || newName.equals("") || columnNames.contains(newName)) {
							JOptionPane.showMessageDialog(columnNamesTable, "Enter a unique, non-blank column name.");
							return;
						}
						tableModel.setValueAt(newName, i, 1);
						columnNames.add(i, newName);
					}
				}
			}
			// The hosting dialog is disposed before the editor is built, so any later exception is
			// only logged and no window stays open.
			JDialog dialog = (JDialog) WindowUtils.getParentWindow(columnNamesTable);
			dialog.dispose();
			// settingsSaved and the generator fields are passed as they stand: false, 0, 0 and
			// null if the settings dialog was never confirmed.
			generatedWindow = new DirectCellEditor(domain, rows, columns, columnNames, settingsSaved, startNumber,
					zeroPadDigits, prefix);
			// Recorded as the application's current domain browser, replacing any previous one.
			AppContext.sharedState.domainBrowser = generatedWindow;
			generatedWindow.addWindowListener(new IdleWindowListenerA(this));
			URL resource = AppContext.class.getResource("/images/chambalsdblogo16.png");
			ImageIcon icon = new ImageIcon(resource);
			generatedWindow.setIconImage(icon.getImage());
			// NORMAL clears a minimized or maximized state. The 500x600 preferred size is set
			// before pack so pack uses it, and the window is then placed relative to the main
			// window.
			generatedWindow.setExtendedState(Frame.NORMAL);
			generatedWindow.setPreferredSize(new Dimension(500, 600));
			generatedWindow.pack();
			generatedWindow.setLocationRelativeTo(AppContext.sharedState.mainWindow);
			generatedWindow.setVisible(true);
		} catch (Exception e) {
			AppLog.logError("Exception caught while opening Direct-Cell-Editing window user specified settings. ", e);
		}
	}

	/**
	 * Closes the dialog hosting this panel without creating an editor.
	 */
	void autoNameCancelButtonActionPerformed(ActionEvent event) {
		JDialog dialog = (JDialog) WindowUtils.getParentWindow(columnNamesTable);
		dialog.dispose();
	}

	/**
	 * Opens the editor with a fixed 25 rows, 10 columns and no column names, ignoring the spinners
	 * and the checkbox. It passes settingsSaved as false even after a saved Ok, yet still forwards
	 * startNumber, zeroPadDigits and prefix.
	 */
	void defaultButtonActionPerformed(ActionEvent event) {
		try {
			JDialog dialog = (JDialog) WindowUtils.getParentWindow(columnNamesTable);
			dialog.dispose();
			generatedWindow = new DirectCellEditor(domain, 25, 10, null, false, startNumber, zeroPadDigits, prefix);
			AppContext.sharedState.domainBrowser = generatedWindow;
			generatedWindow.addWindowListener(new IdleWindowListenerB(this));
			URL resource = AppContext.class.getResource("/images/chambalsdblogo16.png");
			ImageIcon icon = new ImageIcon(resource);
			generatedWindow.setIconImage(icon.getImage());
			generatedWindow.setExtendedState(Frame.NORMAL);
			generatedWindow.setPreferredSize(new Dimension(500, 600));
			generatedWindow.pack();
			generatedWindow.setLocationRelativeTo(AppContext.sharedState.mainWindow);
			generatedWindow.setVisible(true);
		} catch (Exception e) {
			AppLog.logError("Exception caught while opening Direct-Cell-Editing window with default settings. ", e);
		}
	}
}
