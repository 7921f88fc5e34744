/*
 * Builds the create-user form: a name field, a path field that starts at "/", a table of groups
 * with a check column, and Ok and Cancel buttons. The constructor lays out the widgets, adds the
 * toggle listener to the table and starts a GroupLoader thread, so group rows arrive after it
 * returns. OkButtonListener reads the two fields and calls createUser and then addUserToGroups,
 * which send requests through the shared iamClient. Both methods check connectivity first, report
 * errors in dialogs on the main window and return false instead of throwing.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.AmazonIdentityManagementAsyncClient;
import com.amazonaws.services.identitymanagement.model.AddUserToGroupRequest;
import com.amazonaws.services.identitymanagement.model.CreateUserRequest;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;
import net.solrovex.support.StatusBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

public final class CreateUserPanel extends javax.swing.JPanel {
   /**
    * IAM client set once in the constructor and shared with GroupLoader, which lists groups
    * through it.
    */
   final AmazonIdentityManagementAsyncClient iamClient;

   /**
    * Status bar that the Ok and Cancel listeners write to after their actions.
    */
   StatusBar reporter = null;

   public CreateUserPanel(AmazonIdentityManagementAsyncClient iamClient,
         StatusBar reporter) {
      this.reporter = reporter;
      this.iamClient = iamClient;
      // initComponents must run first, because processThis uses groupTable, which it creates.
      initComponents();
      processThis();
   }

   private void processThis() {
      this.groupTable.addMouseListener(new GroupCheckToggleListener(this));
      // The loader thread starts last, once the table and its model exist; it adds renderers and
      // rows on the event thread.
      GroupLoader groupLoader = new GroupLoader(this);
      groupLoader.start();
   }

   private void initComponents() {
      this.contentPanel = new JPanel();
      this.namePanel = new JPanel();
      this.nameField = new JTextField();
      this.pathPanel = new JPanel();
      this.pathHelpLabel = new JLabel();
      this.pathField = new JTextField();
      this.groupsPanel = new JPanel();
      this.groupScrollPane = new JScrollPane();
      this.groupTable = new JTable();
      this.buttonPanel = new JPanel();
      this.okButton = new JButton();
      this.cancelButton = new JButton();

      setLayout(new GridBagLayout());

      this.contentPanel.setBorder(BorderFactory.createBevelBorder(0));
      this.contentPanel.setLayout(new GridBagLayout());

      this.namePanel.setBorder(BorderFactory.createTitledBorder(null, "Name",
            0, 0, new Font("Tahoma", Font.BOLD, 11)));
      this.namePanel.setName("jp_Table");
      this.namePanel.setLayout(new GridBagLayout());

      this.nameField.setMaximumSize(new Dimension(200, 25));
      this.nameField.setMinimumSize(new Dimension(200, 25));
      this.nameField.setName("tf_Name");
      this.nameField.setPreferredSize(new Dimension(200, 25));

      // Constraint codes: fill 2 is HORIZONTAL, anchor 17 is WEST and gridwidth 0 is REMAINDER, so
      // the name field stretches to the end of its row.
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.gridwidth = 0;
      constraints.fill = 2;
      constraints.anchor = 17;
      constraints.weightx = 1.0D;
      constraints.weighty = 1.0D;
      constraints.insets = new Insets(4, 4, 4, 4);
      this.namePanel.add(this.nameField, constraints);

      // gridheight -1 is RELATIVE and fill 1 is BOTH; the name box fills row 0 of the content
      // panel.
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 0;
      constraints.gridheight = -1;
      constraints.fill = 1;
      constraints.weightx = 1.0D;
      constraints.weighty = 1.0D;
      this.contentPanel.add(this.namePanel, constraints);

      this.pathPanel.setBorder(BorderFactory.createTitledBorder(null, "Path",
            0, 0, new Font("Tahoma", Font.BOLD, 11)));
      this.pathPanel.setName("jp_Table");
      this.pathPanel.setLayout(new GridBagLayout());

      this.pathHelpLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
      this.pathHelpLabel.setForeground(new Color(0, 0, 153));
      // The html wrapper lets the long help text wrap inside the label.
      this.pathHelpLabel
            .setText("<html>This parameter is optional. If it is not included, it defaults to a slash (/). You would use the path to identify role of the User or Group but just because you give a User and Group the same path doesn't automatically put that User in that group.</html>.");
      this.pathHelpLabel.setBorder(BorderFactory.createTitledBorder(null, "",
            0, 0, new Font("Tahoma", Font.BOLD, 11),
            new Color(0, 51, 204)));
      this.pathHelpLabel.setName("lbl_Path");

      // The help label spans two columns above the path field and stretches horizontally.
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 2;
      constraints.fill = 2;
      constraints.weightx = 1.0D;
      constraints.insets = new Insets(4, 4, 4, 4);
      this.pathPanel.add(this.pathHelpLabel, constraints);

      // Starting at "/" means an untouched form submits the root path; OkButtonListener still adds
      // any missing slashes.
      this.pathField.setText("/");
      this.pathField.setMaximumSize(new Dimension(200, 25));
      this.pathField.setMinimumSize(new Dimension(200, 25));
      this.pathField.setName("tf_Path");
      this.pathField.setPreferredSize(new Dimension(200, 25));

      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.gridwidth = 0;
      constraints.gridheight = -1;
      constraints.fill = 1;
      constraints.insets = new Insets(4, 4, 4, 4);
      this.pathPanel.add(this.pathField, constraints);

      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.gridwidth = 0;
      constraints.gridheight = -1;
      constraints.fill = 1;
      constraints.weightx = 1.0D;
      constraints.weighty = 1.0D;
      this.contentPanel.add(this.pathPanel, constraints);

      // Anchor 18 is NORTHWEST; with only weightx set, the name and path block widens but takes no
      // extra height.
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 0;
      constraints.fill = 2;
      constraints.anchor = 18;
      constraints.weightx = 1.0D;
      add(this.contentPanel, constraints);

      this.groupsPanel.setBorder(BorderFactory.createTitledBorder(null,
            "Select Groups.", 0, 0, new Font("Tahoma", Font.BOLD, 11)));
      this.groupsPanel.setName("jp_Table");
      this.groupsPanel.setLayout(new GridBagLayout());

      this.groupTable.setBorder(BorderFactory.createTitledBorder(""));
      // The model starts empty with two blank headers: column 0 holds "true" or "false" strings
      // and column 1 the group name.
      this.groupTable.setModel(new GroupTableModel(this,
            new Object[][] {}, new String[] { "", "" }));
      this.groupScrollPane.setViewportView(this.groupTable);
      // Equal minimum, preferred and maximum widths fix the check column at 25 pixels.
      this.groupTable.getColumnModel().getColumn(0).setMinWidth(25);
      this.groupTable.getColumnModel().getColumn(0)
            .setPreferredWidth(25);
      this.groupTable.getColumnModel().getColumn(0).setMaxWidth(25);
      this.groupTable.getColumnModel().getColumn(1).setResizable(false);
      this.groupTable.getAccessibleContext()
            .setAccessibleName("jTable_ListGroups");

      // Anchor 12 is NORTHEAST; both weights at 1 let the scroll pane take all spare room in the
      // groups box.
      constraints = new GridBagConstraints();
      constraints.gridwidth = 0;
      constraints.gridheight = -1;
      constraints.fill = 1;
      constraints.anchor = 12;
      constraints.weightx = 1.0D;
      constraints.weighty = 1.0D;
      this.groupsPanel.add(this.groupScrollPane, constraints);

      // Row 1 of the panel with both weights at 1, so the groups box takes the space the form
      // gains when resized.
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.gridwidth = 0;
      constraints.fill = 1;
      constraints.weightx = 1.0D;
      constraints.weighty = 1.0D;
      add(this.groupsPanel, constraints);

      this.buttonPanel.setBorder(new SoftBevelBorder(0));
      this.buttonPanel.setLayout(new GridBagLayout());

      this.okButton.setText("Ok");
      this.okButton.setName("btn_Ok");
      this.okButton.addActionListener(new OkButtonListener(this));
      // Fill 3 is VERTICAL and anchor 13 is EAST, pushing Ok to the right beside Cancel.
      constraints = new GridBagConstraints();
      constraints.fill = 3;
      constraints.anchor = 13;
      constraints.weightx = 1.0D;
      this.buttonPanel.add(this.okButton, constraints);

      this.cancelButton.setText("Cancel");
      this.cancelButton.setName("btn_Cancel");
      this.cancelButton.addActionListener(new CancelButtonListener(this));
      // gridwidth REMAINDER makes Cancel the last cell in the button row.
      constraints = new GridBagConstraints();
      constraints.gridwidth = 0;
      constraints.anchor = 13;
      constraints.weightx = 1.0D;
      this.buttonPanel.add(this.cancelButton, constraints);

      // The button strip sits in row 2, anchored EAST, at its preferred size because fill is left
      // at NONE.
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.gridwidth = 0;
      constraints.gridheight = -1;
      constraints.anchor = 13;
      constraints.insets = new Insets(3, 0, 4, 3);
      add(this.buttonPanel, constraints);
   }

   final boolean createUser(String userName, String path) {
      try {
         AppLog.logAtLevel("Creating user.", AppLog.debugLevel);
         // With no connection a message is shown and false is returned before any request is
         // built.
         if (!SdbUtils.checkInternetConnection()) {
            AppLog
                  .showMessage(
                        "Check your network connection. We encountered connection problem.",
                        true,
                        AppContext.sharedState.mainWindow);
            return false;
         }
         CreateUserRequest createUserRequest = new CreateUserRequest();
         createUserRequest.setUserName(userName);
         // The path is sent as given; OkButtonListener normalizes it beforehand.
         createUserRequest.setPath(path);
         this.iamClient.createUser(createUserRequest);
         AppLog.logAtLevel("User has been created successfully.",
               AppLog.debugLevel);
         return true;
      } catch (Throwable error) {
         // When SdbUtils gives no readable message, the full error goes to the logging window;
         // otherwise only that message is shown. Either way the method falls through to false.
         String errorMessage = SdbUtils.getErrorMessage(error);
         if (errorMessage == null) {
            AppLog.logErrorWithWindow("Exception while creating user.", error,
                  AppContext.sharedState.mainWindow);
         } else {
            AppLog.showMessage(errorMessage, true,
                  AppContext.sharedState.mainWindow);
         }
      }
      return false;
   }

   final boolean addUserToGroups(String userName) {
      try {
         AppLog.logAtLevel("Adding User to Group.", AppLog.debugLevel);
         if (!SdbUtils.checkInternetConnection()) {
            AppLog
                  .showMessage(
                        "Check your network connection. We encountered connection problem.",
                        true,
                        AppContext.sharedState.mainWindow);
            return false;
         }
         // One request object serves every checked row; its group name and user name are
         // overwritten before each call.
         AddUserToGroupRequest addUserToGroupRequest = new AddUserToGroupRequest();
         int count = ((DefaultTableModel) this.groupTable.getModel())
               .getRowCount();
         // Add the user to every group whose check column is set.
         for (int i = 0; i < count; i++) {
            // String.valueOf handles Boolean, String or null cells alike; null becomes "null" and
            // counts as unchecked. With rows ("true", "admins") and ("false", "dev"), one call is
            // sent, for admins.
            String value = String.valueOf(((DefaultTableModel) this.groupTable
                  .getModel()).getValueAt(i, 0));
            if (value.equalsIgnoreCase("true")) {
               addUserToGroupRequest
                     .setGroupName((String) ((DefaultTableModel) this.groupTable
                           .getModel()).getValueAt(i, 1));
               addUserToGroupRequest.setUserName(userName);
               this.iamClient.addUserToGroup(addUserToGroupRequest);
            }
         }
         AppLog.logAtLevel("User has been added to Group.", AppLog.debugLevel);
         // True is also returned when no row is checked and no call was made. A failure partway
         // leaves the user in the groups already handled and returns false.
         return true;
      } catch (Throwable error) {
         String errorMessage = SdbUtils.getErrorMessage(error);
         if (errorMessage == null) {
            AppLog.logErrorWithWindow(
                  "Exception while adding user to group request.", error,
                  AppContext.sharedState.mainWindow);
         } else {
            AppLog.showMessage(errorMessage, true,
                  AppContext.sharedState.mainWindow);
         }
      }
      return false;
   }

   private JButton cancelButton;
   private JButton okButton;
   private JPanel contentPanel;
   private JPanel buttonPanel;
   private JScrollPane groupScrollPane;
   /**
    * Package-visible for GroupCheckToggleListener and GroupLoader.
    */
   JTable groupTable;
   private JPanel groupsPanel;
   private JPanel namePanel;
   private JPanel pathPanel;
   private JLabel pathHelpLabel;
   /**
    * Read by OkButtonListener when Ok is pressed.
    */
   JTextField nameField;
   JTextField pathField;
}
