/*
 * Builds the connection panel: a combo of saved profiles, a Connect button, and database and table
 * fields each with a Select link. A second panel, selectionPanel, holds the shared list with Ok
 * and Cancel. It is not added here; the Select listeners place it in a modal dialog and set Ok's
 * action command to tell OkButtonListener which field to fill. Listener classes share state
 * through the package-visible fields.
 */
package com.aldedex.main;

import com.mysql.jdbc.Connection;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.JXHyperlink;

public final class DatabaseSelectionPanel extends JPanel {

	/**
	 * Supplies profile names for the combo and, on Connect, the password prompt and stored
	 * details.
	 */
	ProfileConfigManager connectionStore = null;
	/**
	 * Connection details copied from the chosen profile by ConnectButtonListener when Connect is
	 * pressed.
	 */
	public String userName = null;
	public String password = null;
	public String hostAddress = null;
	public String port = null;
	public String serverType = null;
	/**
	 * Open server connection from the last Connect; SelectTableListener reads table names through
	 * it, and the next Connect closes it.
	 */
	Connection connection = null;
	/**
	 * Set by OkButtonListener from the list, or by SelectTableListener from the typed database
	 * name.
	 */
	public String selectedDatabase = null;
	public String selectedTable = null;
	public Vector savedConnectionNames;
	/**
	 * Catalog names from the last Connect; shown in the database list and used to check a typed
	 * database name.
	 */
	Vector catalogNames = new Vector();
	private JButton cancelButton;
	private JButton connectButton;
	/**
	 * Its action command, "Database" or "Tables", is set by whichever Select link opened the list.
	 */
	JButton okButton;
	JComboBox connectionCombo;
	private JLabel databaseNameLabel;
	private JLabel savedConnectionsLabel;
	private JLabel tableNameLabel;
	/**
	 * One list reused for both catalogs and tables; its content and border are replaced each time
	 * a Select link opens it.
	 */
	JList itemList;
	private JPanel connectionPanel;
	JPanel selectionPanel;
	private JScrollPane listScroll;
	JTextField databaseField;
	JTextField tableField;
	public JXHyperlink addConnectionLink;
	JXHyperlink selectDatabaseLink;
	JXHyperlink selectTableLink;

	public DatabaseSelectionPanel() {
		selectionPanel = new JPanel();
		listScroll = new JScrollPane();
		itemList = new JList();
		okButton = new JButton();
		cancelButton = new JButton();
		connectionPanel = new JPanel();
		addConnectionLink = new JXHyperlink();

		savedConnectionsLabel = new JLabel();
		connectionCombo = new JComboBox();

		connectButton = new JButton();
		databaseNameLabel = new JLabel();

		databaseField = new JTextField();

		selectDatabaseLink = new JXHyperlink();
		tableNameLabel = new JLabel();

		tableField = new JTextField();

		selectTableLink = new JXHyperlink();

		// Bold 11 point Tahoma titled border with an empty title.
		selectionPanel.setBorder(BorderFactory.createTitledBorder(null, "",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
		selectionPanel.setLayout(new GridBagLayout());

		itemList.setBorder(BorderFactory.createTitledBorder(null, "",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));

		listScroll.setViewportView(itemList);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// RELATIVE height puts the list above the last row, which the Ok and Cancel buttons share.
		gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(4, 3, 4, 3);
		selectionPanel.add(listScroll, gridBagConstraints);

		okButton.setText("Ok");
		okButton.addActionListener(new OkButtonListener(this));

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		// The weight pushes spare width to Ok's cell, so Ok and Cancel sit together on the right.
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(3, 4, 3, 4);
		selectionPanel.add(okButton, gridBagConstraints1);

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new CancelButtonListener(this));

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.anchor = GridBagConstraints.EAST;
		gridBagConstraints2.insets = new Insets(3, 4, 3, 4);
		selectionPanel.add(cancelButton, gridBagConstraints2);

		this.setLayout(new GridBagLayout());

		connectionPanel.setLayout(new GridBagLayout());

		addConnectionLink.setText("Add/Manage Database Connection");
		addConnectionLink.addActionListener(new AddConnectionListener(this));

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.insets = new Insets(5, 0, 6, 9);
		connectionPanel.add(addConnectionLink, gridBagConstraints3);

		savedConnectionsLabel.setText("Saved Connections");

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
		connectionPanel.add(savedConnectionsLabel, gridBagConstraints4);

		// The small preferred width is only a minimum hint; HORIZONTAL fill with weight 1.0 widens
		// the combo to the free space.
		connectionCombo.setPreferredSize(new Dimension(27, 25));

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
		connectionPanel.add(connectionCombo, gridBagConstraints5);

		connectButton.setText("Connect");
		connectButton.addActionListener(new ConnectButtonListener(this));

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
		connectionPanel.add(connectButton, gridBagConstraints6);

		databaseNameLabel.setText("Database Name");

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.anchor = GridBagConstraints.WEST;
		gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
		connectionPanel.add(databaseNameLabel, gridBagConstraints9);

		// As with the combo, the real width comes from the fill and weight below.
		databaseField.setPreferredSize(new Dimension(11, 25));

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.anchor = GridBagConstraints.WEST;
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
		connectionPanel.add(databaseField, gridBagConstraints10);

		selectDatabaseLink.setText("Select");
		selectDatabaseLink
				.addActionListener(new SelectDatabaseListener(this));

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.anchor = GridBagConstraints.WEST;
		gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
		connectionPanel.add(selectDatabaseLink, gridBagConstraints7);

		tableNameLabel.setText("Table Name");

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.anchor = GridBagConstraints.WEST;
		gridBagConstraints11.insets = new Insets(4, 4, 4, 4);
		connectionPanel.add(tableNameLabel, gridBagConstraints11);

		tableField.setPreferredSize(new Dimension(11, 25));

		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.anchor = GridBagConstraints.WEST;
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.insets = new Insets(4, 4, 4, 4);
		connectionPanel.add(tableField, gridBagConstraints12);

		selectTableLink.setText("Select");
		selectTableLink.addActionListener(new SelectTableListener(this));

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
		connectionPanel.add(selectTableLink, gridBagConstraints8);

		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints13.fill = GridBagConstraints.BOTH;
		gridBagConstraints13.weightx = 1.0;
		gridBagConstraints13.insets = new Insets(4, 4, 4, 4);
		this.add(connectionPanel, gridBagConstraints13);

		// Both Select links stay off until a Connect finds catalogs.
		selectDatabaseLink.setEnabled(false);
		selectTableLink.setEnabled(false);
		connectionStore = new ProfileConfigManager();
		// Fills the combo in the order the store returns the profile names.
		savedConnectionNames = connectionStore.getProfileNames();
		int size = savedConnectionNames.size();
		for (int i = 0; i < size; i++) {
			connectionCombo.addItem(savedConnectionNames.elementAt(i));
		}
		// With no saved profiles Connect is disabled too, leaving the add/manage link as the way
		// to create one.
		if (size == 0) {
			selectDatabaseLink.setEnabled(false);
			selectTableLink.setEnabled(false);
			connectButton.setEnabled(false);
		}

	}
}
