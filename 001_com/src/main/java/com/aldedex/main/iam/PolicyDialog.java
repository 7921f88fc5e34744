/*
 * Builds the panel for creating or editing an inline IAM policy on a user or group, plus a
 * separate help panel (mainPanel) that is shown in its own modal dialog. The constructor lays out
 * the widgets and registers listeners. It then fills in name, owner and document from its
 * arguments, and falls back to a generated SimpleDB policy template when no document is given. The
 * static handlers take the dialog as an argument and work on its package-private fields.
 * okActionPerformed checks the inputs, refuses documents that name other services, and sends a put
 * request for the chosen group or user through iamClient, setting statusBar busy for the duration.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.AmazonIdentityManagementAsyncClient;
import com.amazonaws.services.identitymanagement.model.PutGroupPolicyRequest;
import com.amazonaws.services.identitymanagement.model.PutUserPolicyRequest;
import com.amazonaws.util.json.JSONObject;
import com.aldedex.core.ClipboardTextField;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import com.aldedex.main.util.WindowUtils;
import net.solrovex.log.AppLog;
import net.solrovex.support.StatusBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

/**
 * The panel itself is the policy editor. mainPanel is built in the same constructor but never
 * added to it; it appears only when the help handler puts it into a separate dialog.
 */
public final class PolicyDialog extends JPanel
{

    /**
     * action picks Edit or Create behaviour by case-insensitive comparison. policyName, owner and
     * policyDocument may each be null to leave the matching widget at its default. isGroup is read
     * only when owner is non-null.
     */
    PolicyDialog(AmazonIdentityManagementAsyncClient iamClient, String action, String policyName, String owner, String policyDocument, String isGroup, StatusBar statusBar)
    {
        this.action = null;
        this.policyName = null;
        this.owner = null;
        this.policyDocument = null;
        this.forbiddenPrefixes = new Vector();
        this.statusBar = null;
        this.action = action;
        targetGroup = new ButtonGroup();
        mainPanel = new JPanel();
        splitPane = new JSplitPane();
        leftPanel = new JPanel();
        helpScroll = new JScrollPane();
        helpList = new JList();
        desireStatementScroll = new JScrollPane();
        desireStatementList = new JList();
        templateScroll = new JScrollPane();
        templatePane = new JEditorPane();
        copyButtonPanel = new JPanel();
        copyButton = new JButton();
        cancelCopyButton = new JButton();
        policyNamePanel = new JPanel();
        nameLabel = new JLabel();
        policyNameField = new JTextField();
        applyToPanel = new JPanel();
        userRadio = new JRadioButton();
        groupRadio = new JRadioButton();
        ownerCombo = new JComboBox();
        policyScriptPanel = new JPanel();
        policyScriptScroll = new JScrollPane();
        policyScriptPane = new JEditorPane();
        bottomButtonPanel = new JPanel();
        helpButton = new JButton();
        okButton = new JButton();
        cancelButton = new JButton();
        mainPanel.setBorder(BorderFactory.createBevelBorder(0, new Color(153, 153, 255), null, null, new Color(204, 204, 255)));
        mainPanel.setLayout(new GridBagLayout());
        leftPanel.setLayout(new GridBagLayout());
        // The titled border uses default justification and position with a bold 11pt font.
        // Selection mode 0 is single selection, so only one entry is chosen at a time.
        helpList.setBorder(BorderFactory.createTitledBorder(null, "Help", 0, 0, new Font("Tahoma", 1, 11), new Color(0, 51, 153)));
        helpList.setFont(new Font("Tahoma", 1, 11));
        helpList.setModel(new HelpListModel(this));
        helpList.setSelectionMode(0);
        helpScroll.setViewportView(helpList);
        // gridwidth 0 is REMAINDER and fill 1 is BOTH, so each list takes a whole row of
        // leftPanel. With weighty 1.0 on both, the two rows split extra height equally.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 0;
        constraints.fill = 1;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        leftPanel.add(helpScroll, constraints);
        desireStatementList.setBorder(BorderFactory.createTitledBorder(null, "Desire Statement", 0, 0, new Font("Tahoma", 1, 11), new Color(0, 51, 153)));
        desireStatementList.setFont(new Font("Tahoma", 1, 11));
        desireStatementList.setModel(new PolicyTemplateListModel(this));
        desireStatementList.setSelectionMode(0);
        desireStatementScroll.setViewportView(desireStatementList);
        GridBagConstraints constraints_1 = new GridBagConstraints();
        constraints_1.gridx = 0;
        constraints_1.gridy = 1;
        constraints_1.gridwidth = 0;
        constraints_1.fill = 1;
        constraints_1.weightx = 1.0D;
        constraints_1.weighty = 1.0D;
        leftPanel.add(desireStatementScroll, constraints_1);
        splitPane.setLeftComponent(leftPanel);
        templatePane.setBorder(BorderFactory.createTitledBorder(null, "Template", 0, 0, new Font("Tahoma", 1, 11), new Color(0, 51, 153)));
        templatePane.setFont(new Font("Tahoma", 1, 11));
        templateScroll.setViewportView(templatePane);
        splitPane.setRightComponent(templateScroll);
        // The split pane spans two columns and two rows of mainPanel and takes all its spare
        // space. The copy button strip sits below it at gridy 3.
        GridBagConstraints constraints_2 = new GridBagConstraints();
        constraints_2.gridx = 0;
        constraints_2.gridy = 0;
        constraints_2.gridwidth = 2;
        constraints_2.gridheight = 2;
        constraints_2.fill = 1;
        constraints_2.weightx = 1.0D;
        constraints_2.weighty = 1.0D;
        mainPanel.add(splitPane, constraints_2);
        copyButtonPanel.setBorder(new SoftBevelBorder(0));
        copyButtonPanel.setLayout(new GridBagLayout());
        copyButton.setText("Copy");
        copyButton.setName("btn_Ok");
        copyButton.addActionListener(new PolicyCopyTemplateListener(this));
        GridBagConstraints constraints_3 = new GridBagConstraints();
        // fill 3 is VERTICAL and anchor 13 is EAST, which pushes the Copy and Cancel buttons to
        // the right edge of their strip.
        constraints_3.fill = 3;
        constraints_3.anchor = 13;
        constraints_3.weightx = 1.0D;
        copyButtonPanel.add(copyButton, constraints_3);
        cancelCopyButton.setText("Cancel");
        cancelCopyButton.setName("btn_Cancel");
        cancelCopyButton.addActionListener(new PolicyHelpCancelListener(this));
        GridBagConstraints constraints_4 = new GridBagConstraints();
        constraints_4.gridwidth = 0;
        constraints_4.anchor = 13;
        constraints_4.weightx = 1.0D;
        copyButtonPanel.add(cancelCopyButton, constraints_4);
        GridBagConstraints constraints_5 = new GridBagConstraints();
        constraints_5.gridx = 0;
        constraints_5.gridy = 3;
        constraints_5.gridwidth = 0;
        // gridheight -1 is RELATIVE. The insets leave a small gap under and to the right of the
        // strip.
        constraints_5.gridheight = -1;
        constraints_5.anchor = 13;
        constraints_5.insets = new Insets(3, 0, 4, 3);
        mainPanel.add(copyButtonPanel, constraints_5);
        // From here on, the constructor lays out the panel itself: the name box in row 0, the
        // owner box in row 1, the script in row 2 taking all spare height, and the buttons in row
        // 3.
        setBorder(BorderFactory.createBevelBorder(0));
        setLayout(new GridBagLayout());
        policyNamePanel.setBorder(BorderFactory.createTitledBorder("Policy Name"));
        policyNamePanel.setLayout(new GridBagLayout());
        nameLabel.setText("Name");
        GridBagConstraints constraints_6 = new GridBagConstraints();
        constraints_6.gridx = 0;
        constraints_6.gridy = 0;
        // Anchor 17 is WEST, keeping the label at the left while the text field in the next cell
        // stretches horizontally (fill 2).
        constraints_6.anchor = 17;
        constraints_6.insets = new Insets(2, 1, 2, 2);
        policyNamePanel.add(nameLabel, constraints_6);
        GridBagConstraints constraints_7 = new GridBagConstraints();
        constraints_7.gridx = 1;
        constraints_7.gridy = 0;
        constraints_7.gridwidth = 0;
        constraints_7.fill = 2;
        constraints_7.weightx = 1.0D;
        constraints_7.insets = new Insets(2, 1, 2, 2);
        policyNamePanel.add(policyNameField, constraints_7);
        GridBagConstraints constraints_8 = new GridBagConstraints();
        constraints_8.gridx = 0;
        constraints_8.gridy = 0;
        constraints_8.gridwidth = 0;
        constraints_8.fill = 2;
        // Anchor 12 is FIRST_LINE_END; with fill 2 the name box spans the full width of the top
        // row.
        constraints_8.anchor = 12;
        constraints_8.weightx = 1.0D;
        add(policyNamePanel, constraints_8);
        applyToPanel.setBorder(BorderFactory.createTitledBorder("Apply Policy To"));
        applyToPanel.setLayout(new GridBagLayout());
        // Putting both radios in targetGroup makes them mutually exclusive. Neither is selected
        // until the prefill below or the user picks one.
        targetGroup.add(userRadio);
        userRadio.setText("User");
        GridBagConstraints constraints_9 = new GridBagConstraints();
        constraints_9.fill = 2;
        constraints_9.anchor = 13;
        constraints_9.insets = new Insets(2, 2, 2, 0);
        applyToPanel.add(userRadio, constraints_9);
        targetGroup.add(groupRadio);
        groupRadio.setText("Group");
        GridBagConstraints constraints_10 = new GridBagConstraints();
        constraints_10.gridwidth = 0;
        constraints_10.fill = 2;
        constraints_10.anchor = 17;
        constraints_10.insets = new Insets(2, 4, 2, 0);
        applyToPanel.add(groupRadio, constraints_10);
        // The combo starts empty. UserRadioListener fills it with user names when the User radio
        // fires.
        ownerCombo.addActionListener(new PolicyOwnerComboListener(this));
        GridBagConstraints constraints_11= new GridBagConstraints();
        constraints_11.gridwidth = 0;
        constraints_11.fill = 2;
        constraints_11.weightx = 1.0D;
        constraints_11.insets = new Insets(3, 4, 1, 0);
        applyToPanel.add(ownerCombo, constraints_11);
        GridBagConstraints constraints_12 = new GridBagConstraints();
        constraints_12.gridx = 0;
        constraints_12.gridy = 1;
        constraints_12.gridwidth = 0;
        constraints_12.fill = 2;
        constraints_12.weightx = 1.0D;
        add(applyToPanel, constraints_12);
        policyScriptPanel.setBorder(BorderFactory.createTitledBorder("Policy Script"));
        policyScriptPanel.setLayout(new GridBagLayout());
        policyScriptPane.setBorder(BorderFactory.createBevelBorder(0));
        policyScriptPane.setDisabledTextColor(new Color(0, 0, 153));
        policyScriptScroll.setViewportView(policyScriptPane);
        GridBagConstraints constraints_13 = new GridBagConstraints();
        constraints_13.fill = 1;
        constraints_13.weightx = 1.0D;
        constraints_13.weighty = 1.0D;
        policyScriptPanel.add(policyScriptScroll, constraints_13);
        GridBagConstraints constraints_14= new GridBagConstraints();
        constraints_14.gridx = 0;
        constraints_14.gridy = 2;
        constraints_14.gridwidth = 0;
        constraints_14.fill = 1;
        constraints_14.weightx = 1.0D;
        constraints_14.weighty = 1.0D;
        add(policyScriptPanel, constraints_14);
        bottomButtonPanel.setBorder(new SoftBevelBorder(0));
        bottomButtonPanel.setLayout(new GridBagLayout());
        helpButton.setText("Help");
        helpButton.setName("btn_Cancel");
        helpButton.addActionListener(new PolicyHelpListener(this));
        GridBagConstraints constraints_15= new GridBagConstraints();
        constraints_15.anchor = 13;
        constraints_15.weightx = 1.0D;
        bottomButtonPanel.add(helpButton, constraints_15);
        okButton.setText("Ok");
        okButton.setName("btn_Ok");
        okButton.addActionListener(new PolicyOkListener(this));
        GridBagConstraints constraints_16= new GridBagConstraints();
        constraints_16.fill = 3;
        constraints_16.anchor = 13;
        constraints_16.weightx = 1.0D;
        bottomButtonPanel.add(okButton, constraints_16);
        cancelButton.setText("Cancel");
        cancelButton.setName("btn_Cancel");
        cancelButton.addActionListener(new PolicyCancelListener(this));
        GridBagConstraints constraints_17= new GridBagConstraints();
        constraints_17.gridwidth = 0;
        constraints_17.anchor = 13;
        constraints_17.weightx = 1.0D;
        bottomButtonPanel.add(cancelButton, constraints_17);
        GridBagConstraints constraints_18= new GridBagConstraints();
        constraints_18.gridx = 0;
        constraints_18.gridy = 3;
        constraints_18.gridwidth = 0;
        constraints_18.gridheight = -1;
        constraints_18.anchor = 13;
        constraints_18.insets = new Insets(3, 0, 4, 3);
        add(bottomButtonPanel, constraints_18);
        desireStatementList.addListSelectionListener(new PolicyJsonPreviewListener(this));
        helpList.addListSelectionListener(new PolicyActionListPreviewListener(this));
        policyScriptPane.setBackground(Color.WHITE);
        policyScriptPane.setForeground(Color.BLUE);
        Font font = new Font("Arial", 1, 12);
        policyScriptPane.setFont(font);
        templatePane.setBackground(Color.WHITE);
        templatePane.setForeground(Color.BLUE);
        Font font0 = new Font("Arial", 1, 12);
        templatePane.setFont(font0);
        // In Edit mode the name stays fixed, so the put request on OK targets the same policy name
        // it was opened with.
        if(action.equalsIgnoreCase("Edit"))
            policyNameField.setEditable(false);
        // okActionPerformed and cancelActionPerformed both call methods on statusBar.
        this.statusBar = statusBar;
        // The radio listeners are registered before the prefill below because the doClick calls
        // there depend on them to load ownerCombo.
        groupRadio.addActionListener(new GroupRadioListener(this));
        userRadio.addActionListener(new UserRadioListener(this));
        // Policy documents mentioning any of these services are rejected; only SimpleDB is supported here.
        forbiddenPrefixes.add("ec2:");
        forbiddenPrefixes.add("rds:");
        forbiddenPrefixes.add("arn:aws:s3:");
        // okActionPerformed matches these with a plain case-sensitive substring search. For
        // example, a Resource of arn:aws:s3:::bucket matches both arn:aws:s3: and s3:, while S3:
        // in capitals matches neither.
        forbiddenPrefixes.add("s3:");
        forbiddenPrefixes.add("arn:aws:sns:");
        forbiddenPrefixes.add("sns:");
        forbiddenPrefixes.add("rds:");
        forbiddenPrefixes.add("arn:aws:sqs:");
        forbiddenPrefixes.add("sqs:");
        // This is set before the owner prefill because UserRadioListener calls listUsers on
        // iamClient as soon as doClick fires.
        this.iamClient = iamClient;
        // The name shown in the field is read back in okActionPerformed, so this value is only a
        // starting point.
        if(policyName != null)
        {
            String policyName_1 = policyName;
            this.policyName = policyName_1;
            policyNameField.setText(policyName_1);
        }
        if(owner != null)
        {
            String isGroup_2 = isGroup;
            String owner_2 = owner;
            try
            {
                this.owner = owner_2;
                // Only the text true, in any case, selects the group radio; any other value
                // selects the user radio. A null isGroup throws here and is reported by the catch
                // below.
                if(isGroup_2.equalsIgnoreCase("true"))
                {
                    groupRadio.setSelected(true);
                    // doClick runs the radio's action listeners synchronously. For users, this
                    // clears and refills ownerCombo, so the owner can only be selected after this
                    // call.
                    groupRadio.doClick();
                } else
                {
                    userRadio.setSelected(true);
                    userRadio.doClick();
                }
                // On a non-editable combo, setSelectedItem leaves the selection unchanged if the
                // owner is not among the loaded names. That happens, for example, when listing
                // failed or the connection check returned early.
                ownerCombo.setSelectedItem(owner_2);
            }
            catch(Throwable t1)
            {
                // Any failure here is shown in an error window, and the dialog still opens with
                // whatever was set before the failure.
                AppLog.logErrorWithWindow("Exception while setting policy name.", t1, AppContext.sharedState.mainWindow);
            }
        }
        // A supplied document is shown exactly as given; only a null document brings in the
        // generated template.
        if(policyDocument != null)
        {
            String policyDocument_3 = policyDocument;
            this.policyDocument = policyDocument_3;
            policyScriptPane.setText(policyDocument_3);
        } else
        {
            try
            {
                // The template uses placeholders in angle brackets for the account and domain. It
                // is parsed and re-indented before the text edits below.
                String str = "{   \"Statement\": [     {       \"Effect\": \"Allow/Deny\",       \"Action\": [         \"sdb:*\",         \"sdb:CreateDomain\",         \"sdb:DeleteDomain\",         \"sdb:ListDomains\",         \"sdb:PutAttributes\",         \"sdb:BatchPutAttributes\",         \"sdb:DeleteAttributes\",         \"sdb:GetAttributes\",         \"sdb:Select\",         \"sdb:DomainMetadata\"                ],        \"Resource\": \"arn:aws:sdb:us-east-1:<own_account_ID>:domain/<domain_name>\",       }   ] }";
                // Three extra Resource lines, one per listed region, given as examples alongside
                // the single us-east-1 Resource of the template.
                String regionsId = " \"Resource\": \"arn:aws:sdb:eu-west-1:<own_account_ID>:domain/<domain_name>\",\n \"Resource\": \"arn:aws:sdb:us-west-1:<own_account_ID>:domain/<domain_name>\",\n \"Resource\": \"arn:aws:sdb:ap-southeast-1:<own_account_ID>:domain/<domain_name>\",";
                JSONObject jsonObject = new JSONObject(str);
                // toString(2) pretty-prints with two spaces of indent per level. The replacements
                // below change only text that matches their strings exactly; String.replace leaves
                // the text as it is when nothing matches.
                String str_1 = jsonObject.toString(2);
                String effect = "  \"Effect\": \"Allow/Deny\",";
                // The Effect line is swapped for the regional Resource examples and re-inserted after the statement opening.
                String str_2 = str_1.replace(effect, regionsId);
                String StatementAllow = "{\"Statement\": [{";
                // The Statement opening is replaced at every occurrence by the same opening plus a
                // newline and the Effect line.
                String str_3 = str_2.replace(StatementAllow, (new StringBuilder(String.valueOf(StatementAllow))).append("\n").append(effect).toString());
                policyScriptPane.setText(str_3);
            }
            catch(Throwable t)
            {
                // If parsing or formatting fails, the script pane stays empty and the error is
                // shown in a window.
                AppLog.logErrorWithWindow("Exception while setting default policy document.", t, AppContext.sharedState.mainWindow);
            }
        }
    }

    /**
     * Copies whatever text templatePane holds to the clipboard and then disposes the JDialog that
     * WindowUtils.getWindow returns for mainPanel. The dispose runs even when the copy throws,
     * because the catch only logs.
     */
    static void copyActionPerformed(PolicyDialog dialog, ActionEvent event)
    {
        String text = dialog.templatePane.getText();
        ClipboardTextField clipboard = new ClipboardTextField();
        try
        {
            clipboard.setClipboardText(text);
        }
        catch(Exception e)
        {
            AppLog.logErrorWithWindow("Exception while copying policy to clip board.", e, AppContext.sharedState.mainWindow);
        }
        ((JDialog) WindowUtils.getWindow(dialog.mainPanel)).dispose();
    }

    /**
     * Closes that same dialog without copying. mainPanel itself is kept and is placed into a new
     * dialog the next time Help is used.
     */
    static void cancelCopyActionPerformed(PolicyDialog dialog, ActionEvent event)
    {
        ((JDialog) WindowUtils.getWindow(dialog.mainPanel)).dispose();
    }

    /**
     * Takes no action on owner selection changes, so choosing a name only changes what
     * okActionPerformed reads later.
     */
    static void ownerComboActionPerformed(PolicyDialog dialog, ActionEvent event)
    {
    }

    /**
     * Each call builds a new dialog around the same mainPanel. A Swing component has only one
     * parent, so adding it moves it out of any earlier dialog. Because the dialog is modal,
     * setVisible blocks here until it is closed. Close operation 2 disposes it, and pack sizes it
     * from the 700x300 preferred size.
     */
    static void helpActionPerformed(PolicyDialog dialog, ActionEvent event)
    {
        JDialog helpDialog = new JDialog(AppContext.sharedState.mainWindow);
        helpDialog.setTitle("Help");
        helpDialog.add(dialog.mainPanel);
        helpDialog.setPreferredSize(new Dimension(700, 300));
        helpDialog.pack();
        helpDialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
        helpDialog.setResizable(true);
        helpDialog.setModal(true);
        helpDialog.setDefaultCloseOperation(2);
        helpDialog.setVisible(true);
    }

    /**
     * Checks, in order, the name, the owner, the document, the forbidden prefixes and the
     * connection, stopping at the first failure with the dialog still open. Only after all checks
     * pass is the dialog hidden and the put request sent. On success it is disposed after the
     * finally block; on a failure with a readable message it is shown again so the user can
     * correct it.
     */
    static void okActionPerformed(PolicyDialog dialog, ActionEvent event)
    {
        try
        {
            // setBusy(false) in the finally block runs on every exit, including the early
            // validation returns.
            dialog.statusBar.setBusy(true);
            AppLog.logAtLevel("Clicked on OK button to " + dialog.action + " Policy.", AppLog.debugLevel);
            dialog.policyName = dialog.policyNameField.getText();
            if(dialog.policyName == null)
                return;
            // Only an exactly empty name is refused; a name made only of spaces is passed on to
            // IAM.
            if(dialog.policyName.equalsIgnoreCase(""))
            {
                JOptionPane.showMessageDialog(dialog, "Provide Policy Name.");
                return;
            }
            // getSelectedItem returns null when the combo holds no names, for example before any
            // owner list was loaded.
            dialog.owner = (String) dialog.ownerCombo.getSelectedItem();
            if(dialog.owner == null)
            {
                JOptionPane.showMessageDialog(dialog, "Provide Owner Name.");
                return;
            }
            dialog.policyDocument = dialog.policyScriptPane.getText();
            if(dialog.policyDocument == null)
            {
                JOptionPane.showMessageDialog(dialog, "Provide Policy Document.");
                return;
            }
            if(dialog.policyDocument.equalsIgnoreCase(""))
            {
                JOptionPane.showMessageDialog(dialog, "Provide Policy Document.");
                return;
            }
            // One match of any prefix anywhere in the text refuses the document, even inside a
            // free-text value.
            for(int i = 0; i < dialog.forbiddenPrefixes.size(); i++)
            {
                if(dialog.policyDocument.indexOf((String) dialog.forbiddenPrefixes.elementAt(i)) != -1)
                {
                    JOptionPane.showMessageDialog(dialog, "Interface for IAM in SDB Explorer supports to set policy for only Amazon Simple DB.");
                    return;
                }
            }
            // The connection is checked before the dialog is hidden, so a failed check leaves the
            // user free to retry.
            if(!SdbUtils.checkInternetConnection())
            {
                AppLog.showMessage("Check your network connection. We encountered connection problem.", true, AppContext.sharedState.mainWindow);
                return;
            }
            ((JDialog) WindowUtils.getWindow(dialog)).setVisible(false);
            // When the group radio is not selected, including when neither radio is, the user
            // branch runs.
            if(dialog.groupRadio.isSelected())
            {
                PutGroupPolicyRequest request = new PutGroupPolicyRequest();
                request.setGroupName(dialog.owner);
                request.setPolicyName(dialog.policyName);
                request.setPolicyDocument(dialog.policyDocument);
                // This is the blocking put method, not its Async variant, so an IAM rejection
                // reaches the catch below on this thread. A put adds or replaces the named inline
                // policy, which is why one call serves both Create and Edit.
                dialog.iamClient.putGroupPolicy(request);
                // Any action other than Create is reported as an update.
                if(dialog.action.equalsIgnoreCase("Create"))
                    dialog.statusBar.showStatus("Policy has been created for Group-  " + dialog.owner, false, null);
                else
                    dialog.statusBar.showStatus("Policy has been updated for Group-  " + dialog.owner, false, null);
            } else
            {
                PutUserPolicyRequest request = new PutUserPolicyRequest();
                request.setUserName(dialog.owner);
                request.setPolicyName(dialog.policyName);
                request.setPolicyDocument(dialog.policyDocument);
                dialog.iamClient.putUserPolicy(request);
                if(dialog.action.equalsIgnoreCase("Create"))
                    dialog.statusBar.showStatus("Policy has been created for User-  " + dialog.owner, false, null);
                else
                    dialog.statusBar.showStatus("Policy has been updated for User-  " + dialog.owner, false, null);
            }
            AppLog.logAtLevel("Policy has been updated.", AppLog.debugLevel);
        }
        catch(Throwable t)
        {
            // The status bar shows the failure first. When SdbUtils.getErrorMessage gives null,
            // the full error goes to the log window and the method returns without showing the
            // dialog again.
            dialog.statusBar.showStatus("Unable to " + dialog.action + " Policy.", false, null);
            String message;
            if((message = SdbUtils.getErrorMessage(t)) == null)
            {
                AppLog.logErrorWithWindow("Exception while saving policy document.", t, AppContext.sharedState.mainWindow);
                return;
            }
            // With a readable message, the message is shown and the hidden dialog is made visible
            // again so the inputs can be corrected and resubmitted.
            AppLog.showMessage(message, true, AppContext.sharedState.mainWindow);
            ((JDialog) WindowUtils.getWindow(dialog)).setVisible(true);
            return;
        }
        finally
        {
            // Clears the busy flag on every path. The dispose after this block runs only when the
            // try block finished without returning, that is, after a successful put.
            dialog.statusBar.setBusy(false);
        }
        ((JDialog) WindowUtils.getWindow(dialog)).dispose();
    }

    /**
     * Closes the editor without sending any request; anything typed is discarded along with the
     * dialog.
     */
    static void cancelActionPerformed(PolicyDialog dialog, ActionEvent event)
    {
        AppLog.logAtLevel("Clicked on Cancel button to cancel the operation to create Policy.", AppLog.debugLevel);
        ((JDialog) WindowUtils.getWindow(dialog)).dispose();
        dialog.statusBar.showStatus("Cancelled the action to " + dialog.action + " Policy.", false, null);
    }

    /**
     * These three hold the last values read from the widgets. They are set from the constructor
     * arguments and overwritten in okActionPerformed just before the request is built.
     */
    String policyName;
    String owner;
    String policyDocument;
    /**
     * UserRadioListener also uses this client to list users.
     */
    public AmazonIdentityManagementAsyncClient iamClient;
    /**
     * Raw Vector of String prefixes, filled once in the constructor and only read in
     * okActionPerformed.
     */
    Vector forbiddenPrefixes;
    StatusBar statusBar;
    /**
     * Compared case-insensitively with Edit in the constructor and with Create in
     * okActionPerformed, and inserted into the status and log text.
     */
    String action;
    private JButton cancelButton;
    private JButton cancelCopyButton;
    private JButton copyButton;
    private JButton okButton;
    private JButton helpButton;
    private ButtonGroup targetGroup;
    /**
     * Package-private widgets are reached directly by listener classes in this package; for
     * example, UserRadioListener refills ownerCombo.
     */
    JComboBox ownerCombo;
    JEditorPane policyScriptPane;
    JEditorPane templatePane;
    private JLabel nameLabel;
    JList desireStatementList;
    JList helpList;
    private JPanel policyNamePanel;
    private JPanel policyScriptPanel;
    private JPanel bottomButtonPanel;
    private JPanel applyToPanel;
    private JPanel copyButtonPanel;
    private JPanel leftPanel;
    /**
     * Help panel, never added to this panel. helpActionPerformed places it in a dialog, and the
     * copy and cancel-copy handlers close that dialog.
     */
    JPanel mainPanel;
    JRadioButton groupRadio;
    private JScrollPane policyScriptScroll;
    private JScrollPane templateScroll;
    private JScrollPane desireStatementScroll;
    private JScrollPane helpScroll;
    private JSplitPane splitPane;
    private JRadioButton userRadio;
    JTextField policyNameField;
}
