/*
 * Builds the Swing panel that lists, creates, deletes and changes the status of one user's IAM
 * access keys, and holds the state that the button and combo listeners in this package read and
 * write. The constructor lays out the widgets, hooks up the combo listener, hides the secret-key
 * widgets and then loads the keys through refreshAccessKeys. refreshAccessKeys asks IAM for the
 * user's key metadata, fills the key combo and the keyDetails table (key id to "date
 * text,status"), and shows the details of the selected key. The delete and update listeners call
 * it again after their requests. closeDialog disposes the JDialog that holds the panel.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.AmazonIdentityManagementAsyncClient;
import com.amazonaws.services.identitymanagement.model.AccessKeyMetadata;
import com.amazonaws.services.identitymanagement.model.ListAccessKeysRequest;
import com.amazonaws.services.identitymanagement.model.ListAccessKeysResult;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;
import net.solrovex.support.StatusBar;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public final class AccessKeyPanel extends JPanel {
	/** Name of selected user. */
	String userName;

	/** IAM client. */
	AmazonIdentityManagementAsyncClient iamClient;

	/** Use to map the key as access key id with creation date and status. */
	Hashtable keyDetails;

	/**
	 * Use it for displaying the status and background task progress.
	 */
	StatusBar statusReporter = null;

	private JButton closeButton;

	/**
	 * Stays hidden until CreateButtonListener shows it after a key is created. Its listener copies
	 * the text of secretKeyField.
	 */
	JButton copyButton;

	JButton createButton;

	JButton deleteButton;

	JButton updateButton;

	/**
	 * Editable, so getSelectedItem can return typed text that is not a listed key id. The delete
	 * and update listeners send whatever it returns as the key id.
	 */
	JComboBox accessKeyCombo;

	/**
	 * Its selection is written from keyDetails or from the create result, and UpdateButtonListener
	 * reads it as the new status.
	 */
	JComboBox statusCombo;

	JLabel noteLabel;

	private JPanel credentialsPanel;

	private JPanel buttonPanel;

	/**
	 * Only CreateButtonListener fills it, with the secret from the create result;
	 * refreshAccessKeys never touches it.
	 */
	JPasswordField secretKeyField;

	private JLabel accessKeyLabel;

	private JLabel creationDateLabel;

	JLabel secretKeyLabel;

	private JLabel statusLabel;

	/**
	 * Shows the selected key's creation time as Date.toString text.
	 */
	JTextField creationDateField;

	/**
	 * Constructor.
	 * 
	 * @param iamClient
	 *            IAM client.
	 * @param userName
	 *            User name.
	 * @param statusBar
	 *            Status bar.
	 */
	public AccessKeyPanel(AmazonIdentityManagementAsyncClient iamClient,
			String userName, StatusBar statusBar) {
		// userName and iamClient must be set before refreshAccessKeys runs at the end, because it
		// sends both to IAM.
		this.userName = userName;
		this.iamClient = iamClient;
		this.statusReporter = statusBar;
		// Creates every widget. The listener registration and setVisible calls below dereference
		// these fields, so they must come after this call.
		initComponents();
		// Created after initComponents but before refreshAccessKeys, which clears and fills it.
		// The combo listener added next also reads it whenever it fires.
		keyDetails = new Hashtable();
		// Registered before the first refresh, so it fires while refreshAccessKeys adds and
		// selects items. At that moment keyDetails has no entry for the key yet, so the listener
		// changes nothing.
		accessKeyCombo.addActionListener(new ComboSelectionListener(this));
		// The note, the secret key label and field, and the copy button stay hidden until
		// CreateButtonListener shows them after a new key is made.
		noteLabel.setVisible(false);
		secretKeyLabel.setVisible(false);
		secretKeyField.setVisible(false);
		copyButton.setVisible(false);
		// Runs the blocking IAM list call on the constructing thread, so building the panel waits
		// for the network.
		refreshAccessKeys();
	}

	/**
	 * Initialize all components.
	 */
	private void initComponents() {
		// Builds the layout in two parts: the titled credentials panel on top and the button strip
		// underneath. The credentials panel holds one label/control pair per row, with the note
		// spanning a row between access key and secret key.
		credentialsPanel = new JPanel();
		accessKeyLabel = new JLabel();
		accessKeyCombo = new JComboBox();
		noteLabel = new JLabel();
		secretKeyLabel = new JLabel();
		secretKeyField = new JPasswordField();
		creationDateLabel = new JLabel();
		creationDateField = new JTextField();
		statusLabel = new JLabel();
		statusCombo = new JComboBox();
		buttonPanel = new JPanel();
		createButton = new JButton();
		copyButton = new JButton();
		deleteButton = new JButton();
		updateButton = new JButton();
		closeButton = new JButton();

		GridBagConstraints gridBagConstraints;

		setLayout(new java.awt.GridBagLayout());

		credentialsPanel
				.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
						"Security Credentials",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.TOP));
		credentialsPanel.setLayout(new java.awt.GridBagLayout());

		accessKeyLabel.setText("Access Key");
		accessKeyLabel.setName("lbl_Acess");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 4, 2, 3);
		credentialsPanel.add(accessKeyLabel, gridBagConstraints);

		accessKeyCombo.setEditable(true);
		accessKeyCombo.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		accessKeyCombo.setMaximumSize(new java.awt.Dimension(200, 27));
		accessKeyCombo.setMinimumSize(new java.awt.Dimension(200, 27));
		accessKeyCombo.setPreferredSize(new java.awt.Dimension(200, 27));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 4, 2, 3);
		credentialsPanel.add(accessKeyCombo, gridBagConstraints);

		noteLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		noteLabel.setForeground(new java.awt.Color(204, 0, 0));
		noteLabel
				.setText("<html>To ensure the security of your AWS Account, the Secret Access Key is accessible only during key and User creation."
						+ "You must save the key (for example, in a text file) if you want to be able to access it again. If a "
						+ "secret key is lost, you can delete the access keys for the associated User and then create new keys.");
		noteLabel.setAutoscrolls(true);
		noteLabel.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
				"Note", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("Tahoma", 1, 11), new java.awt.Color(204, 0,
						51))); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		// Spans both columns and takes the extra height (weighty 1.0), so the long note gets room
		// when it is made visible.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		credentialsPanel.add(noteLabel, gridBagConstraints);

		secretKeyLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		secretKeyLabel.setForeground(new java.awt.Color(204, 0, 0));
		secretKeyLabel.setText("Secret Key");
		secretKeyLabel.setName("lbl_Secret");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 4, 2, 3);
		credentialsPanel.add(secretKeyLabel, gridBagConstraints);

		secretKeyField.setMaximumSize(new java.awt.Dimension(200, 27));
		secretKeyField.setMinimumSize(new java.awt.Dimension(200, 27));
		secretKeyField.setPreferredSize(new java.awt.Dimension(200, 27));
		// SecretKeyFieldListener has an empty actionPerformed, so pressing Enter in the field does
		// nothing.
		secretKeyField.addActionListener(new SecretKeyFieldListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 4, 2, 3);
		credentialsPanel.add(secretKeyField, gridBagConstraints);

		creationDateLabel.setText("Creation Date");
		creationDateLabel.setName("lbl_Name");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 4, 2, 3);
		credentialsPanel.add(creationDateLabel, gridBagConstraints);

		// Neither editable nor enabled. The text changes only through refreshAccessKeys,
		// ComboSelectionListener or CreateButtonListener.
		creationDateField.setEditable(false);
		creationDateField.setEnabled(false);
		creationDateField.setMaximumSize(new java.awt.Dimension(200, 27));
		creationDateField.setMinimumSize(new java.awt.Dimension(200, 27));
		creationDateField.setName("tf_Name");
		creationDateField.setPreferredSize(new java.awt.Dimension(200, 27));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 4, 2, 3);
		credentialsPanel.add(creationDateField, gridBagConstraints);

		statusLabel.setText("Status");
		statusLabel.setName("lbl_Name");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 4, 2, 3);
		credentialsPanel.add(statusLabel, gridBagConstraints);

		// The items match the status strings stored from IAM, so setSelectedItem with a stored
		// status picks an existing entry. Because the combo is editable, typed text is accepted
		// too and is later sent by UpdateButtonListener.
		statusCombo.setEditable(true);
		statusCombo.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		statusCombo.setMaximumRowCount(2);
		statusCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
				"Active", "Inactive" }));
		statusCombo.setMaximumSize(new java.awt.Dimension(200, 27));
		statusCombo.setMinimumSize(new java.awt.Dimension(200, 27));
		statusCombo.setPreferredSize(new java.awt.Dimension(200, 27));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 4, 2, 3);
		credentialsPanel.add(statusCombo, gridBagConstraints);

		// Places the credentials panel in row 0 with all spare width and height. The button panel
		// below has no weights and keeps its preferred size.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 0, 3, 0);
		add(credentialsPanel, gridBagConstraints);

		buttonPanel.setBorder(new javax.swing.border.SoftBevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		buttonPanel.setLayout(new java.awt.GridBagLayout());

		createButton.setText("Create");
		createButton.setName("btn_Create");
		// Each button gets its own listener object holding this panel, and the listeners read and
		// change the package-private fields directly.
		createButton.addActionListener(new CreateButtonListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		buttonPanel.add(createButton, gridBagConstraints);

		copyButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		copyButton.setForeground(new java.awt.Color(204, 0, 0));
		copyButton.setText("Copy Secret Key");
		copyButton.setName("btn_Copy");
		copyButton.addActionListener(new CopyButtonListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		buttonPanel.add(copyButton, gridBagConstraints);

		deleteButton.setText("Delete");
		deleteButton.setName("btn_CreateAccessAndSecretkey");
		deleteButton.addActionListener(new DeleteButtonListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		buttonPanel.add(deleteButton, gridBagConstraints);

		updateButton.setText("Update");
		updateButton.setName("btn_CopySecretKeytoClipboard");
		updateButton.addActionListener(new UpdateButtonListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		buttonPanel.add(updateButton, gridBagConstraints);

		closeButton.setText("Close");
		closeButton.setName("btn_Ok");
		closeButton.addActionListener(new ActionForwarder(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		buttonPanel.add(closeButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
		gridBagConstraints.insets = new Insets(8, 0, 7, 3);
		add(buttonPanel, gridBagConstraints);
	}

	/**
	 * Refresh the access keys combo while new access key loaded.
	 */
	final void refreshAccessKeys() {
		try {
			AppLog.logAtLevel("Requesting for listing Access keys.",
					AppLog.debugLevel);
			// Empties the table, the combo and the date before any check. On a network failure or
			// exception the panel therefore shows no keys rather than stale ones.
			keyDetails.clear();
			accessKeyCombo.removeAllItems();
			creationDateField.setText("");
			// With no connection, the method shows a message and returns, leaving the lists empty
			// and writing no finish log line.
			if (!SdbUtils.checkInternetConnection()) {
				AppLog.showMessage("Check your network connection. We "
						+ "encountered connection problem.", true,
						AppContext.sharedState.mainWindow);
				return;
			}
			ListAccessKeysRequest request = new ListAccessKeysRequest();
			request.setUserName(this.userName);
			// Blocking call through the synchronous method of the async client; any failure lands
			// in the catch below.
			ListAccessKeysResult result = iamClient.listAccessKeys(request);
			List accessKeyList = result.getAccessKeyMetadata();
			int listSize = accessKeyList.size();
			// With an empty list, the combo and date stay blank while the status combo keeps its
			// previous selection.
			if (listSize > 0) {
				for (int i = 0; i < listSize; i++) {
					AccessKeyMetadata accesskeyMedata = (AccessKeyMetadata) accessKeyList
							.get(i);
					// Each id is added and selected in turn, so after the loop the last listed key
					// is the selected one. The selection event fires before keyDetails holds that
					// id.
					accessKeyCombo.addItem(accesskeyMedata.getAccessKeyId());
					accessKeyCombo.setSelectedItem(accesskeyMedata
							.getAccessKeyId());
					Date createDate = accesskeyMedata.getCreateDate();
					long time = createDate.getTime();
					Calendar cal = Calendar.getInstance(Locale.getDefault());
					cal.setTimeInMillis(time);
					createDate = cal.getTime();
					/*
					 * This format use default timezone.
					 */
					String datetime = createDate.toString();
					// Stores the date text and the status joined by a comma. Readers split on that
					// comma, and Date.toString output contains none, so the split always yields
					// exactly two parts.
					keyDetails.put(accesskeyMedata.getAccessKeyId(), datetime
							+ "," + accesskeyMedata.getStatus());
				}
				// Fills the date and status for the finally selected key here, because the combo
				// listener found no keyDetails entry when it fired inside the loop.
				String key = (String) accessKeyCombo.getSelectedItem();
				if (key != null) {
					String str = (String) keyDetails.get(key);
					if (str != null) {
						// values[0] goes to the date field and values[1] selects the status. For
						// example, "<date text>,Inactive" shows <date text> and selects Inactive.
						String[] values = str.split(",");
						creationDateField.setText(values[0]);
						statusCombo.setSelectedItem(values[1]);
					}
				}
			}
			AppLog.logAtLevel("Finished listing Access keys.", AppLog.debugLevel);
		} catch (Throwable ex) {
			// When SdbUtils.getErrorMessage returns null, the exception goes to an error window
			// with its details; otherwise only the returned text is shown.
			String m = SdbUtils.getErrorMessage(ex);
			if (m == null) {
				AppLog.logErrorWithWindow(
						"Exception while listing access key.", ex,
						AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(m, true, AppContext.sharedState.mainWindow);
			}
		}
	}

	/**
	 * Close the dialog holding the panel.
	 * 
	 * @param panel
	 *            The container panel.
	 * @param evt
	 *            Close button event.
	 */
	static void closeDialog(AccessKeyPanel panel, ActionEvent evt) {
		AppLog.logAtLevel(
				"Clicked on Close button to cancel the operation of deleting Access key.",
				AppLog.debugLevel);
		// The cast assumes the top window found for the panel is a JDialog; any other window type
		// throws ClassCastException here.
		JDialog dialog = (JDialog) DomainCsvExporter.findTopWindow(panel);
		dialog.dispose();
		// Shown after the dialog is gone, on the status bar that was passed to the constructor.
		panel.statusReporter.showStatus(
				"User security credentials panel is closed.", false, null);
	}
}
