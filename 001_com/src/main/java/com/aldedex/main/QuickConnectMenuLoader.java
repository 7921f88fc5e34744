/*
 * Rebuilds the main window's quick-connect popup from the saved connection names at
 * /root/Authentication/Name in the config XML under the selected region folder. A fresh empty
 * popup is installed first. One menu item is then added per name, all sharing one
 * QuickConnectItemListener, followed by separators and the Clear History and Edit Credentials
 * entries. When the file is missing or holds no names, the popup stays empty and those two entries
 * are not created. XML, parser and I/O errors are logged to the error logger, leaving whatever
 * items were already added.
 */
package com.aldedex.main;

import com.aldedex.core.XmlReader;
import com.aldedex.core.Constants;
import com.aldedex.core.SdbUtils;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

final class QuickConnectMenuLoader extends Thread {
	final AppContext mainWindow;
	QuickConnectMenuLoader(AppContext mainWindow){
		this.mainWindow=mainWindow;
	} 
	public final void run() {
		try {
			// Replaced before any check, so every early return still leaves an empty popup rather
			// than the previous list.
			mainWindow.quickConnectPopup = new JPopupMenu();
			File configXmlPath = new File((Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath));
			if (configXmlPath.exists()) {
				XmlReader ser = new XmlReader();
				NodeList xpathNode = null;
				xpathNode = XmlReader.readXmlTag((Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath), "/root/Authentication/Name");
				// A null or empty node list returns before the history entries are built, so
				// refreshMenuItem and hiddenMenuItem keep their earlier values.
				if (xpathNode == null || xpathNode.getLength() == 0) {
					return;
				}
				Vector nameNode = ser.readValues(xpathNode);
				if (nameNode == null) {
					return;
				}
				// One listener serves all name items; the event it forwards carries which item was
				// clicked.
				QuickConnectItemListener qcil = new QuickConnectItemListener(this);
				for (int index = 0; index < nameNode.size(); index++) {
					// Each value is cast to String for the item label, so readValues must return
					// strings.
					JMenuItem tempItem = new JMenuItem((String)nameNode.elementAt(index));
					mainWindow.quickConnectPopup.add(tempItem);
					tempItem.addActionListener(qcil);
				}
				mainWindow.refreshMenuItem = new JMenuItem("Clear History...");
				mainWindow.quickConnectPopup.addSeparator();
				mainWindow.quickConnectPopup.add(mainWindow.refreshMenuItem);
				mainWindow.hiddenMenuItem = new JMenuItem("Edit Credentials...");
				mainWindow.quickConnectPopup.addSeparator();
				mainWindow.quickConnectPopup.add(mainWindow.hiddenMenuItem);
				mainWindow.hiddenMenuItem.addActionListener(new EditCredentialsAction(this));
				mainWindow.refreshMenuItem.addActionListener(new ClearHistoryAction(this));
			}
		} catch (ParserConfigurationException pce) {
			String errorMessageString = SdbUtils.getStackTraceString(pce);
			AppContext.errorLogger.error(" Exception caught while adding Name in quickconnect menu " + pce.getMessage() + " Stacktrace " + errorMessageString + " and the cause is " + pce
					.getCause());
		} catch (SAXException se) {
			String errorMessageString = SdbUtils.getStackTraceString(se);
			AppContext.errorLogger.error(" Exception caught while adding Name in quickconnect menu " + se.getMessage() + " Stacktrace " + errorMessageString + " and the cause is " + se
					.getCause());
		} catch (IOException ie) {
			String errorMessageString = SdbUtils.getStackTraceString(ie);
			AppContext.errorLogger.error(" Exception caught while adding Name in quickconnect menu " + ie.getMessage() + " Stacktrace " + errorMessageString + " and the cause is " + ie
					.getCause());
		} catch (XPathExpressionException xpe) {
			String errorMessageString = SdbUtils.getStackTraceString(xpe);
			AppContext.errorLogger.error(" Exception caught while adding Name in quickconnect menu " + xpe.getMessage() + " Stacktrace " + errorMessageString + " and the cause is " + xpe
					.getCause());
		}
	}
}
