/*
 * Connects to the server of the chosen saved profile and lists its catalogs. The catalog names go
 * into the panel's shared catalogNames, which SelectDatabaseListener shows and SelectTableListener
 * checks against. The open connection stays on the panel for table lookups and is closed on the
 * next Connect. Failures are reported through the status bar and a message box, or are logged.
 */
package com.aldedex.main;

import com.mysql.jdbc.Connection;
import com.aldedex.core.SdbUtils;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import net.solrovex.log.AppLog;

final class ConnectButtonListener implements ActionListener{
	private DatabaseSelectionPanel panel;

	ConnectButtonListener(DatabaseSelectionPanel panel2) {
		panel = panel2;
	}

	public final void actionPerformed(ActionEvent evt) {
		try{
		DatabaseSelectionPanel panel2=panel;
		// Clears the names and links left by a previous connection, so nothing from the old server
		// can be picked while this one connects.
		panel2.databaseField.setText("");
		panel2.tableField.setText("");
		panel2.catalogNames.clear();
		panel2.selectDatabaseLink.setEnabled(false);
		panel2.selectTableLink.setEnabled(false);
		if(panel2.connection!=null)
			panel2.connection.close();
			String selectedProfileName =(String) panel2.connectionCombo.getSelectedItem();
			String password = panel2.connectionStore.getPassword(selectedProfileName, SdbUtils.findParentDialog(panel2.connectionCombo));
			// A cancelled (null) or empty password prompt ends the attempt quietly, with the old
			// connection already closed.
			if(password==null)
				return;
			else if(password.equalsIgnoreCase("")){
				return;
			}
			
			Hashtable databaseProfileDetails = panel2.connectionStore.getProfileDetails(selectedProfileName, SdbUtils.findParentDialog(panel2.connectionCombo),password);
			panel2.userName =(String) databaseProfileDetails.get("UserName");
			panel2.password =(String) databaseProfileDetails.get("Password");
			panel2.hostAddress =(String) databaseProfileDetails.get("HostAddress");
			panel2.port =(String) databaseProfileDetails.get("Port");
			panel2.serverType =(String) databaseProfileDetails.get("ServerType");

			Properties connectionProps = new Properties();
			connectionProps.put("user",panel2.userName);
			connectionProps.put("password", panel2.password);
			ResultSet allCatalogs=null;
			try {
				String databaseURL ="jdbc:"+ panel2.serverType.toLowerCase() + "://" +panel2.hostAddress+":"+panel2.port+"/";
				panel2.connection = (Connection) DriverManager.getConnection(databaseURL, connectionProps);
				
				DatabaseMetaData dbMetaData = panel2.connection.getMetaData();
				allCatalogs = dbMetaData.getCatalogs();			
			} catch (SQLException e) {
				// A message from SdbUtils goes only to the status bar. Otherwise the raw message
				// is shown in a box and in the status bar. A connect refusal is replaced by a
				// timeout text, and anything over 100 characters is cut to 100 plus "...".
				String errorMessage = SdbUtils.getErrorMessage(e);
				if(errorMessage!=null && !errorMessage.equalsIgnoreCase("")){
					AppContext.setStatusMessage("Unable to connect - "+errorMessage,true,0);
					return;
				}
				String errMsg = e.getMessage()!=null ? e.getMessage() : e.toString();
				if(errMsg.contains("java.net.ConnectException")){
					errMsg = "Connection timeout: Unable to connect with specified host.";
				}else if(errMsg!=null&&errMsg.length()>100){
					errMsg = errMsg.substring(0, 100);
					errMsg = errMsg+"...";
				}
				AppLog.showMessage(errMsg,true,(Window)SdbUtils.findParentDialog(panel2.connectionCombo));
				AppContext.setStatusMessage("Exception caught "+errMsg, true, 0);
				return;
			}
			panel2.catalogNames.clear();
			while (allCatalogs.next()) {
				String databaseName = allCatalogs.getString("TABLE_CAT");
				panel2.catalogNames.add(databaseName);
			}
			// The Select links are enabled only when at least one catalog was found; the success
			// box is shown either way.
			if (!panel2.catalogNames.isEmpty()) {
				panel2.itemList.setListData(panel2.catalogNames);
				panel2.selectDatabaseLink.setEnabled(true);
				panel2.selectTableLink.setEnabled(true);
			}
			JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(panel2.addConnectionLink.getParent()), "You have connected successfully.");

		}catch(Exception ex){
			// Any other failure, including a close or read error, is only logged.
			AppLog.logError("Exception caught while connecting from database.", ex);
		}

	}
}
