/*
 * Builds a two-column table of every IAM user, with a checkbox column that starts ticked for users
 * already in the given group, so the user can tick or untick rows before pressing Ok or Cancel.
 * The constructor lays out the components and then fills the table through loadUsers, which
 * records the group's current members in groupMembers before listing users.
 * CheckToggleMouseListener flips the checkbox strings. OkActionListener later compares the ticked
 * rows with groupMembers to decide which users to add or remove. Both button listeners report
 * through the shared callback status bar and close the enclosing dialog.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.AmazonIdentityManagementAsyncClient;
import com.amazonaws.services.identitymanagement.model.GetGroupRequest;
import com.amazonaws.services.identitymanagement.model.GetGroupResult;
import com.amazonaws.services.identitymanagement.model.ListUsersRequest;
import com.amazonaws.services.identitymanagement.model.ListUsersResult;
import com.amazonaws.services.identitymanagement.model.User;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;
import net.solrovex.support.StatusBar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

/**
 * This panel loads the table with the users and with the checkboxes that shows
 * whether user exists in selected group.
 * 
 */
@SuppressWarnings("serial")
public final class AddUsersToGroupPanel extends JPanel {

	/**
	 * AWS client object for IAM service.
	 */
	final AmazonIdentityManagementAsyncClient iamClient;

	/**
	 * Group name in which to add users.
	 */
	final String groupName;

	/**
	 * Names of the users that are already members of the group.
	 */
	Vector groupMembers;

	/**
	 * Status bar that the Ok and Cancel listeners report their results to.
	 */
	StatusBar callback = null;

	public AddUsersToGroupPanel(
			AmazonIdentityManagementAsyncClient iamClient, String groupName,
			StatusBar callback) {

		this.iamClient = iamClient;
		this.groupName = groupName;
		this.callback = callback;
		// initComponents must run first, because loadUsers and the mouse listener both use
		// userTable, which it creates.
		initComponents();

		loadUsers();

		userTable.addMouseListener(new CheckToggleMouseListener(this));

		updateUI();
		validate();
	}

	/**
	 * Load all users into the table.
	 */
	private void loadUsers() {

		try {

			AppLog.logAtLevel("Adding users into the table.",
					AppLog.debugLevel);

			// Reset here so it is not null for OkActionListener, even when loading stops early at
			// the connection check or on an error.
			groupMembers = new Vector();

			userTable.getColumnModel().getColumn(0).setCellRenderer(
					new CheckBoxColumnRenderer(this));
			userTable.getColumnModel().getColumn(1).setCellRenderer(
					new UserIconCellRenderer(this));

			// Without a connection the method returns before any request is sent, leaving both the
			// table and groupMembers empty.
			if (!SdbUtils.checkInternetConnection()) {
				AppLog.showMessage("Check your network connection. We "
						+ "encountered connection problem.", true,
						AppContext.sharedState.mainWindow);
				return;
			}

			// Both pagination loops share this marker; the first loop only exits once it is null,
			// so the user listing starts from the first page.
			String marker = null;

			// Page through the group until the service returns no marker, collecting each member's
			// name.
			do {
				GetGroupRequest getGroupRequest = new GetGroupRequest();
				getGroupRequest.setGroupName(groupName);
				getGroupRequest.setMarker(marker);
				GetGroupResult getGroupResult = iamClient.getGroup(getGroupRequest);
				List<com.amazonaws.services.identitymanagement.model.User> members =
						getGroupResult.getUsers();
				for (User user : members) {
					groupMembers.add(user.getUserName());
				}
				marker = getGroupResult.getMarker();
			} while (marker != null);

			do {
				ListUsersRequest listUsersRequest = new ListUsersRequest();
				listUsersRequest.setMarker(marker);
				ListUsersResult listUsersResult = iamClient
						.listUsers(listUsersRequest);
				List<com.amazonaws.services.identitymanagement.model.User> users 
						= listUsersResult.getUsers();
				marker = listUsersResult.getMarker();

				// Load the result into the table.
				for (int i = 0, size = users.size(); i < size; i++) {

					User domain = users.get(i);

					// Column 0 holds the string "true" or "false" rather than a Boolean; the
					// renderer and the Ok listener both parse it back from text. A user found in
					// groupMembers starts ticked.
					if (groupMembers.contains(domain.getUserName())) {
						((DefaultTableModel) userTable.getModel()).addRow(
								new String[] { "true", domain.getUserName() });
					} else {
						((DefaultTableModel) userTable.getModel()).addRow(
								new String[] { "false", domain.getUserName() });
					}
				}
			} while (marker != null);

			AppLog.logAtLevel("All users have been added into the table.",
					AppLog.debugLevel);

		} catch (Throwable error) {

			// A failure after some pages leaves the rows already added in the table. A null
			// message means there is no user-facing text, so the full error is logged with a
			// window instead.
			String errorMessage = SdbUtils.getErrorMessage(error);
			if (errorMessage == null) {
				AppLog.logErrorWithWindow("Exception while listing users.",
						error, AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(errorMessage, true, 
						AppContext.sharedState.mainWindow);
			}
		}
	}

	// Variables declaration - do not modify
	private JPanel buttonPanel;
	private JButton cancelButton;
	private JButton okButton;
	private JPanel tablePanel;
	private JScrollPane tableScroll;
	JTable userTable;

	// End of variables declaration

	private void initComponents() {

		tablePanel = new JPanel();
		tableScroll = new JScrollPane();
		userTable = new JTable();
		buttonPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();

		setLayout(new GridBagLayout());

		tablePanel.setBorder(BorderFactory
				.createTitledBorder("Select users that you would like to add "
						+ "into selected group."));
		tablePanel.setName("jp_Table");
		tablePanel.setLayout(new GridBagLayout());

		userTable.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		// The model lets only column 0 be edited; the two empty headers leave both columns
		// untitled.
		userTable.setModel(new CheckableTableModel(this, new Object[][] {},
				new String[] { "", "" }));
		tableScroll.setViewportView(userTable);

		// Minimum, preferred and maximum widths are all 25, so the checkbox column keeps a fixed
		// width.
		userTable.getColumnModel().getColumn(0).setMinWidth(25);
		userTable.getColumnModel().getColumn(0).setPreferredWidth(25);
		userTable.getColumnModel().getColumn(0).setMaxWidth(25);
		userTable.getColumnModel().getColumn(1).setResizable(false);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		tablePanel.add(tableScroll, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		// The table panel takes row 0 and absorbs all extra space through its weights, while the
		// button panel in row 1 stays at the east edge.
		add(tablePanel, gridBagConstraints);

		buttonPanel.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		buttonPanel.setLayout(new GridBagLayout());

		okButton.setText("Ok");
		okButton.setName("btn_Ok");
		okButton.addActionListener(new OkActionListener(this));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		buttonPanel.add(okButton, gridBagConstraints);

		cancelButton.setText("Cancel");
		cancelButton.setName("btn_Cancel");
		cancelButton.addActionListener(new CancelActionListener(this));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		buttonPanel.add(cancelButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(3, 0, 4, 3);
		add(buttonPanel, gridBagConstraints);
	}
}
