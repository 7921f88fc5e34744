/*
 * Provides the panel used to edit which IAM groups a given user belongs to, through a table whose
 * first column holds a check state and whose second holds a group name. The constructor lays out
 * the components and calls loadGroups, which records the user's current groups in memberGroups and
 * adds one row per group across all listing pages, checked where the user is already a member. It
 * then attaches the mouse listener to the table. okButtonActionPerformed compares each row's check
 * state with memberGroups to choose add or remove calls, reports a summary through the status bar
 * callback and closes the enclosing dialog. cancelButtonActionPerformed only closes it and reports
 * the cancellation.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.AmazonIdentityManagementAsyncClient;
import com.amazonaws.services.identitymanagement.model.AddUserToGroupRequest;
import com.amazonaws.services.identitymanagement.model.Group;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserResult;
import com.amazonaws.services.identitymanagement.model.ListGroupsRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsResult;
import com.amazonaws.services.identitymanagement.model.RemoveUserFromGroupRequest;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import com.aldedex.main.util.WindowUtils;
import net.solrovex.log.AppLog;
import net.solrovex.support.StatusBar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

public class UserGroupPanel extends JPanel {
	AmazonIdentityManagementAsyncClient iamClient;
	String userName;
	/**
	 * Names of the groups the user belonged to when loadGroups ran. It is assigned only there, and
	 * the Ok handler compares it with the table to find changes.
	 */
	Vector memberGroups;
	// passed in callback so we can send the status to the status bar.
	StatusBar callback = null;
	private JButton cancelButton;
	private JButton okButton;
	private JPanel buttonPanel;
	private JScrollPane scrollPane;
	JTable groupTable;
	private JPanel tablePanel;

	/**
	 * The table is filled before the mouse listener is attached, so clicks are only handled once
	 * the rows reflect the server's state.
	 */
	public UserGroupPanel(AmazonIdentityManagementAsyncClient iamClient,String userName, StatusBar callback) {		
		this.iamClient=iamClient;
		this.callback = callback;
		this.userName = userName;
		initComponents();
		loadGroups();
		groupTable.addMouseListener(new GroupCheckBoxListener(this));
        updateUI();
        validate();
	}
	
	private void initComponents() {
		tablePanel = new JPanel();
		scrollPane = new JScrollPane();
		groupTable = new JTable();
		buttonPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();

		setLayout(new GridBagLayout());

		tablePanel.setBorder(BorderFactory.createTitledBorder("Select groups that you would like to add for selected user."));
		tablePanel.setName("jp_Table");
		tablePanel.setLayout(new GridBagLayout());

		groupTable.setBorder(BorderFactory.createBevelBorder(0));
		// Starts with no rows and two untitled columns, check state and group name; loadGroups
		// adds the rows later.
		groupTable.setModel(new ColumnEditableTableModel(this,
				new Object[][] {

				},
				new String[] {
            		"", ""
				}
				));
		scrollPane.setViewportView(groupTable);

		// Setting the minimum, preferred and maximum widths all to 25 pixels pins the check-box
		// column to that width while the name column takes the rest.
		groupTable.getColumnModel().getColumn(0).setMinWidth(25);
		groupTable.getColumnModel().getColumn(0).setPreferredWidth(25);
		groupTable.getColumnModel().getColumn(0).setMaxWidth(25);
		groupTable.getColumnModel().getColumn(1).setResizable(false);

		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		tablePanel.add(scrollPane, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(tablePanel, gridBagConstraints);

		buttonPanel.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		buttonPanel.setLayout(new GridBagLayout());

		okButton.setText("Ok");
		okButton.setName("btn_Ok");
		okButton.addActionListener(new OkDelegateListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		buttonPanel.add(okButton, gridBagConstraints);

		cancelButton.setText("Cancel");
		cancelButton.setName("btn_Cancel");
		cancelButton.addActionListener(new CancelDelegateListener(this));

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

	/**
	 * Uses the GroupCheckBoxRenderer and GroupIconCellRenderer classes for the two columns, and on
	 * a failed connection check leaves the table empty and memberGroups unset.
	 */
	private void loadGroups(){
		try{
			AppLog.logAtLevel("Adding all Group into the table.",AppLog.debugLevel);	
			if(!SdbUtils.checkInternetConnection()){
				AppLog.showMessage("Check your network connection. We encountered connection problem.",true,AppContext.sharedState.mainWindow);
			}else{
				memberGroups=new Vector();
				this.groupTable.getColumnModel().getColumn(0).setCellRenderer(new GroupCheckBoxRenderer(this));
				this.groupTable.getColumnModel().getColumn(1).setCellRenderer(new GroupIconCellRenderer(this));
				ListGroupsForUserRequest userGroupsRequest=new ListGroupsForUserRequest();
				userGroupsRequest.setUserName(userName);
				// Only the first page of the user's groups is read, and only names are stored,
				// because rows are matched by group name.
				ListGroupsForUserResult userGroupsResult=iamClient.listGroupsForUser(userGroupsRequest);
				List userGroups=userGroupsResult.getGroups();
				for(Object obj:userGroups){
					Group g=(Group)obj;
					memberGroups.add(g.getGroupName());
				}				
				// The first page comes from the no-argument call, and each further page is
				// requested with the previous result's marker until isTruncated is no longer TRUE.
				ListGroupsResult groupsResult=iamClient.listGroups();
				List allGroups=new Vector(groupsResult.getGroups());
				while(Boolean.TRUE.equals(groupsResult.isTruncated())){
					groupsResult=iamClient.listGroups(new ListGroupsRequest().withMarker(groupsResult.getMarker()));
					allGroups.addAll(groupsResult.getGroups());
				}
				
				int groupCount=allGroups.size();
				
				for(int i=0;i<groupCount;i++){
					Group g=(Group)allGroups.get(i);
					// The check state is stored as the string "true" or "false". For example, if
					// the user is in "dev" and the groups are "dev" and "ops", the rows become
					// {"true","dev"} and {"false","ops"}.
					if(memberGroups.contains(g.getGroupName())){
						((DefaultTableModel) this.groupTable.getModel()).addRow(new String[]{"true",g.getGroupName()});
					}else{
						((DefaultTableModel) this.groupTable.getModel()).addRow(new String[]{"false",g.getGroupName()});
					}
				}
				
				AppLog.logAtLevel("All Groups have been addded into the table.",AppLog.debugLevel);	
			}
		}catch(Throwable t){
			String errorMessage = SdbUtils.getErrorMessage(t);
			if( errorMessage == null ){
				AppLog.logErrorWithWindow("Exception while listing groups for user.", t, AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(errorMessage, true, AppContext.sharedState.mainWindow);				
			}	
		} 
	}

	// Adds the user to newly checked groups and removes it from unchecked ones.
	void okButtonActionPerformed(ActionEvent evt){
		try{
			AppLog.logAtLevel("Clicked on Ok button to add the User into Group.",AppLog.debugLevel);
			if(!SdbUtils.checkInternetConnection()){
				AppLog.showMessage("Check your network connection. We encountered connection problem.",true,AppContext.sharedState.mainWindow);
			}else{
				// These two flags record whether any add or remove call was made, and they select
				// the status message after the loop.
				boolean noneAdded=true;
				boolean noneRemoved=true;
				// One request object is reused for each add, with the group and user names
				// overwritten before every call.
				AddUserToGroupRequest addRequest=new AddUserToGroupRequest();
				int rowCount=((DefaultTableModel) groupTable.getModel()).getRowCount();
				for(int i=0;i<rowCount;i++){
					// String.valueOf turns a Boolean or a String cell into text, so both "true"
					// and Boolean.TRUE count as checked, and a null cell becomes "null" and counts
					// as unchecked.
					String checked=String.valueOf(((DefaultTableModel) groupTable.getModel()).getValueAt(i, 0));
					if(checked.equalsIgnoreCase("true")){
						String groupName=(String)((DefaultTableModel) groupTable.getModel()).getValueAt(i, 1);
						// A checked group that the user already belonged to needs no call; only
						// new memberships are added.
						if(!memberGroups.contains(groupName)){
							addRequest.setGroupName(groupName);
							addRequest.setUserName(userName);
							iamClient.addUserToGroup(addRequest);
							noneAdded=false;
						}
					}else{
						String groupName=(String)((DefaultTableModel) groupTable.getModel()).getValueAt(i, 1);
						// An unchecked row triggers a removal only if the user was a member at
						// load time, so groups that were never joined are left alone.
						if(memberGroups.contains(groupName)){
							RemoveUserFromGroupRequest removeRequest=new RemoveUserFromGroupRequest();
							removeRequest.setGroupName(groupName);
							removeRequest.setUserName(userName);
							iamClient.removeUserFromGroup(removeRequest);
							noneRemoved=false;
						}
					}
				}
				// For example, checking two new groups and unchecking none leaves noneAdded false
				// and noneRemoved true, so the "added into new Groups" message is shown.
				if(noneAdded && !noneRemoved){
					callback.showStatus("User has been removed from some Groups.", false, null);
				}else if(noneAdded && noneRemoved){
					callback.showStatus("User has been updated with same Groups.", false, null);
				}else if(!noneAdded && noneRemoved){
					callback.showStatus("User has been added into new Groups.", false, null);
				}else{
					callback.showStatus("User has been added to Group as well as removed from some Group also.", false, null);
				}
				// The dialog is disposed only after every call has succeeded; an exception skips
				// this step and leaves the dialog open.
				JDialog dialog=(JDialog)WindowUtils.getParentWindow(this);
				dialog.dispose();
				AppLog.logAtLevel("User has been added/removed to Group.",AppLog.debugLevel);
			}
		}catch(Throwable t){
			String errorMessage = SdbUtils.getErrorMessage(t);
			if( errorMessage == null ){
				AppLog.logErrorWithWindow("Exception while adding user to group.", t, AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(errorMessage, true, AppContext.sharedState.mainWindow);
			}
		}
	}

	/**
	 * Closes the enclosing dialog without any IAM call, so table changes are discarded.
	 */
	void cancelButtonActionPerformed(ActionEvent evt){
		AppLog.logAtLevel("Clicked on Cancel button to cancel the operation of adding user to Group.",AppLog.debugLevel);
		JDialog dialog=(JDialog)WindowUtils.getParentWindow(this);
		dialog.dispose();
		callback.showStatus("Cancelled the action to add/remove group for selected User.", false, null);
	}
}
