/*
 * Fills the policy dialog's owner combo box with the name of every IAM group when the Group radio
 * button is chosen, requesting pages until the listing is no longer truncated and reporting
 * connection or service errors to the main window.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.model.Group;
import com.amazonaws.services.identitymanagement.model.ListGroupsRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsResult;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/** Required to set the values into the interface.
 */
final class GroupRadioListener implements ActionListener{
	
	/**
	 * Dialog whose ownerCombo is refilled and whose iamClient serves the group listing.
	 */
	private PolicyDialog policyPanel;

	GroupRadioListener(PolicyDialog policyPanel) {
		this.policyPanel=policyPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		
		try{
			AppLog.logAtLevel("Clicked on radio button as Group to set the policy.",AppLog.debugLevel);
			if(!SdbUtils.checkInternetConnection()){
				AppLog.showMessage("Check your network connection. We encountered connection problem.",true, AppContext.sharedState.mainWindow);
			}else{
				// Clears earlier entries, such as user names, so only group names remain after the
				// loop.
				policyPanel.ownerCombo.removeAllItems();
				
				ListGroupsRequest groupsRequest=new ListGroupsRequest();
				ListGroupsResult groupsResult;
				do{
				groupsResult=policyPanel.iamClient.listGroups(groupsRequest);
				List groups=groupsResult.getGroups();
				
				int groupCount=groups.size();
				for(int i=0;i<groupCount;i++){
					Group group=(Group)groups.get(i);
					String name=group.getGroupName();
					policyPanel.ownerCombo.addItem(name);
				}				
				// Carries the returned marker into the next request so the next pass fetches the
				// following page; a null or false truncation flag ends the loop.
				groupsRequest.setMarker(groupsResult.getMarker());
				}while(Boolean.TRUE.equals(groupsResult.isTruncated()));
			}
		}catch(Throwable t){
			// A known error text is shown as a plain message, while anything else is logged with
			// its stack trace.
			String errorMessage = SdbUtils.getErrorMessage(t);
			if( errorMessage == null ){
				AppLog.logErrorWithWindow("Exception while listing groups on policy interface.", t, AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(errorMessage, true, AppContext.sharedState.mainWindow);				
			}			
		} 
	}
}
