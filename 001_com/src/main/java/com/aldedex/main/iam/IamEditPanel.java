/*
 * A Swing form with a name field, a path field prefilled with "/" and Ok and Cancel buttons, used
 * to create an IAM group or to rename or move an existing group or user. The operation string
 * given to the constructor decides which action OkListener runs, and both listeners read the
 * package-private operation and callback fields directly. createGroup, updateGroup and updateUser
 * each read the two fields, replace an empty path with "/", check connectivity and then send one
 * request on the IAM client. Each reports errors through AppLog and returns true only when the
 * request returned without throwing.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.AmazonIdentityManagementAsyncClient;
import com.amazonaws.services.identitymanagement.model.CreateGroupRequest;
import com.amazonaws.services.identitymanagement.model.CreateGroupResult;
import com.amazonaws.services.identitymanagement.model.Group;
import com.amazonaws.services.identitymanagement.model.UpdateGroupRequest;
import com.amazonaws.services.identitymanagement.model.UpdateUserRequest;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

// Referenced classes of package com.aldedex.main.iam:
//            CancelListener, OkListener

public final class IamEditPanel extends JPanel {
    
    /**
     * The three action methods call its result-returning methods, so each call blocks the calling
     * thread until the service answers or throws.
     */
    private AmazonIdentityManagementAsyncClient iamClient;
    /**
     * Compared case-insensitively by OkListener and CancelListener against "Create Group", "Update
     * Group" and "Update User".
     */
    String operation;
    /**
     * Status bar the listeners use to show results and to toggle the busy state around an Ok
     * action.
     */
    StatusBar callback = null;
    // Current name of the group or user being updated
    private String originalName;
    
    
    /**
     * name is the current name of the group or user and is only used by the update methods;
     * passing null leaves originalName null.
     */
    public IamEditPanel(
            AmazonIdentityManagementAsyncClient iamClient,
            String operation, 
            String name, 
            StatusBar status) {
        this.iamClient = iamClient;
        this.operation = operation;
        this.callback = status;
        if (name != null)
            originalName = name;
        // Builds the widgets only; the field values are read later, when Ok is clicked.
        initComponents();
    }

    /**
     * fieldsPanel stacks namePanel above pathPanel and sits in row 0 of this panel, with
     * buttonPanel in the next row. The numeric GridBagConstraints values are the standard
     * constants: fill 1 is BOTH, 2 is HORIZONTAL and 3 is VERTICAL; anchor 13 is EAST, 17 is WEST
     * and 18 is NORTHWEST; gridwidth 0 is REMAINDER and gridheight -1 is RELATIVE.
     */
    private void initComponents() {
        fieldsPanel = new JPanel();
        namePanel = new JPanel();
        nameField = new JTextField();
        pathPanel = new JPanel();
        pathHelpLabel = new JLabel();
        pathField = new JTextField();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        setLayout(new GridBagLayout());
        fieldsPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        fieldsPanel.setLayout(new GridBagLayout());
        // Font style 1 is bold, here and in the other titled borders.
        namePanel.setBorder(
                BorderFactory.createTitledBorder(
                    null, 
                    "Name", 
                    TitledBorder.DEFAULT_JUSTIFICATION, 
                    TitledBorder.DEFAULT_POSITION, 
                    new Font("Tahoma", 1, 11)));
        namePanel.setName("jp_Table");
        namePanel.setLayout(new GridBagLayout());
        
        // Minimum, preferred and maximum sizes are all 200 by 25 pixels, so GridBagLayout starts
        // from that size even when space is short.
        nameField.setMaximumSize(new Dimension(200, 25));
        nameField.setMinimumSize(new Dimension(200, 25));
        nameField.setName("tf_Name");
        nameField.setPreferredSize(new Dimension(200, 25));
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 1;
        gridbagconstraints.gridy = 0;
        // REMAINDER makes the field the last cell in its row; it stretches horizontally and is
        // anchored to the west.
        gridbagconstraints.gridwidth = 0;
        gridbagconstraints.fill = 2;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 1.0D;
        gridbagconstraints.insets = new Insets(4, 4, 4, 4);
        namePanel.add(nameField, gridbagconstraints);
        GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
        gridbagconstraints1.gridx = 0;
        gridbagconstraints1.gridy = 0;
        gridbagconstraints1.gridwidth = 0;
        gridbagconstraints1.gridheight = -1;
        gridbagconstraints1.fill = 1;
        gridbagconstraints1.weightx = 1.0D;
        gridbagconstraints1.weighty = 1.0D;
        fieldsPanel.add(namePanel, gridbagconstraints1);
        pathPanel.setBorder(
                BorderFactory.createTitledBorder(
                    null, 
                    "Path", 
                    TitledBorder.DEFAULT_JUSTIFICATION, 
                    TitledBorder.DEFAULT_POSITION, 
                    new Font("Tahoma", 1, 11)));
        pathPanel.setName("jp_Table");
        pathPanel.setLayout(new GridBagLayout());

        pathHelpLabel.setFont(new Font("Tahoma", 1, 11));
        pathHelpLabel.setForeground(new Color(0, 0, 153));
        // The html wrapper lets the JLabel wrap this long text over several lines instead of one
        // wide row.
        pathHelpLabel.setText(
                "<html>This parameter is optional. If it is not included, it defaults to a slash (/). You would use the path to identify role of the User or Group but just because you give a User and Group the same path doesn't automatically put that User in that group.</html>.");
        pathHelpLabel.setBorder(
                BorderFactory.createTitledBorder(
                    null,
                    "", 
                    TitledBorder.DEFAULT_JUSTIFICATION, 
                    TitledBorder.DEFAULT_POSITION, 
                    new Font("Tahoma", 1, 11), 
                    new Color(0, 51, 204)));
        pathHelpLabel.setName("lbl_Path");
        GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
        gridbagconstraints2.gridx = 0;
        gridbagconstraints2.gridy = 0;
        gridbagconstraints2.gridwidth = 2;
        gridbagconstraints2.fill = 2;
        gridbagconstraints2.weightx = 1.0D;
        gridbagconstraints2.insets = new Insets(4, 4, 4, 4);
        pathPanel.add(pathHelpLabel, gridbagconstraints2);

        // Prefilled with "/"; if the user clears it, the action methods still send "/".
        pathField.setText("/");
        pathField.setMaximumSize(new Dimension(200, 25));
        pathField.setMinimumSize(new Dimension(200, 25));
        pathField.setName("tf_Path");
        pathField.setPreferredSize(new Dimension(200, 25));
        GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
        gridbagconstraints3.gridx = 0;
        gridbagconstraints3.gridy = 1;
        gridbagconstraints3.gridwidth = 0;
        gridbagconstraints3.gridheight = -1;
        gridbagconstraints3.fill = 1;
        gridbagconstraints3.insets = new Insets(4, 4, 4, 4);
        pathPanel.add(pathField, gridbagconstraints3);
        // pathPanel goes in row 1 of fieldsPanel; it shares the weights of namePanel, so extra
        // space is split between the two.
        GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
        gridbagconstraints4.gridx = 0;
        gridbagconstraints4.gridy = 1;
        gridbagconstraints4.gridwidth = 0;
        gridbagconstraints4.gridheight = -1;
        gridbagconstraints4.fill = 1;
        gridbagconstraints4.weightx = 1.0D;
        gridbagconstraints4.weighty = 1.0D;
        fieldsPanel.add(pathPanel, gridbagconstraints4);
        GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 0;
        gridbagconstraints5.gridwidth = 0;
        gridbagconstraints5.fill = 2;
        // NORTHWEST keeps the fields at the top left when the dialog is taller than needed.
        gridbagconstraints5.anchor = 18;
        gridbagconstraints5.weightx = 1.0D;
        add(fieldsPanel, gridbagconstraints5);

        buttonPanel.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        buttonPanel.setLayout(new GridBagLayout());
        okButton.setText("Ok");
        okButton.setName("btn_Ok");
        // OkListener calls back into createGroup, updateGroup or updateUser on this panel,
        // depending on operation.
        okButton.addActionListener(new OkListener(this));
        GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
        // Both buttons have weightx 1, so they share the row's extra width; Cancel's REMAINDER
        // width ends the row.
        gridbagconstraints6.fill = 3;
        gridbagconstraints6.anchor = 13;
        gridbagconstraints6.weightx = 1.0D;
        buttonPanel.add(okButton, gridbagconstraints6);
        // The accessible name is set to the component name, "btn_Ok", rather than the visible
        // text.
        okButton.getAccessibleContext().setAccessibleName(
                okButton.getName());
        cancelButton.setText("Cancel");
        cancelButton.setName("btn_Cancel");
        cancelButton.addActionListener(new CancelListener(this));
        GridBagConstraints gridbagconstraints7 = new GridBagConstraints();
        gridbagconstraints7.gridwidth = 0;
        gridbagconstraints7.anchor = 13;
        gridbagconstraints7.weightx = 1.0D;
        buttonPanel.add(cancelButton, gridbagconstraints7);
        cancelButton.getAccessibleContext().setAccessibleName(
                cancelButton.getName());
        GridBagConstraints gridbagconstraints8 = new GridBagConstraints();
        // With gridx and gridy left at their defaults, REMAINDER on fieldsPanel pushes buttonPanel
        // onto the next row, aligned to the east.
        gridbagconstraints8.gridwidth = 0;
        gridbagconstraints8.anchor = 13;
        gridbagconstraints8.insets = new Insets(3, 0, 4, 3);
        add(buttonPanel, gridbagconstraints8);
    }

    /**
     * Returns true only after the service accepts the request. Every early return and every caught
     * error yields false, and OkListener then keeps the dialog open. Example: name "Admins" with
     * an emptied path field sends groupName "Admins" and path "/".
     */
    final boolean createGroup() {
        boolean rc = false;
        try {
            AppLog.logAtLevel("Start Creating Group.", AppLog.debugLevel);
            String groupName = nameField.getText();
            String path = pathField.getText();
            // A null name or path returns false without showing any message.
            if (groupName == null)
                return rc;
            if (path == null)
                return rc;
            // Only an exactly empty name is rejected; a name made only of spaces passes and goes
            // to the service.
            if (groupName.equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(this, "Specify group name.");
                return rc;
            }
            if (path.equalsIgnoreCase(""))
                path = "/";
            
            // Checked after validation, so bad input is reported even when offline; when offline,
            // no request is sent.
            if (!SdbUtils.checkInternetConnection()) {
                AppLog.showMessage(
                    "Check your network connection. We encountered connection problem.", 
                    true, 
                    AppContext.sharedState.mainWindow);
                return rc;
            }
            
            CreateGroupRequest createGroupRequest = new CreateGroupRequest();
            createGroupRequest.setGroupName(groupName);
            createGroupRequest.setPath(path);
            // Errors raised by this call, including service rejections, are handled by the catch
            // below.
            CreateGroupResult result = iamClient.createGroup(createGroupRequest);
            Group group = result.getGroup();
            group.getGroupName();
            AppLog.logAtLevel("Group has been created.", AppLog.debugLevel);
            rc = true;
        } catch (Throwable t) {
            String msg = null;
            msg = SdbUtils.getErrorMessage(t);
            if (msg == null)
                AppLog.logErrorWithWindow(
                    "Exception while creating group.", 
                    t, 
                    AppContext.sharedState.mainWindow);
            else
                AppLog.showMessage(msg, true, AppContext.sharedState.mainWindow);
        }
        return rc;
    }

    /**
     * Same validation, path default and error handling as createGroup. The target is found by
     * originalName and gets the field text as its new name. nameField starts empty, so the name
     * must be typed even when it stays the same. Example: built with "dev", field "devs" and an
     * empty path renames dev to devs under "/".
     */
    final boolean updateGroup() {
        boolean rc = false;
        try {
            AppLog.logAtLevel("Start updating group.", AppLog.debugLevel);
            String groupName = nameField.getText();
            String path = pathField.getText();
            if (groupName == null)
                return rc;
            if (path == null)
                return rc;
            if (groupName.equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(this, "Specify new group name.");
                return rc;
            }
            if (path.equalsIgnoreCase(""))
                path = "/";
            
            if (!SdbUtils.checkInternetConnection()) {
                AppLog.showMessage(
                    "Check your network connection. We encountered connection problem.", 
                    true, 
                    AppContext.sharedState.mainWindow);
                return rc;
            }
            
            UpdateGroupRequest updateGroupRequest = new UpdateGroupRequest();
            // originalName is the name before the change; the new name comes only from the field.
            updateGroupRequest.setGroupName(originalName);
            updateGroupRequest.setNewGroupName(groupName);
            updateGroupRequest.setNewPath(path);
            iamClient.updateGroup(updateGroupRequest);
            AppLog.logAtLevel("Group has been updated.", AppLog.debugLevel);
            rc = true;
        } catch (Throwable t) {
            String msg = null;
            msg = SdbUtils.getErrorMessage(t);
            if (msg == null)
                AppLog.logErrorWithWindow(
                    "Exception while updating group.", 
                    t, 
                    AppContext.sharedState.mainWindow);
            else
                AppLog.showMessage(msg, true, AppContext.sharedState.mainWindow);
        }
        return rc;
    }

    /**
     * Mirrors updateGroup for a user: originalName picks the user, and the field text and path
     * (empty becomes "/") become its new name and path. Returns false on empty input, no
     * connection or any thrown error.
     */
    final boolean updateUser() {
        boolean rc = false;
        try {
            AppLog.logAtLevel("Start updating User.", AppLog.debugLevel);
            String userName = nameField.getText();
            String path = pathField.getText();
            if (userName == null)
                return rc;
            if (path == null)
                return rc;
            if (userName.equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(this, "Specify new user name.");
                return rc;
            }
            if (path.equalsIgnoreCase(""))
                path = "/";
            
            if (!SdbUtils.checkInternetConnection()) {
                AppLog.showMessage(
                    "Check your network connection. We encountered connection problem.", 
                    true, 
                    AppContext.sharedState.mainWindow);
                return rc;
            }
            
            UpdateUserRequest updateUserRequest = new UpdateUserRequest();
            // As with groups, originalName must be the user's current name.
            updateUserRequest.setUserName(originalName);
            updateUserRequest.setNewUserName(userName);
            updateUserRequest.setNewPath(path);
            iamClient.updateUser(updateUserRequest);
            AppLog.logAtLevel("User has been updated.", AppLog.debugLevel);
            rc = true;
        } catch (Throwable t) {
            String msg = null;
            msg = SdbUtils.getErrorMessage(t);
            if (msg == null)
                AppLog.logErrorWithWindow(
                    "Exception while updating user.", 
                    t, 
                    AppContext.sharedState.mainWindow);
            else
                AppLog.showMessage(msg, true, AppContext.sharedState.mainWindow);
        }
        return rc;
    }

    /**
     * Created in initComponents; only nameField and pathField are read after construction, by the
     * three action methods.
     */
    private JPanel fieldsPanel;
    private JPanel namePanel;
    private JTextField nameField;
    private JPanel pathPanel;
    private JLabel pathHelpLabel;
    private JTextField pathField;
    private JPanel buttonPanel;
    private JButton okButton;
    private JButton cancelButton;
}
