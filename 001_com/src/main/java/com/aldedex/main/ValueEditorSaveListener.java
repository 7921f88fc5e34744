/*
 * Handles the OK press of a ValueEditorPanel. First it writes the edited text into the selected
 * cell of the main window's result table. It then saves the editor's separator into the region's
 * XML config file and copies it to the main window's separator field. The cell update is kept even
 * if the XML step fails later; in that case the error is logged and the dialog stays open. Only a
 * successful save closes the dialog.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.solrovex.log.AppLog;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

 final class ValueEditorSaveListener implements ActionListener
  {
    /** Constructor */
	 ValueEditorSaveListener(ValueEditorPanel owner) {
      this.owner = owner;
    }

	 private ValueEditorPanel owner;

/**
** Method of interface ActionListener
*/
    public final void actionPerformed(ActionEvent ev)
    {
  	 String newAttribute=owner.valueTextArea.getText();
  	     	  // View indices are converted to model indices because the table's rows and columns
  	     	  // may be sorted or moved. The model is updated at the model position, and the cell
  	     	  // is then put back into edit mode at the view position converted back from it.
  	     	  int rowInView=AppContext.sharedState.mainWindow.resultTable.getTable().getSelectedRow();
  	     	  int rowInModel=AppContext.sharedState.mainWindow.resultTable.getTable().convertRowIndexToModel(rowInView);
  	     	  int colInView=AppContext.sharedState.mainWindow.resultTable.getTable().getSelectedColumn();
  	     	  int colInModel=AppContext.sharedState.mainWindow.resultTable.getTable().convertColumnIndexToModel(colInView);

  	     	  //Reset the selected cell value with new edited value
  	     	  AppContext.sharedState.mainWindow.resultTable.getTableModel().setValueAt(
  	     	    newAttribute,rowInModel,colInModel);
  	     	    //Once again set the cell Edit Mode
  	     	AppContext.sharedState.mainWindow.resultTable.getTable().editCellAt(AppContext.sharedState.mainWindow.resultTable.getTable().convertRowIndexToView(rowInModel),AppContext.sharedState.mainWindow.resultTable.getTable().convertColumnIndexToView(colInModel));


	  DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	  DocumentBuilder builder=null;
	  Document doc=null;
		try {
			//Do not resolve external entities in the config file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = factory.newDocumentBuilder();
			// The path is the selected region label joined to sdbConfigPath with the platform
			// separator, the same file the editor constructor reads.
			doc=builder.parse(new File(Constants.selectedRegionLabel+File.separator+Constants.sdbConfigPath));
		} catch (SAXException sx) {
			// A parse error goes only to the debug log. I/O, parser setup and runtime failures go
			// to the panel's error logger. In every case the method returns before the file is
			// changed.
			String stackTrace=SdbUtils.getStackTraceString(sx);
			String debugLog = "Exception caught while Editing tag in XML "+stackTrace+" "+sx.getMessage();
			String logLevel = SdbConfig.logLevel;
			SdbUtils.logDebug(debugLog);
			return;
		} catch (IOException iox) {
			String stackTrace=SdbUtils.getStackTraceString(iox);
			ValueEditorPanel.errorLogger.error(new StringBuilder().append("Exception caught while Editing tag in XML ")
					.append(iox.getMessage()).append("stack trace").append(stackTrace)
					.append(" and the cause is ").append(iox.getCause()).toString());
			return;
		} catch (ParserConfigurationException pcx) {
			String stackTrace=SdbUtils.getStackTraceString(pcx);
			ValueEditorPanel.errorLogger.error(new StringBuilder().append("Exception caught while Editing tag in XML ")
					.append(pcx.getMessage()).append("stack trace").append(stackTrace)
					.append(" and the cause is ").append(pcx.getCause()).toString());
			return;
		}catch(RuntimeException re){
			String stackTrace=SdbUtils.getStackTraceString(re);
			ValueEditorPanel.errorLogger.error(new StringBuilder().append("Exception caught while Editing tag in XML ")
					.append(re.getMessage()).append("stack trace").append(stackTrace)
					.append(" and the cause is ").append(re.getCause()).toString());
			return;
		}
		String separator=owner.separatorField.getText();

		 //Preparing metadata speration separator
		 NodeList nl=doc.getElementsByTagName("separator");
		 // Only the first separator element gets the new text; any later ones stay unchanged.
		 if(nl!=null){
			 nl.item(0).setTextContent(separator);
		 }
		try {
			SdbUtils.saveDocument(doc,
					Constants.selectedRegionLabel
							+ File.separator
							+ Constants.sdbConfigPath);
		} catch (Throwable e) {
			AppLog.logError("Exception caught while saving values to XML", e);
			return;
		}
		// Only after a successful save does the main window's separator field get the new value
		// and the editor dialog close.
		AppContext.sharedState.mainWindow.separatorField.setText(separator);
      owner.editDialog.dispose();
    }
  }
