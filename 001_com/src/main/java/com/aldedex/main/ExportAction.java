/*
 * Runs when Export is pressed. It checks the path field and the checked domains, points the active
 * service at the selected region's endpoint, and adds one QueueSettings task per checked domain to
 * the panel's exportTasks list. It then starts an ExportQueueThread to run those tasks. Invalid
 * input shows a dialog and returns before any task is queued. Exceptions go to the panel's error
 * logger, and the finally block calls onProgressCompleted on every exit path, including the early
 * returns.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.batch.MenuAction;
import com.aldedex.main.batch.QueueSettings;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JOptionPane;

import net.solrovex.log.AppLog;

import org.apache.commons.io.FileUtils;

final class ExportAction implements ActionListener {
		ExportAction(ExportPanel exportPanel) {
			this.panel = exportPanel;
		}

		public final void actionPerformed(ActionEvent e) {

		  	AppLog.showStatus("Exporting process has been started");
			try {
				// A directory named by Constants.selectedDomainLabel is created if it is missing;
				// a failure is reported in a window but does not stop the export.
				File defaultPath=new File(Constants.selectedDomainLabel);
				if(!defaultPath.exists()){
				try {
					FileUtils.forceMkdir(defaultPath);
				} catch (IOException e1) {
					AppLog.logErrorWithWindow("Exception caught while making directory"+e1.getMessage(),e1,AppContext.sharedState.mainWindow);
					
				}
			}

				panel.exportPath = panel.exportPathField.getText().trim();

				// The text was trimmed first, so a field holding only spaces is rejected here.
				if (panel.exportPath.equalsIgnoreCase("") || panel.exportPath == null) {
					JOptionPane.showMessageDialog(
							AppContext.sharedState.mainWindow.exportDialog,
							"Provide the path to export.");
					return;
				}

				File isValidExportPath = new File(panel.exportPath);
				if (!isValidExportPath.isDirectory()) {
					JOptionPane.showMessageDialog(
							AppContext.sharedState.mainWindow.exportDialog,
							"Provide the vaild directory to export.");
					return;
				}
			
				ArrayList domainList = panel.domainList.getCheckedItems();
				
				int count = domainList.size();
				if (count == 0) {
					JOptionPane.showMessageDialog(
							AppContext.sharedState.mainWindow.exportDialog,
							"Select atleast one domain to be exported.");
					return;
				}
				String url=null;
				// The endpoint URL comes from the region chosen in the panel's combo at its last
				// refresh, and it is set on the service before the domains are fetched.
				url=(String) AppContext.sharedState.regionEndpoints.get(panel.regionName);
	
				// The dialog is closed before the tasks are built, so later failures are only
				// logged, not shown in it.
				AppContext.sharedState.mainWindow.exportDialog.dispose();
					
				AppContext.sharedState.mainWindow.activeService.sdb.setServer(url);
				
				for (int i = 0; i < count; i++) {
					

					panel.domainName = (String) domainList.get(i);
					Domain dl = AppContext.sharedState.mainWindow.activeService
							.getDomain(panel.domainName);
					
					String region = dl.getName();
					String endpoint = dl.getServer();
					// find the region whose endpoint matches the domain's server
					Enumeration keys;
					keys = AppContext.sharedState.regionEndpoints.keys();
					String regionName = null;
					while (keys.hasMoreElements()) {
						String key = (String) keys.nextElement();
						String value = (String) AppContext.sharedState.regionEndpoints
								.get(key);
						// If several regions share this endpoint, the last one enumerated wins; if
						// none match, regionName stays null.
						if (value.equalsIgnoreCase(endpoint)) {
							regionName = key;
						}
					}


					// Each task carries the domain's name in the charset slot, the matching region
					// in the field-name slot and the export folder as the queue name.
					QueueSettings queueSettings =new QueueSettings();
					queueSettings.setState(MenuAction.EXPORT_XML);
					queueSettings.setDomain(dl);
					queueSettings.setCharset(region);
					queueSettings.setFieldName(regionName);
					queueSettings.setQueueName(panel.exportPath);
					panel.exportTasks.add(queueSettings);					
					
				}
				
				// The batch run happens on a separate thread, so this event handler returns
				// without waiting for it.
				ExportQueueThread exportQueue = new ExportQueueThread(this);
				exportQueue.start();
				
			 
			} catch (Exception e2) {
				
				 String stack= SdbUtils.getStackTraceString(e2);
				 ExportPanel.errorLogger.error("Exception caught while clicking on export" + e2.getMessage()
				 			+"Stack trace "+stack
				 			+" and the cause is "+e2.getCause());
			}
			finally{
				AppContext.sharedState.mainWindow.onProgressCompleted();
			}
		}

		final ExportPanel	panel;

	}
