/*
 * Lays out the create-attribute form, with a name field and a length hint above Ok and Cancel
 * buttons. The name field, the buttons and itemBrowser are package-visible because
 * AttributeOkListener and AttributeCancelListener are each given this panel and read those fields
 * when clicked. itemBrowser is taken from the main window's result table while the panel is built,
 * so AppContext.sharedState.mainWindow must already exist, and new columns go into that same
 * table.
 */
package com.aldedex.main;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import net.solrovex.table.TableView;

public final class CreateAttributePanel extends JPanel
{

	private JPanel					formPanel			 = new JPanel();
	private JLabel					nameLabel			 = new JLabel();
	JTextField						nameField			 = new JTextField();
	private JLabel					hintLabel			 = new JLabel();
	private JPanel					buttonPanel			 = new JPanel();
	JButton							cancelButton		 = new JButton();
	JButton							okButton			 = new JButton();
	/**
	 * Refers to the same object as the main window's resultTable and is null only until the
	 * constructor's last line runs.
	 */
	TableView						itemBrowser			 = null;

	public CreateAttributePanel()
	{
		GridBagConstraints c = null;
		setLayout(new GridBagLayout());
		formPanel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11)));
		formPanel.setLayout(new GridBagLayout());
		nameLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		nameLabel.setText("Attribute Name");
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(6, 9, 7, 7);
		formPanel.add(nameLabel, c);
		// Setting the minimum, preferred and maximum sizes to 120 by 25 keeps GridBagLayout from
		// collapsing the field when space is short, while HORIZONTAL fill with weightx 1 still
		// lets it widen.
		nameField.setMaximumSize(new Dimension(120, 25));
		nameField.setMinimumSize(new Dimension(120, 25));
		nameField.setPreferredSize(new Dimension(120, 25));
		c = new GridBagConstraints();
		// REMAINDER ends the grid row, so the hint label added next starts a new row beneath the
		// label and field.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.insets = new Insets(6, 9, 7, 7);
		formPanel.add(nameField, c);
		nameField.requestFocus();
		hintLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		hintLabel.setText("Max Attribute name length : 1024 bytes");
		c = new GridBagConstraints();
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(3, 7, 3, 3);
		formPanel.add(hintLabel, c);
		c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		c.insets = new Insets(4, 4, 4, 4);
		add(formPanel, c);
		buttonPanel.setLayout(new GridBagLayout());
		okButton.setText("Ok");
		okButton.setMaximumSize(new Dimension(65, 23));
		okButton.setMinimumSize(new Dimension(65, 23));
		okButton.setPreferredSize(new Dimension(65, 23));
		// Each listener keeps a reference to this whole panel rather than to single widgets, so it
		// can reach any package-visible field.
		okButton.addActionListener(new AttributeOkListener(this));
		c = new GridBagConstraints();
		c.insets = new Insets(4, 4, 4, 5);
		buttonPanel.add(okButton, c);
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new AttributeCancelListener(this));
		c = new GridBagConstraints();
		c.insets = new Insets(4, 4, 4, 5);
		buttonPanel.add(cancelButton, c);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.EAST;
		add(buttonPanel, c);
		itemBrowser = AppContext.sharedState.mainWindow.resultTable;
	}
}
