/*
 * Shows reference text in the policy dialog's template pane once the help list's selection
 * settles. Matching is case-insensitive: "List of all actions" shows the sdb action names, and
 * "List of all region end points" shows Resource ARN patterns for four regions. Other entries
 * leave the pane as it was. Failures are shown as a message when SdbUtils.getErrorMessage yields
 * one, and are otherwise logged with the main window.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;
import com.aldedex.core.SdbUtils;
import net.solrovex.log.AppLog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class PolicyActionListPreviewListener implements ListSelectionListener {
    private PolicyDialog dialog;

    PolicyActionListPreviewListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // Skips the intermediate events sent while the selection is still changing, so the pane is
        // set once per final choice.
        if (e.getValueIsAdjusting() == false) {
            try {
                String action = (String) this.dialog.helpList.getSelectedValue();
                String helpText = "";
                // A null selection leaves the pane untouched.
                if (action == null) {
                    return;
                }

                if (action.equalsIgnoreCase("List of all actions")) {
                    helpText = " \n\"sdb:CreateDomain\"\n\"sdb:DeleteDomain\"\n\"sdb:ListDomains\"\n\"sdb:PutAttributes\"\n\"sdb:BatchPutAttributes\"\n\"sdb:DeleteAttributes\"\n\"sdb:GetAttributes\"\n\"sdb:Select\"\n\"sdb:DomainMetadata\"\n";
                } else if (action.equalsIgnoreCase("List of all region end points")) {
                    helpText = "\n\"Resource\": \"arn:aws:sdb:eu-west-1:<own_account_ID>:domain/<domain_name>\"\n\"Resource\": \"arn:aws:sdb:us-west-1:<own_account_ID>:domain/<domain_name>\"\n\"Resource\": \"arn:aws:sdb:ap-southeast-1:<own_account_ID>:domain/<domain_name>\"\n\"Resource\": \"arn:aws:sdb:us-east-1:<own_account_ID>:domain/<domain_name>\"\n";
                }

                if (!helpText.equalsIgnoreCase("")) {
                    this.dialog.templatePane.setText(helpText);
                }
            } catch (Throwable ex) {
                String msg = SdbUtils.getErrorMessage(ex);
                if (msg == null) {
                    AppLog.logErrorWithWindow("Exception while building help.", ex, AppContext.sharedState.mainWindow);
                } else {
                    AppLog.showMessage(msg, true, AppContext.sharedState.mainWindow);
                }
            }
        }
    }
}
