/*
 * Reloads the policy dialog's owner combo with all IAM user names whenever the User radio button
 * fires. It checks the connection, clears the combo, then pages through listUsers on the dialog's
 * shared iamClient, adding each name in the order returned. A failure is shown as a readable
 * message when one can be extracted, and otherwise logged in an error window.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.model.ListUsersRequest;
import com.amazonaws.services.identitymanagement.model.ListUsersResult;
import com.amazonaws.services.identitymanagement.model.User;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class UserRadioListener implements ActionListener
{

    UserRadioListener(PolicyDialog policyDialog)
    {
        panel = policyDialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        try
        {
            AppLog.logAtLevel("Clicked on radio button as User to set the policy.", AppLog.debugLevel);
            if(!SdbUtils.checkInternetConnection())
            {
                AppLog.showMessage("Check your network connection. We encountered connection problem.", true, AppContext.sharedState.mainWindow);
                return;
            }
            // Clearing first stops repeated clicks from duplicating names. In an empty combo the
            // first addItem becomes the selection, so the first user listed ends up preselected.
            panel.ownerCombo.removeAllItems();
            String s = null;
            // Page through all users until no marker is returned.
            do
            {
                ListUsersRequest listusersrequest = new ListUsersRequest();
                // The marker is null on the first pass, which requests the first page.
                listusersrequest.setMarker(s);
                ListUsersResult listusersresult = panel.iamClient.listUsers(listusersrequest);
                List list = listusersresult.getUsers();
                s = listusersresult.getMarker();
                String s1;
                String s2;
                for(java.util.Iterator iterator = list.iterator(); iterator.hasNext(); panel.ownerCombo.addItem(s2))
                {
                    User user = (User)iterator.next();
                    s1 = user.getUserName();
                    s2 = s1;
                }

            } while(s != null);
        }
        catch(Throwable throwable)
        {
            String s3;
            // If a failure happens partway through paging, the names added before it stay in the
            // combo.
            if((s3 = SdbUtils.getErrorMessage(throwable)) == null) {
                AppLog.logErrorWithWindow("Exception while listing users on policy interface.", throwable, AppContext.sharedState.mainWindow);
            }else {
                AppLog.showMessage(s3, true, AppContext.sharedState.mainWindow);
            }
        }
        return;
    }

    private PolicyDialog panel;
}
