/*
 * Builds and drives a Swing panel for browsing and editing AWS IAM groups, users and their inline
 * policies. initComponents lays out a toolbar, a saved-name selector with a Go button, a split
 * view of an account tree beside a policy table, and a status area, then wires buttons and pop-up
 * menus to listener, worker and task classes. Connecting through createClient or
 * connectWithNickName sets the shared iamClient field, which buildTree, populateTree, showPolicies
 * and the dialogs all call. buildTree must run before populateTree, because populateTree adds
 * group and user nodes under the root that buildTree creates. Long-running work is handed to
 * taskQueue under string names, and setControlsEnabled switches the panel between its logged-out
 * and connected states.
 */
package com.aldedex.main.iam;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.identitymanagement.AmazonIdentityManagementAsyncClient;
import com.amazonaws.services.identitymanagement.model.GetGroupPolicyRequest;
import com.amazonaws.services.identitymanagement.model.GetGroupPolicyResult;
import com.amazonaws.services.identitymanagement.model.GetGroupRequest;
import com.amazonaws.services.identitymanagement.model.GetGroupResult;
import com.amazonaws.services.identitymanagement.model.GetUserPolicyRequest;
import com.amazonaws.services.identitymanagement.model.GetUserPolicyResult;
import com.amazonaws.services.identitymanagement.model.Group;
import com.amazonaws.services.identitymanagement.model.ListGroupPoliciesRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupPoliciesResult;
import com.amazonaws.services.identitymanagement.model.ListGroupsRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsResult;
import com.amazonaws.services.identitymanagement.model.ListUserPoliciesRequest;
import com.amazonaws.services.identitymanagement.model.ListUserPoliciesResult;
import com.amazonaws.services.identitymanagement.model.ListUsersRequest;
import com.amazonaws.services.identitymanagement.model.ListUsersResult;
import com.amazonaws.services.identitymanagement.model.User;
import com.aldedex.core.Constants;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.XmlReader;
import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;
import net.solrovex.support.BrowserLauncher;
import net.solrovex.support.StatusBar;
import net.solrovex.support.TaskGroup;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.NodeList;

/**
 * A JPanel that owns every widget and the IAM client, and that passes itself to its listeners,
 * renderers and tasks so they can reach this shared state.
 */
public class IamPanel extends javax.swing.JPanel {
	
    /**
     * Scratch field reused for each icon resource lookup in initComponents; it holds only the last
     * looked-up URL.
     */
    private URL imageUrl;

	/**
	 * Root of the account tree. It stays null until the first buildTree call, and buildTree uses
	 * that null check to tell a first build from a rebuild.
	 */
	DefaultMutableTreeNode rootNode;
	/**
	 * Client used for every IAM request made from this panel. It is null until createClient or
	 * connectWithNickName succeeds, and each successful call replaces it.
	 */
	public AmazonIdentityManagementAsyncClient iamClient;
	/**
	 * Pop-up menu holding the seven group and user actions built in initComponents.
	 */
	JPopupMenu userGroupPopupMenu;
	DefaultMutableTreeNode selectedNode;
	JMenuItem credentialsItem;
	JMenuItem addToGroupItem;
	JMenuItem addUserItem;
	JMenuItem deleteUserItem;
	JMenuItem deleteGroupItem;
	JMenuItem updateUserItem;
	JMenuItem updateGroupItem;
	JMenuItem editPolicyItem;
	JMenuItem deletePolicyItem;
	
	/**
	 * Title passed to IamEditPanel when the Create Group dialog is opened.
	 */
	String createGroupTitle = "Create Group";
	String updateGroupTitle = "Update Group";
	String updateUserTitle = "Update User";
	/**
	 * Action string passed to PolicyDialog when the Add Policy dialog is opened.
	 */
	String createAction = "Create";
	String editAction = "Edit";
	/**
	 * Current tree widget. buildTree creates a new one on each call, so references to an older
	 * tree go stale after a rebuild.
	 */
	JTree tree;
	/**
	 * Pop-up menu holding the Edit Policy and Delete Policy items.
	 */
	JPopupMenu policyPopupMenu;
	/**
	 * Status bar shared with dialogs and tasks. It is created in the constructor so it exists
	 * before initComponents binds it to the progress bar and option combo.
	 */
	public StatusBar statusBar = null;
	/**
	 * Task group through which the create-user, refresh and Go actions run. Tasks are started
	 * under the names "Create_User", "refresh" and "go".
	 */
	public TaskGroup taskQueue = null;
	
	/**
	 * Default Constructor of class.
	 */
	public IamPanel() 
	{
		// Only the status bar and task group are created here. The widgets stay null until
		// initComponents is called, so callers must call it before using any other method.
		statusBar = new StatusBar();
		taskQueue = new TaskGroup("");
	}
	
    /**
     * Builds the panel's components, icons and pop-up menus.
     */
    public final void initComponents() 
    {
    	try {
    		AppLog.logAtLevel("Initializing IAM Panel.",AppLog.debugLevel);
    		
    		// Applies the system look and feel before any component is built so the new widgets
    		// pick it up. The setting is global for the whole Swing application, not just this
    		// panel.
    		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    		
	        templateScrollPane = new JScrollPane();
	        templateTable = new JTable();
	        topPanel = new JPanel();
	        toolBar = new JToolBar();
	        createUserButton = new JButton();
	        separatorAfterCreateUser = new JToolBar.Separator();
	        createGroupButton = new JButton();
	        separatorAfterCreateGroup = new JToolBar.Separator();
	        addPolicyButton = new JButton();
	        separatorAfterAddPolicy = new JToolBar.Separator();
	        refreshButton = new JButton();
	        separatorAfterRefresh = new JToolBar.Separator();
	        logoutButton = new JButton();
	        authPanel = new JPanel();
	        nickNameCombo = new JComboBox<String>();
	        goButton = new JButton();
	        middlePanel = new JPanel();
	        splitPane = new JSplitPane();
	        treePanel = new JPanel();
	        tablePanel = new JPanel();
	        usersScrollPane = new JScrollPane();
	        usersTable = new JTable();
	        bottomPanel = new JPanel();
	        progressBar = new JProgressBar();
	        optionCombo = new JComboBox<String>();
	        feedbackButton = new JButton();

	        // A 4x4 placeholder model with empty cells. The table is placed in templateScrollPane,
	        // which is never added to the panel layout in this file.
	        templateTable.setModel(new DefaultTableModel(
	            new Object [][] {
	                {null, null, null, null},
	                {null, null, null, null},
	                {null, null, null, null},
	                {null, null, null, null}
	            },
	            new String [] {
	                "Title 1", "Title 2", "Title 3", "Title 4"
	            }
	        ));
	        templateScrollPane.setViewportView(templateTable);

	        // The panel uses GridBagLayout, with top, middle and bottom rows each added with
	        // gridwidth REMAINDER so each takes a row of its own.
	        this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	        this.setLayout(new java.awt.GridBagLayout());

	        topPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
	        topPanel.setName("jp_Top"); 
	        topPanel.setLayout(new java.awt.GridBagLayout());

	        toolBar.setRollover(true);

	        createUserButton.setText("Create User");
	        createUserButton.setToolTipText("Create New User");
	        createUserButton.setFocusable(false);
	        createUserButton.setHorizontalTextPosition(SwingConstants.CENTER);
	        createUserButton.setName("Create User");
	        createUserButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	        // Each toolbar button forwards its click to a private handler method, which keeps the
	        // event code out of this layout routine.
	        createUserButton.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	            	createUserButtonActionPerformed(evt);
	            }
	        });
	        toolBar.add(createUserButton);
	        createUserButton.getAccessibleContext().setAccessibleName("btn_CreateUser");

	        toolBar.add(separatorAfterCreateUser);

	        createGroupButton.setText("Create Group");
	        createGroupButton.setToolTipText("Create New Group");
	        createGroupButton.setActionCommand("btn_CreateGroup");
	        createGroupButton.setFocusable(false);
	        createGroupButton.setHorizontalTextPosition(SwingConstants.CENTER);
	        createGroupButton.setName("Create Group"); 
	        createGroupButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	        createGroupButton.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) 
	            {
	            	createGroupButtonActionPerformed(evt);
	            }
	        });
	        toolBar.add(createGroupButton);
	        createGroupButton.getAccessibleContext().setAccessibleName("btn_CreateGroup");

	        toolBar.add(separatorAfterCreateGroup);

	        addPolicyButton.setText("Add Policy");
	        addPolicyButton.setToolTipText("Add Policy");
	        addPolicyButton.setFocusable(false);
	        addPolicyButton.setHorizontalTextPosition(SwingConstants.CENTER);
	        addPolicyButton.setName("Add Policy"); 
	        addPolicyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	        addPolicyButton.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	            	addPolicyButtonActionPerformed(evt);
	            }
	        });
	        toolBar.add(addPolicyButton);
	        addPolicyButton.getAccessibleContext().setAccessibleName("btn_AddPolicy");

	        toolBar.add(separatorAfterAddPolicy);

	        refreshButton.setText("Refresh");
	        refreshButton.setToolTipText("Refresh Tree");
	        refreshButton.setFocusable(false);
	        refreshButton.setHorizontalTextPosition(SwingConstants.CENTER);
	        refreshButton.setName("Refresh"); 
	        refreshButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	        refreshButton.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	            	refreshButtonActionPerformed(evt);
	            }
	        });
	        toolBar.add(refreshButton);
	        refreshButton.getAccessibleContext().setAccessibleName("btn_Refresh");

	        toolBar.add(separatorAfterRefresh);

	        logoutButton.setText("Logout");
	        logoutButton.setToolTipText("Logout");
	        logoutButton.setFocusable(false);
	        logoutButton.setHorizontalTextPosition(SwingConstants.CENTER);
	        logoutButton.setName("Refresh"); 
	        logoutButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	        logoutButton.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	            	logoutButtonActionPerformed(evt);
	            }
	         });
	         toolBar.add(logoutButton);

	         // The toolbar fills the left part of the top row with weightx 1.0 so it shares spare
	         // width with the name panel.
	         GridBagConstraints gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.fill = GridBagConstraints.BOTH;
	         gridBagConstraints.anchor = GridBagConstraints.WEST;
	         gridBagConstraints.weightx = 1.0;
	         topPanel.add(toolBar, gridBagConstraints);

	         authPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Nick Name", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
	         authPanel.setName("jp_Authentication");
	         authPanel.setLayout(new java.awt.GridBagLayout());

	         nickNameCombo.setName("cmb_Name");
	         // Selection changes in the saved-name combo are routed through
	         // IamPanelActionForwarder, which receives this panel.
	         nickNameCombo.addActionListener(new IamPanelActionForwarder(this));
	         gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.gridx = 0;
	         gridBagConstraints.gridy = 0;
	         // RELATIVE makes the combo the next-to-last cell in its row, leaving the last cell
	         // for the Go button at gridx 1.
	         gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
	         gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	         gridBagConstraints.weightx = 1.0;
	         gridBagConstraints.insets = new Insets(0, 2, 0, 3);
	         authPanel.add(nickNameCombo, gridBagConstraints);
	         nickNameCombo.getAccessibleContext().setAccessibleName("cmb_Name");

	         goButton.setToolTipText("List Groups and Users");
	         goButton.setFocusable(false);
	         goButton.setHorizontalTextPosition(SwingConstants.CENTER);
	         goButton.setName("GO");  
	         goButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	         // Go starts the task that connects and lists groups and users; see
	         // goButtonActionPerformed.
	         goButton.addActionListener(new java.awt.event.ActionListener() {
	        	 public void actionPerformed(java.awt.event.ActionEvent evt) 
	             {
	        		 goButtonActionPerformed(evt);
	             }
	         });
	         gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.gridx = 1;
	         gridBagConstraints.gridy = 0;
	         gridBagConstraints.insets = new Insets(0, 2, 0, 3);
	         authPanel.add(goButton, gridBagConstraints);
	         goButton.getAccessibleContext().setAccessibleName("btn_GO");
	         goButton.getAccessibleContext().setAccessibleDescription("btn_GO");

	         gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	         gridBagConstraints.fill = GridBagConstraints.BOTH;
	         gridBagConstraints.anchor = GridBagConstraints.EAST;
	         gridBagConstraints.weightx = 1.0;
	         topPanel.add(authPanel, gridBagConstraints);
	         authPanel.getAccessibleContext().setAccessibleName("jp_Authentication");

	         // gridwidth REMAINDER with horizontal fill stretches the top panel across the full
	         // width on a row of its own.
	         GridBagConstraints topPanelConstraints = new GridBagConstraints();
	         topPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
	         topPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
	         topPanelConstraints.weightx = 1.0;
	         this.add(topPanel, topPanelConstraints);
	         topPanel.getAccessibleContext().setAccessibleName("jp_Top");

	         middlePanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	         middlePanel.setName("jp_Middle");
	         middlePanel.setLayout(new java.awt.GridBagLayout());

	         // The tree pane starts 200 pixels wide and the table takes the rest of the split.
	         splitPane.setDividerLocation(200);
	         treePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
	         treePanel.setName("jp_Tree"); 
	         treePanel.setLayout(new java.awt.GridBagLayout());
	         splitPane.setLeftComponent(treePanel);
	         treePanel.getAccessibleContext().setAccessibleName("jp_Tree");

	         tablePanel.setBorder(BorderFactory.createTitledBorder(""));
	         tablePanel.setName("jp_Table");
	         tablePanel.setLayout(new java.awt.GridBagLayout());

	         // Column order Name, Owner, Document, IsGroup matches the four-element rows that
	         // showPolicies appends: policy name, group or user name, decoded document, and "true"
	         // or "false".
	         usersTable.setModel(new UserTableModel(this, new Object[][] {},
		 		    new String[] { "Name","Owner","Document","IsGroup"}));
	         usersScrollPane.setViewportView(usersTable);
	         // Only the Name column is fixed against user resizing.
	         usersTable.getColumnModel().getColumn(0).setResizable(false);
	         // the IsGroup column is kept but hidden
	         usersTable.getColumnModel().getColumn(3).setMinWidth(0);
	         usersTable.getColumnModel().getColumn(3).setPreferredWidth(0);
	         usersTable.getColumnModel().getColumn(3).setMaxWidth(0);
	        
	         gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	         gridBagConstraints.fill = GridBagConstraints.BOTH;
	         gridBagConstraints.weightx = 1.0;
	         // weighty 1.0 here and on the middle panel gives all extra vertical space to the tree
	         // and table, leaving the top and bottom rows at their preferred height.
	         gridBagConstraints.weighty = 1.0;
	         tablePanel.add(usersScrollPane, gridBagConstraints);

	         splitPane.setRightComponent(tablePanel);
	         tablePanel.getAccessibleContext().setAccessibleName("jp_Table");

	         gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	         gridBagConstraints.fill = GridBagConstraints.BOTH;
	         gridBagConstraints.weightx = 1.0;
	         gridBagConstraints.weighty = 1.0;
	         middlePanel.add(splitPane, gridBagConstraints);

	         gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	         gridBagConstraints.fill = GridBagConstraints.BOTH;
	         gridBagConstraints.weightx = 1.0;
	         gridBagConstraints.weighty = 1.0;
	         this.add(middlePanel, gridBagConstraints);
	         middlePanel.getAccessibleContext().setAccessibleName("jp_Middle");

	         bottomPanel.setBorder(BorderFactory.createTitledBorder(""));
	         bottomPanel.setName("jp_Bottom"); 
	         bottomPanel.setLayout(new java.awt.GridBagLayout());

	         // Minimum, maximum and preferred sizes are all 140x25 so the layout keeps the
	         // progress bar at a fixed size.
	         progressBar.setMaximumSize(new Dimension(140, 25));
	         progressBar.setMinimumSize(new java.awt.Dimension(140, 25));
	         progressBar.setPreferredSize(new java.awt.Dimension(140, 25));
	         progressBar.setVerifyInputWhenFocusTarget(false);
	        
	         gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	         gridBagConstraints.anchor = GridBagConstraints.WEST;
	         gridBagConstraints.insets = new Insets(0, 2, 0, 3);
	         bottomPanel.add(progressBar, gridBagConstraints);

	         // The option combo gets weightx 1.0 and RELATIVE width so it stretches between the
	         // progress bar and the feedback button.
	         optionCombo.setMinimumSize(new Dimension(55, 25));
	         optionCombo.setPreferredSize(new Dimension(55, 25));
	         optionCombo.addActionListener(new java.awt.event.ActionListener() {
	             public void actionPerformed(java.awt.event.ActionEvent evt) {
	                 optionComboActionPerformed(evt);
	             }
	         });
	        
	         gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
	         gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	         gridBagConstraints.anchor = GridBagConstraints.WEST;
	         gridBagConstraints.weightx = 1.0;
	         gridBagConstraints.insets = new Insets(0, 2, 0, 3);
	         bottomPanel.add(optionCombo, gridBagConstraints);

	         feedbackButton.setToolTipText("FeedBack");
	         feedbackButton.setFocusable(false);
	         feedbackButton.setHorizontalTextPosition(SwingConstants.CENTER);
	         feedbackButton.setName("btn_FeedBack"); 
	         feedbackButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	         feedbackButton.addActionListener(new java.awt.event.ActionListener() {
	             public void actionPerformed(java.awt.event.ActionEvent evt) {
	                 feedbackButtonActionPerformed(evt);
	             }
	         });
	        
	         gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	         gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	         gridBagConstraints.anchor = GridBagConstraints.EAST;
	         gridBagConstraints.insets = new Insets(0, 2, 0, 3);
	         bottomPanel.add(feedbackButton, gridBagConstraints);
	         feedbackButton.getAccessibleContext().setAccessibleName("btn_FeedBack");

	         gridBagConstraints = new GridBagConstraints();
	         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	         gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	         gridBagConstraints.weightx = 1.0;
	         this.add(bottomPanel, gridBagConstraints);
	         bottomPanel.getAccessibleContext().setAccessibleName("jp_Bottom");
	        
	         // Connects the status bar to the progress bar and option combo. This must follow
	         // their construction above, and status messages shown by later code go through these
	         // widgets.
	         statusBar.bind(progressBar, optionCombo);
	         // Saved names must be loaded before the item count check further down, which decides
	         // whether to connect automatically.
	         loadNickNames();
	         // The toolbar is locked in place, and setControlsEnabled(false) starts the panel in
	         // its logged-out state: toolbar buttons disabled, name combo and Go enabled.
	         toolBar.setFloatable(false);
	         setControlsEnabled(false);
	         
 			// Icon loading has its own try block, so a missing image is logged and the rest of
 			// setup, including the pop-up menus, still runs.
 			try {
			   AppLog.logAtLevel("Adding Icon to the IAM panel",AppLog.debugLevel);
			   
			   imageUrl = IamPanel.class.getResource("/images/feedback.png");
			   ImageIcon feedbackIcon = new ImageIcon(imageUrl);
		       
		       // The feedback button draws only its icon, with no fill, border or focus ring, and
		       // shows a hand cursor so it looks like a link.
		       feedbackButton.setContentAreaFilled(false);
		       feedbackButton.setBorderPainted(false);
		       feedbackButton.setFocusPainted(false);
		       feedbackButton.setIcon(feedbackIcon);
		       feedbackButton.setCursor(new Cursor(Cursor.HAND_CURSOR));

			   imageUrl = IamPanel.class.getResource("/images/go.png");
			   ImageIcon goIcon = new ImageIcon(imageUrl);
		       goButton.setIcon(goIcon);

			   imageUrl = IamPanel.class.getResource("/images/refresh.png");
			   ImageIcon refreshIcon = new ImageIcon(imageUrl);
		       refreshButton.setIcon(refreshIcon);
		       // styleButton gives each toolbar button the same 80x50 size and a small font placed
		       // under the icon.
		       styleButton(refreshButton);

			   imageUrl = IamPanel.class.getResource("/images/create_user.png");
			   ImageIcon createUserImageIcon = new ImageIcon(imageUrl);
		       createUserButton.setIcon(createUserImageIcon);
		       styleButton(createUserButton);

			   imageUrl = IamPanel.class.getResource("/images/create_group.png");
			   ImageIcon createGroupIcon = new ImageIcon(imageUrl);
		       createGroupButton.setIcon(createGroupIcon);
		       styleButton(createGroupButton);

			   imageUrl = IamPanel.class.getResource("/images/add_policy.png");
			   ImageIcon addPolicyIcon = new ImageIcon(imageUrl);
		       addPolicyButton.setIcon(addPolicyIcon);
		       styleButton(addPolicyButton);

			   imageUrl = IamPanel.class.getResource("/images/logout.png");
			   ImageIcon logoutImageIcon = new ImageIcon(imageUrl);
		       logoutButton.setIcon(logoutImageIcon);
		       styleButton(logoutButton);

			   AppLog.logAtLevel("All Icon have been added to the IAM panel",AppLog.debugLevel);
			} 
	        catch(Throwable t) {
	        	    AppLog.logErrorWithWindow("Exception while adding icons for IAM interface.",t,AppContext.sharedState.mainWindow); 
	        }
	        
		// Pop-up menus also have their own try block. Each menu item's listener receives this
		// panel, so it can read selectedNode, iamClient and the table.
		try {
			AppLog.logAtLevel("Creating Pop-up on Groups and Users.",AppLog.debugLevel);
			    userGroupPopupMenu = new JPopupMenu();
        	
			    imageUrl = IamPanel.class.getResource("/images/add_to_group.png");
			    addToGroupItem = new JMenuItem("Add/Remove From Group",new ImageIcon(imageUrl));
			    userGroupPopupMenu.add(addToGroupItem);
			    addToGroupItem.addActionListener(new AddToGroupListener(this));
			
			    imageUrl = IamPanel.class.getResource("/images/add_user.png");
			    addUserItem = new JMenuItem("Add/Remove User",new ImageIcon(imageUrl));
			    userGroupPopupMenu.add(addUserItem);
			    addUserItem.addActionListener(new AddUserListener(this));
			
			    imageUrl = IamPanel.class.getResource("/images/credentails.png");
			    credentialsItem = new JMenuItem("User Security Credentials",new ImageIcon(imageUrl));
			    userGroupPopupMenu.add(credentialsItem);
			    credentialsItem.addActionListener(new GenerateAccessKeyListener(this));
			      
			    imageUrl = IamPanel.class.getResource("/images/delete_user.png");
			    deleteUserItem = new JMenuItem("Delete User",new ImageIcon(imageUrl));
			    userGroupPopupMenu.add(deleteUserItem);
			    deleteUserItem.addActionListener(new DeleteUserListener(this));
			      
			    imageUrl = IamPanel.class.getResource("/images/delete_group.png");
			    deleteGroupItem = new JMenuItem("Delete Group",new ImageIcon(imageUrl));
			    userGroupPopupMenu.add(deleteGroupItem);
			    deleteGroupItem.addActionListener(new DeleteGroupListener(this));
			
			    imageUrl = IamPanel.class.getResource("/images/edit.png");
			    updateUserItem = new JMenuItem("Update User",new ImageIcon(imageUrl));
			    userGroupPopupMenu.add(updateUserItem);
			    updateUserItem.addActionListener(new UpdateUserListener(this));
			
			    imageUrl = IamPanel.class.getResource("/images/update_user.png");
			    updateGroupItem = new JMenuItem("Update Group",new ImageIcon(imageUrl));
			    userGroupPopupMenu.add(updateGroupItem);
			    updateGroupItem.addActionListener(new UpdateGroupListener(this));
			
			    // Policy actions live in a separate menu from the group and user actions.
			    policyPopupMenu = new JPopupMenu();
			
			    imageUrl = IamPanel.class.getResource("/images/edit_policy.png");
			    ImageIcon editPolicyImageIcon = new ImageIcon(imageUrl);
			    editPolicyItem = new JMenuItem("Edit Policy",editPolicyImageIcon);
			    policyPopupMenu.add(editPolicyItem);
			    editPolicyItem.addActionListener(new EditPolicyListener(this));
			
			    imageUrl = IamPanel.class.getResource("/images/delete_policy.png");
			    ImageIcon deletePolicyImageIcon = new ImageIcon(imageUrl);
			    deletePolicyItem = new JMenuItem("Delete Policy",deletePolicyImageIcon);
			    policyPopupMenu.add(deletePolicyItem);
			    deletePolicyItem.addActionListener(new DeletePolicyListener(this));  
		} 
        catch(Throwable t) {
        	    AppLog.logErrorWithWindow("Exception while creating popup menu.",t,AppContext.sharedState.mainWindow); 
        }        		        	
        
        // The Document column is looked up by its header name. Renaming that header in the model
        // above would make getColumn fail, and the outer catch would then skip the auto-connect
        // step below.
        usersTable.getColumn("Document").setCellRenderer(new TextPaneTableCellRenderer(this));
        
        
        // With zero saved names (for example, a missing config file) or exactly one, Go is clicked
        // automatically and the connection task starts at once. With two or more, a tip thread is
        // started instead and the user picks a name first.
        if(nickNameCombo.getItemCount() <= 1)
            goButton.doClick();
        else {
	          ShowQuickConnectTipThread showQuickConnectTipThread = new ShowQuickConnectTipThread(this);
	          showQuickConnectTipThread.start();
        }  
        
        AppLog.logAtLevel("IAM Panel has been initialized.",AppLog.debugLevel);
    			} catch(Throwable t){ AppLog.logErrorWithWindow("Exception while initializing IAM interface.",t,AppContext.sharedState.mainWindow); }
	}

    /**
     * Fills nickNameCombo from the Name entries of the region's config file. It returns quietly,
     * leaving the combo empty, if the file is missing, no matching node exists or the value list
     * is null.
     */
    private void loadNickNames() {
    	
    	try {
    	
    		AppLog.logAtLevel("Adding Nick-Name(s) into the ComboBox of IAM panel.",AppLog.debugLevel);
    
    		// The path is the selected region label, then the platform's file separator, then the
    		// config path. For example, label "r" and path "c.xml" on a system using "/" give
    		// "r/c.xml".
    		String sdbConfigFilePath = Constants.selectedRegionLabel + System.getProperty("file.separator")+Constants.sdbConfigPath;
             
    		File f = new File(sdbConfigFilePath);
    		 if(!f.exists())
    			 return;
    	
    		 Vector<String> nickName = null;
    		 XmlReader xmlReader = new XmlReader();
    		 String xPathLocation = "/root/Authentication/Name";
    		 NodeList nl = null;
    		 
    		 // The node list comes from the static XmlReader.readXmlTag, while the values are read
    		 // with an XmlReader instance; both calls are needed.
    		 nl = XmlReader.readXmlTag(sdbConfigFilePath, xPathLocation);
                     if(nl == null || nl.getLength() == 0)
                         	return;
    	
    		 nickName = xmlReader.readValues(nl);						                               
    		 if(nickName == null)
    		     return;
                       
    		 // Each value becomes a combo item in the order of the returned Vector; duplicate
    		 // values are added as separate items.
    		 for(int i=0;i<nickName.size();i++)
             nickNameCombo.addItem(nickName.elementAt(i));
    		 
    		 AppLog.logAtLevel("Nick-Name(s) have been added into the ComboBox of IAM panel.",AppLog.debugLevel);
    		 
    	}catch(Throwable t) { AppLog.logErrorWithWindow("Exception while adding nick names for login to AIM.",t,AppContext.sharedState.mainWindow); } 
    }
    
    /**
     * Creates the IAM client from the given keys.
     * @param accessKey
     * @param secretKey
     * @return true when the client has been created
     */
    boolean createClient(String accessKey, String secretKey){
    
    	try {
    
    		AppLog.logAtLevel("Getting AIM client object when user has not saved the aws credentials.",AppLog.debugLevel);
        	    
        	BasicAWSCredentials credentials = new BasicAWSCredentials(accessKey, secretKey);
         		iamClient = new AmazonIdentityManagementAsyncClient(credentials);
             
                     AppLog.logAtLevel("AIM client object has been created.",AppLog.debugLevel);
             
                     return true;
		 
    	} catch (Throwable t) {
	
    		// If SdbUtils can turn the throwable into a message, only that message is shown;
    		// otherwise the full error is logged with a window.
    		String errorMessage = SdbUtils.getErrorMessage(t);
	
    		if(errorMessage == null)
    			AppLog.logErrorWithWindow("Exception while getting AIM client when user has not saved the aws credentials.",t,AppContext.sharedState.mainWindow);
    		else
    			AppLog.showMessage(errorMessage,true,AppContext.sharedState.mainWindow);
	
    		return false;
    	}
    }
    
    /**
     * Creates the IAM client from the credentials saved under the nick name.
     * @param nickName
     * @return true when the client has been created
     */
    final boolean connectWithNickName(String nickName){
    
    	try {
        	
    		AppLog.logAtLevel("Getting AIM client object using the credentials relative to the Nick-Name.",AppLog.debugLevel);
        	
                // The network is checked before the password is requested, so the user is not
                // asked for a password while offline.
                if(!SdbUtils.checkInternetConnection()) {
                     	AppLog.showMessage("Check your network connection. We encountered connection problem.",true,AppContext.sharedState.mainWindow);
                     	return false;
                }
               
                // Whether the saved name is password protected decides how getCredentialsPassword
                // obtains the password, with the main window passed to it.
                boolean isPasswordProtected = AppContext.isPasswordProtected(nickName);
                String password = AppContext.getCredentialsPassword(isPasswordProtected,AppContext.sharedState.mainWindow);
                                
                // A null password ends the attempt with only a debug log entry and no message to
                // the user.
                if(password == null){
			AppLog.logAtLevel("Decryption Key is null.",AppLog.debugLevel);
			return false;
                }
                
                // A null or empty credentials table also fails without any message here.
                Hashtable<String,String> credentialsTable = AppContext.getCredentials(nickName,password,true,true);
                if(credentialsTable == null || credentialsTable.size() <= 0)
                	return false;
                
                    // The table holds the access key under "Akey" and the secret key under "Skey".
                    String accessKey = credentialsTable.get("Akey");
                    String secretKey = credentialsTable.get("Skey");
                           
                    BasicAWSCredentials credentials = new BasicAWSCredentials(accessKey, secretKey);
                    this.iamClient = new AmazonIdentityManagementAsyncClient(credentials);
             
                    AppLog.logAtLevel("AIM client object has been created.",AppLog.debugLevel);
             
                    return true;
                
    	} catch (Throwable t) {
	
    		String errorMessage = SdbUtils.getErrorMessage(t);
	
    		if(errorMessage == null)
    			AppLog.logErrorWithWindow("Exception while getting AIM client.",t,AppContext.sharedState.mainWindow);
    		else
    			AppLog.showMessage(errorMessage,true,AppContext.sharedState.mainWindow);
	
    		return false;
    	}
    }
    
    
    /**
     * Lists the policies of a group or user in the table.
     * @param isGroup
     * @param name
     */
    public final void showPolicies(boolean isGroup,String name) {
    	
    	try {
    		
                 // When offline, a message is shown and the table is left unchanged.
                 if(!SdbUtils.checkInternetConnection()) {
                     	AppLog.showMessage("Check your network connection. We encountered connection problem.",true,AppContext.sharedState.mainWindow);
                     	return;
                 }
    		
    		if(isGroup) {
         	 
    			ListGroupPoliciesRequest listGroupPoliciesRequest = new ListGroupPoliciesRequest();
         		listGroupPoliciesRequest.setGroupName(name);
         		// A blocking request made on the calling thread, followed by one more blocking
         		// request for each policy in the loop below.
         		ListGroupPoliciesResult list = iamClient.listGroupPolicies(listGroupPoliciesRequest);
         		List<String> groupPolicies = list.getPolicyNames();
         		                
    			int policySize = groupPolicies.size();
                    // When the list is empty, only a status message is shown and no row is added.
                    if(policySize == 0){
					statusBar.showStatus("There is no policy set for Group- "+name,false,null);
                     		return;
                    }
                    
                    AppLog.logAtLevel("Showing the Policy for selected Group",AppLog.debugLevel);
                    statusBar.showStatus("Showing the Policy for selected Group- "+name,false,null);
                     
                    for(int i=0;i<policySize;i++){
                    	     
                    	 String policyName = (String)groupPolicies.get(i);
                    	 
                         GetGroupPolicyRequest gpolicyRequest = new GetGroupPolicyRequest();
                         gpolicyRequest.setGroupName(name);
                         gpolicyRequest.setPolicyName(policyName);
                                    
                         GetGroupPolicyResult presult = iamClient.getGroupPolicy(gpolicyRequest);
                         String groupName = presult.getGroupName();
                         String pName = presult.getPolicyName();
                         String document = presult.getPolicyDocument();
                         // IAM returns policy documents URL-encoded, so each one is decoded before
                         // it is shown. For example, "%7B" becomes "{".
                         String decodedDoc = java.net.URLDecoder.decode(document);
                         ((DefaultTableModel)usersTable.getModel()).addRow(new String[]{pName,groupName,decodedDoc,"true"});
                    }
           }
    		else {
    			
    				ListUserPoliciesRequest listUserPoliciesRequest = new ListUserPoliciesRequest();
            		listUserPoliciesRequest.setUserName(name);
            		ListUserPoliciesResult list = iamClient.listUserPolicies(listUserPoliciesRequest);
            		List<String> userPolicies = list.getPolicyNames();
            		
            		int policySize = userPolicies.size();
            		if(policySize == 0){
						statusBar.showStatus("There is no policy set for User- "+name,false,null);											                   
            			return;
            		}
            		
            		AppLog.logAtLevel("Showing the Policy for selected User",AppLog.debugLevel);
                    statusBar.showStatus("Showing the Policy for selected User- "+name,false,null);                                                   
            		
            		for(int i=0;i<policySize;i++){
            			
            			String policyName = (String)userPolicies.get(i);
	   
            			GetUserPolicyRequest upolicyRequest = new GetUserPolicyRequest();
                        upolicyRequest.setUserName(name);
                        upolicyRequest.setPolicyName(policyName);

                        GetUserPolicyResult presult =  iamClient.getUserPolicy(upolicyRequest);
                        String userName = presult.getUserName();
                        String pName = presult.getPolicyName();
                        String document = presult.getPolicyDocument();
                        String decodedDoc = java.net.URLDecoder.decode(document);
                        ((DefaultTableModel)usersTable.getModel()).addRow(new String[]{pName,userName,decodedDoc,"false"});
                    }
            	
            	}
       	
    		}catch(Throwable t) {
            
    			// Errors in either branch end the listing at that point; rows already appended for
    			// earlier policies stay in the table.
    			String errorMessage = SdbUtils.getErrorMessage(t);
    			
    			if(errorMessage == null)
        			AppLog.logErrorWithWindow("Exception while showing policy.",t,AppContext.sharedState.mainWindow);
        		else
        			AppLog.showMessage(errorMessage,true,AppContext.sharedState.mainWindow);
    			
        		return;
        	}
    }	
    
    /**
     * Replaces the tree with an empty one rooted at the given account.
     */
    public final void buildTree(String accountName) {
    	 
    	try{
    		 
    		 AppLog.logAtLevel("Creating Tree structure for Groups and their Users.",AppLog.debugLevel);
                    	 
    		 // This flag must be read before rootNode is replaced below.
    		 boolean firstBuild = (rootNode == null);
    		 // On a rebuild, the old tree's scroll pane is removed so the new one does not stack
    		 // under it in treePanel.
    		 if(rootNode != null) {
                         	treePanel.removeAll();
                         	treePanel.validate();
	            	treePanel.updateUI();
         		     }
    		 
    		 tree = new JTree();
             rootNode = new DefaultMutableTreeNode("Account : "+accountName);
         	 // The second argument makes the model decide leaves by each node's allowsChildren
         	 // flag. User nodes, created with false, show as leaves, while group nodes show as
         	 // folders even when empty.
         	 DefaultTreeModel treeModel = new DefaultTreeModel(rootNode,true); 
         	 tree.setModel(treeModel);
         	 tree.setCellRenderer(new IamTreeCellRenderer(this));
         	 tree.addTreeExpansionListener(new GroupTreeExpansionListener(this));
         	 // usersTable lives across rebuilds, so its pop-up mouse listener is added only on the
         	 // first build. Adding it each time would open one pop-up per rebuild on a single
         	 // click.
         	 if(firstBuild)
         	     usersTable.addMouseListener(new TablePopupMouseListener(this));
         	 // The new tree needs its own mouse listener, since the previous tree and its listener
         	 // are discarded.
         	 tree.addMouseListener(new TreeMouseListener(this));
                 
         	 GridBagConstraints gridBagConstraints = new GridBagConstraints();
         	 gridBagConstraints.fill = GridBagConstraints.BOTH;
         	 gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
         	 gridBagConstraints.weightx = 1.0;
         	 gridBagConstraints.weighty = 1.0;
         	 JScrollPane jscrollPane = new JScrollPane(tree);
         	 treePanel.add(jscrollPane, gridBagConstraints);
         	 tree.updateUI();
 		     validate();
 		     updateUI();
 		     
 		     AppLog.logAtLevel("Tree structure for Groups and their Users is completed.",AppLog.debugLevel);
 		     
    	}catch(Throwable t) { AppLog.logErrorWithWindow("Exception while creating tree.",t,AppContext.sharedState.mainWindow); }
    }
    
    /**
     * Fills the tree built by buildTree: one "Account:All Users" node listing every user, then one
     * node per group with that group's members as leaf children. Returns true only when all pages
     * were read. rootNode and tree must already exist.
     */
    final boolean populateTree() {
    	
    	try{
    		
            if(!SdbUtils.checkInternetConnection()) {
            	AppLog.showMessage("Check your network connection. We encountered connection problem.",true,AppContext.sharedState.mainWindow);
                return false;
            }
            
            // When SdbUtils.isTrackingThread() reports true, the method returns false before
            // reading anything. It checks the same condition again between phases below.
            if(SdbUtils.isTrackingThread())
                   	return false;
    		
    		AppLog.logAtLevel("Adding Groups and their Users in the Tree Structure.",AppLog.debugLevel);
    		 
    		DefaultMutableTreeNode childNode = null;
    		String marker = null;
    		ListUsersRequest listUsersRequest = null;
    		ListUsersResult listUsersResult = null;
    		List<User> users = null;
    	
    		// The all-users node is created with allowsChildren true so it renders as a folder.
    		childNode = new DefaultMutableTreeNode("Account:All Users", true);
             rootNode.add(childNode);
        
             // Users are read page by page. The first request has a null marker, and each
             // response's marker feeds the next request; a null marker ends the loop. For example,
             // pages returning markers "m1" then null take two requests.
             do {
                     	listUsersRequest = new ListUsersRequest();
                     	listUsersRequest.setMarker(marker);
                     	listUsersResult = iamClient.listUsers(listUsersRequest);
                     	users = listUsersResult.getUsers();
                     	marker = listUsersResult.getMarker();
                     	
                    for(User user : users)
                     	childNode.add(new DefaultMutableTreeNode(user.getUserName(),false));
                              
             }while(marker != null);
             
             // The network and tracking checks are repeated before listing groups. A false return
             // here leaves the all-users node already in the tree.
             if(!SdbUtils.checkInternetConnection()) {
            	AppLog.showMessage("Check your network connection. We encountered connection problem.",true,AppContext.sharedState.mainWindow);
                return false;
             }
            
             if(SdbUtils.isTrackingThread())
                  	return false;
    
             ListGroupsResult listGroupsResult = iamClient.listGroups();
             // The first page is copied into a Vector so later pages can be appended with addAll.
             List<Group> groups = new Vector<Group>(listGroupsResult.getGroups());
             // Boolean.TRUE.equals treats a null truncation flag as false, so the loop stops
             // instead of failing on unboxing.
             while(Boolean.TRUE.equals(listGroupsResult.isTruncated())) {
                 listGroupsResult = iamClient.listGroups(new ListGroupsRequest().withMarker(listGroupsResult.getMarker()));
                 groups.addAll(listGroupsResult.getGroups());
             }
     
             for(Group group:groups) {
    		   
            	  childNode = new DefaultMutableTreeNode(group.getGroupName());
            	  rootNode.add(childNode);
            	  
            	  // The marker is reset for each group so its member paging starts from the first
            	  // page.
            	  marker = null;
            	  
            	  // fetch the group's users page by page
            	  while(true) {
                    	GetGroupRequest getGroupRequest = new GetGroupRequest();
                    	getGroupRequest.setGroupName(group.getGroupName()); 
                    	getGroupRequest.setMarker(marker);
                    	GetGroupResult getGroupResult = iamClient.getGroup(getGroupRequest);
                    	if(getGroupResult != null) {
                    	    marker = getGroupResult.getMarker();
                    	    List<User> groupUsers = getGroupResult.getUsers();
                            for(User user : groupUsers)
                    	   	    childNode.add(new DefaultMutableTreeNode(user.getUserName(),false));
                            if(marker != null)
                                continue;
                           }
                        if(SdbUtils.isTrackingThread())
                                	  return false;
                        break;
            	  }
             }
             // Nodes were added straight to the node objects without model change events, so the
             // tree and panel are refreshed here to show them.
             tree.updateUI();
             tree.validate();
             treePanel.updateUI();
             treePanel.validate();
             
             AppLog.logAtLevel("Groups and their Users are added in the Tree Structure.",AppLog.debugLevel);
             
             return true;
    		 
    	}catch(Throwable t) {
    		
    		String errorMessage = SdbUtils.getErrorMessage(t);
    		
    		if(errorMessage == null)
    			AppLog.logErrorWithWindow("Exception while adding groups and Users in the tree.",t,AppContext.sharedState.mainWindow);
    		else
    			AppLog.showMessage(errorMessage,true,AppContext.sharedState.mainWindow);
    		
    		// Clears the busy state on failure so the progress indicator does not keep running.
    		statusBar.setBusy(false);
    		return false;
    	}
     }
     
     /**
      * Gives a toolbar button a fixed 80x50 size, with 9-point Tahoma text centered under its
      * icon, so all buttons line up the same way.
      */
     private static void styleButton(JButton button){
    		
    	 try{
               Dimension d = new Dimension(80,50);
               button.setFont(new Font("Tahoma",Font.PLAIN,9));
	       button.setHorizontalTextPosition(SwingConstants.CENTER);
	       button.setVerticalTextPosition(SwingConstants.BOTTOM);
               button.setMinimumSize(d);
               button.setMaximumSize(d);
               button.setPreferredSize(d);
         } catch(Throwable t){ AppLog.logErrorWithWindow("Exception while setting button text position.",t,AppContext.sharedState.mainWindow); }
     }
    	
     /**
      * Toolbar buttons follow isEnabled, while the name combo and Go button get the opposite
      * value. false is the logged-out state (pick a name and press Go); true is the connected
      * state (toolbar active, name selection locked).
      */
     void setControlsEnabled(boolean isEnabled){
    	 
       try{
               addPolicyButton.setEnabled(isEnabled);
               createGroupButton.setEnabled(isEnabled);
               createUserButton.setEnabled(isEnabled);
               logoutButton.setEnabled(isEnabled);
               refreshButton.setEnabled(isEnabled);
        
               if(!isEnabled) {
    		nickNameCombo.setEnabled(true);
                    	   	   goButton.setEnabled(true);
    	   }
               else {
    		nickNameCombo.setEnabled(false);
                    	   	   goButton.setEnabled(false);
               }
       }catch(Throwable t) { AppLog.logErrorWithWindow("Exception while enabled/disabled controls.",t,AppContext.sharedState.mainWindow); }
    	 
    }

    private void createUserButtonActionPerformed(ActionEvent evt) {
        // User creation runs as a task under the name "Create_User" instead of on the event
        // thread.
        CreateUserTask createUserTask = new CreateUserTask(this, taskQueue, "Create_User");
        taskQueue.startTask(createUserTask);
    }

    private void createGroupButtonActionPerformed(ActionEvent evt) {
        try {
            AppLog.logAtLevel("Clicked on Create Group.",AppLog.debugLevel);
            statusBar.showStatus("Request for Create Group...",false,null);

            // The dialog is modal, so setVisible(true) blocks here until the user closes it.
            // DISPOSE_ON_CLOSE then releases it. The panel receives the current iamClient and
            // statusBar.
            JDialog dialog = new JDialog(AppContext.sharedState.mainWindow);
            IamEditPanel groupPanel = new IamEditPanel(iamClient, createGroupTitle, null, statusBar);
            dialog.setTitle("Create Group");
            dialog.add(groupPanel);
            dialog.setPreferredSize(new Dimension(450, 270));
            dialog.pack();
            dialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
            dialog.setResizable(true);
            dialog.setModal(true);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
        } catch(Throwable t) { AppLog.logErrorWithWindow("Exception while opening create group panel.",t,AppContext.sharedState.mainWindow); }
    }

    private void addPolicyButtonActionPerformed(ActionEvent evt) {
        try {
            AppLog.logAtLevel("Clicked on Add Policy.",AppLog.debugLevel);
            statusBar.showStatus("Request for Add Policy...",false,null);

            JDialog dialog = new JDialog(AppContext.sharedState.mainWindow);
            // The four nulls leave the target and policy unset, so the dialog starts empty for a
            // new policy. The action is createAction.
            PolicyDialog policyPanel = new PolicyDialog(iamClient, createAction, null, null, null, null, statusBar);
            dialog.setTitle("Add Policy");
            dialog.add(policyPanel);
            dialog.setPreferredSize(new Dimension(550, 500));
            dialog.pack();
            dialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
            dialog.setResizable(true);
            dialog.setModal(true);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
        } catch(Throwable t) { AppLog.logErrorWithWindow("Exception while opening add policy panel.",t,AppContext.sharedState.mainWindow); }
    }

    private void refreshButtonActionPerformed(ActionEvent evt) {
        // The name checked here must match the name the task is started under below. If a refresh
        // is still running, a second click only shows a status message; for example, two quick
        // clicks start one refresh task.
        if(taskQueue.isRunning("refresh")) {
            statusBar.showStatus("Wait until the listing of all Groups with their users is completed.",false,null);
            return;
        }
        RefreshTreeTask refreshTreeTask = new RefreshTreeTask(this, taskQueue, "refresh");
        taskQueue.startTask(refreshTreeTask);
    }

    private void logoutButtonActionPerformed(ActionEvent evt) {
        try {
            AppLog.logAtLevel("Clicked on Logout.",AppLog.debugLevel);
            // The busy state is cleared and any running tasks are stopped before the tree and
            // table are torn down, so tasks do not keep writing into removed widgets.
            statusBar.setBusy(false);
            if(taskQueue.hasActiveThreads())
                taskQueue.stopAll();

            treePanel.removeAll();
            treePanel.updateUI();
            treePanel.validate();

            // After the table is emptied, setControlsEnabled(false) returns the panel to its
            // logged-out layout with the name combo and Go enabled again.
            SdbUtils.emptyTable(usersTable);
            setControlsEnabled(false);
            updateUI();
            validate();

            statusBar.showStatus("Logged out from the AWS account.",false,null);
        } catch(Throwable t) { AppLog.logErrorWithWindow("Exception while logged out.",t,AppContext.sharedState.mainWindow); }
    }

    private void goButtonActionPerformed(ActionEvent evt) {
        // Connecting and listing run as the "go" task. initComponents also triggers this path
        // through goButton.doClick when zero or one saved name exists.
        GoButtonWorker listGroupsAndUsersTask = new GoButtonWorker(this, taskQueue, "go");
        taskQueue.startTask(listGroupsAndUsersTask);
    }

    private void optionComboActionPerformed(ActionEvent evt) {
        // selection changes need no action here
    }

    void nickNameCombo_itemStateChanged(ActionEvent evt) {
        // the selected name is read when Go is pressed
    }

    private void feedbackButtonActionPerformed(ActionEvent evt) {
        try {
            AppLog.logAtLevel("Clicked on the Feedback button.",AppLog.debugLevel);
            // Opens the feedback page in the system browser; any failure is logged with a window.
            BrowserLauncher.openUrl("http://www.feedback.example/contactus.html");
        } catch(Throwable t) { AppLog.logErrorWithWindow("Exception while clicking on feedback button .",t,AppContext.sharedState.mainWindow); }
    }

    /**
     * Widget fields created in initComponents. goButton, refreshButton, nickNameCombo, usersTable
     * and treePanel are package-private so other classes in this package can reach them; the rest
     * are private.
     */
    private JButton addPolicyButton;
    private JButton createGroupButton;
    private JButton createUserButton;
    private JButton feedbackButton;
    JButton goButton;
    private JButton logoutButton;
    JButton refreshButton;
    JComboBox<String> nickNameCombo;
    private JComboBox<String> optionCombo;
    private JScrollPane templateScrollPane;
    private JScrollPane usersScrollPane;
    private JToolBar.Separator separatorAfterCreateUser;
    private JToolBar.Separator separatorAfterCreateGroup;
    private JToolBar.Separator separatorAfterAddPolicy;
    private JToolBar.Separator separatorAfterRefresh;
    private JSplitPane splitPane;
    private JTable templateTable;
    JTable usersTable;
    private JToolBar toolBar;
    private JPanel authPanel;
    private JPanel bottomPanel;
    private JPanel middlePanel;
    private JPanel tablePanel;
    private JPanel topPanel;
    JPanel treePanel;
    private JProgressBar progressBar;
   
}
