/*
 * Puts a JSON policy template into the policy dialog's template pane once a selection in
 * desireStatementList settles on one of four labels, compared case-insensitively. These are the
 * four labels that PolicyTemplateListModel lists. Each template is a one-line JSON literal that is
 * parsed with JSONObject and printed with an indent of 4 before it is shown. Unknown labels and
 * null selections leave the pane unchanged. A failure is shown as a message when
 * SdbUtils.getErrorMessage yields one, and is logged with the main window otherwise.
 */
package com.aldedex.main.iam;

import com.amazonaws.util.json.JSONObject;
import com.aldedex.main.AppContext;
import com.aldedex.core.SdbUtils;
import net.solrovex.log.AppLog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class PolicyJsonPreviewListener implements ListSelectionListener{

    private PolicyDialog dialog;

    PolicyJsonPreviewListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting() == false) {
            try {
                String action = (String) this.dialog.desireStatementList.getSelectedValue();
                String json = "";
                if (action == null) {
                    return;
                }
                // The <account-id> placeholders stay as literal text in the generated policy.
                if (action.equalsIgnoreCase("List all domains for ap-southeast-1")) {
                    json = "{\"Statement\": [{   \"Effect\": \"Allow\",   \"Action\": [     \"sdb:ListDomains\"       ],   \"Resource\": \"arn:aws:sdb:ap-southeast-1:<account-id>:domain/*\"   }]}";
                } else if (action.equalsIgnoreCase("List all domains for all region end points")) {
                    json = "{\"Statement\": [{   \"Effect\": \"Allow\",   \"Action\": [     \"sdb:ListDomains\"       ],   \"Resource\": \"arn:aws:sdb:*:<account-id>:domain/*\"   }]}";
                } else if (action.equalsIgnoreCase("All actions for all resources")) {
                    json = "{\"Statement\": [{   \"Effect\": \"Allow\",   \"Action\": [     \"sdb:*\"       ],   \"Resource\": \"*\"   }]}";
                } else if (action.equalsIgnoreCase("Default")) {
                    json = "{\"Statement\": [{   \"Effect\": \"Allow\",   \"Action\": [     \"sdb:CreateDomain\",     \"sdb:DeleteDomain\",     \"sdb:ListDomains\",     \"sdb:PutAttributes\",     \"sdb:BatchPutAttributes\",     \"sdb:DeleteAttributes\",     \"sdb:GetAttributes\",     \"sdb:Select\",     \"sdb:DomainMetadata\"   ],  \"Resource\":\"*\" }]}";
                }

                if (!json.equalsIgnoreCase("")) {
                    // Parsing and then calling toString(4) turns the single-line literal into
                    // indented multi-line JSON. A literal that fails to parse ends up in the
                    // catch, and the pane is not changed.
                    JSONObject jso = new JSONObject(json);
                    String str = jso.toString(4);
                    this.dialog.templatePane.setText(str);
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
