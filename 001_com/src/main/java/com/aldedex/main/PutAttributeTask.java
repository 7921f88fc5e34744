package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.cymelia.amazonws.sdb.Domain;
import com.cymelia.amazonws.sdb.ItemAttribute;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import net.solrovex.log.AppLog;

import com.aldedex.core.SdbUtils;

/**
 * Description : This class is used for adding new Item/Attribute-Value pairs to
 * a domain in Amazon. It validates the form before the insertion. This
 * class's <code>run()</code> is run on thread.
 */
final class PutAttributeTask extends Thread
{

    /**
     * This is the panel object containing vital information about form.
     */
    private PutAttributePanel panel;

    /**
     * This is the domain to which Attribute need to be added.
     */
    private Domain domain;

    /**
     * The panel supplies the item name field and the attribute table; the domain supplies the name
     * and server the item is built against.
     */
    PutAttributeTask(PutAttributePanel panel, Domain domain)
    {
        this.panel = panel;
        this.domain = domain;
    }

    /**
     * This method checks the validity of the data entered then add the pair to
     * the domain.
     */
    @Override
    public final void run()
    {
        // Runtime failures are also written to the error log; every failure is shown to the
        // user and the main window controls are reset.
        try
        {
            SdbUtils.logDebug("Start-putAttribute");
            AppContext.setStatusMessage(" Saving Attribute... ", true, 0);
            SimpleDBManager imageResources = AppContext.sharedState.mainWindow.activeService;
            String access_key = SdbConfig.accessKeyId;
            if (access_key.equalsIgnoreCase(""))
            {
                // if the Access_key is absent then alert message displayed
                AppContext.sharedState.mainWindow.pendingDialog.setVisible(false);
                // The key checks hide the pending dialog before alerting and return without
                // sending anything.
                JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow, "Enter the Access Key.");
                return;
            }

            // reading secret_key from the configuration
            String secret_key = SdbConfig.secretKey;
            if (secret_key.equalsIgnoreCase(""))
            {
                // if the secrete key is absent then alert dialog box displayed
                AppContext.sharedState.mainWindow.pendingDialog.setVisible(false);
                JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow, "Enter the Secret Key.");
                return;
            }

            // reading domainName from the domain
            String domainName = domain.getName();
            if (domainName.equalsIgnoreCase(""))
            {
            	// Unlike the key checks, this leaves the pending dialog shown and parents the
            	// message on it.
            	JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.pendingDialog, "Enter the name of the Domain");
                return;
            }

            // reading Item-Name from the panel
            String itemName = panel.itemNameField.getText().trim();
            if (itemName.equalsIgnoreCase(""))
            {
            	JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.pendingDialog, "Enter The Sdb-Item-Name.");
                return;
            }
            // initializing the vector of ItemAttribute
            Vector<ItemAttribute> putAttributeVector = new Vector<ItemAttribute>();
            // creating the item, with proxy values when they are configured
            SecureItem item = null;

		
			// Proxy values are applied only when SdbConfig.noProxy reads "false" in any case;
			// any other value builds the item without them.
			if(SdbConfig.noProxy.equalsIgnoreCase("false")){

				String proxyHost = SdbConfig.proxyHost;
				int proxyPort = SdbConfig.proxyPort;
				String useDomainRegion=SdbConfig.proxyAuthentication;
				
				// Credentials are passed only when SdbConfig.proxyAuthentication reads "true"; the
				// proxy domain is passed only when it is neither null nor empty.
				if(useDomainRegion.equalsIgnoreCase("true")){

					String regionName=SdbConfig.proxyUserName;
					String selectedRegion=SdbConfig.proxyPassword;
					String selectedDomainName = SdbConfig.proxyDomain;
					if(selectedDomainName==null || selectedDomainName.equalsIgnoreCase("")){
						item = new SecureItem(itemName.trim(), domainName.trim(), access_key.trim(), secret_key.trim(),true, domain.getServer());
						item.setProxyValues(proxyHost , proxyPort, regionName,selectedRegion);
					}
					else{
						item = new SecureItem(itemName.trim(), domainName.trim(), access_key.trim(), secret_key.trim(),true, domain.getServer());
						item.setProxyValues(proxyHost , proxyPort, regionName,selectedRegion,selectedDomainName);
					}

				}else{

					item = new SecureItem(itemName.trim(), domainName.trim(), access_key.trim(), secret_key.trim(),true, domain.getServer());
					item.setProxyValues(proxyHost , proxyPort);
				}

			}else
				item = new SecureItem(itemName.trim(), domainName.trim(), access_key.trim(), secret_key.trim(),true, domain.getServer());


            // The item is built before rows are counted, so an empty table returns without sending
            // anything.
            int length = panel.tableModel.getRowCount();

            if (length == 0)
            {
                // if no attribute value pair is added then display corresponding message
                JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.pendingDialog, "Add Attribute-Value for the Item Row first ");
                return;
            }

            String attributeName, value, replace;
            // collecting the attribute-value pairs from the table
            for (int i = 0; i < length; i++)
            {
                // Reset on every row so a failed read never carries over the previous row's name.
                attributeName = null;
                try
                {
                    attributeName = (String) panel.tableModel.getValueAt(i, 0);
                }
                catch(ArrayIndexOutOfBoundsException ex)
                {
                    String strDebugMessage = "Exception caught while getting attribute name from put-attribute panel for checking the existance ";
                    strDebugMessage = strDebugMessage + ex.getMessage();
                    SdbUtils.logDebug(strDebugMessage);
                }
                // Rows with a blank name are skipped silently.
                if (attributeName == null || attributeName.trim().equals(""))
                {
                    continue;
                }
                attributeName = attributeName.trim();
                value = null;
                try
                {
                    value = (String) panel.tableModel.getValueAt(i, 1);
                }
                catch
                (ArrayIndexOutOfBoundsException ex)
                {
                    String strDebugMessage = "Exception caught while getting value ";
                    strDebugMessage = strDebugMessage + ex.getMessage();
                    SdbUtils.logDebug(strDebugMessage);
                }
                if (value == null)
                {
                    value = "";
                }
                value = value.trim();
                // Trimming runs first, then newline, carriage return and tab are removed anywhere
                // in the value: " a\tb\n" becomes "a\tb", then "ab".
                value = value.replace("\n", "").replace("\r", "").replace("\t", "");
                replace = null;
                try
                {
                    // String.valueOf turns a null cell into "null", so the null check below holds
                    // only when the read threw.
                    replace = String.valueOf(panel.tableModel.getValueAt(i, 2));
                }
                catch(ArrayIndexOutOfBoundsException ex)
                {
                    String strDebugMessage = "Exception caught while getting value of replace ";
                    strDebugMessage = strDebugMessage + ex.getMessage();
                    SdbUtils.logDebug(strDebugMessage);
                }                
                if (replace == null)
                {
                    continue;
                }

                boolean replacing = false;
                // Replacing is set only for text equal to "true" in any case, as Boolean.TRUE
                // yields.
                if (replace.equalsIgnoreCase("true"))
                {
                    replacing = true;
                }
                ItemAttribute itemAttribute = new ItemAttribute(attributeName, value, replacing);
                // add the attribute to the vector
                putAttributeVector.add(itemAttribute);
            }

            // The pending dialog is hidden and set to dispose on close before the empty check, so
            // both outcomes close it.
            AppContext.sharedState.mainWindow.pendingDialog.setVisible(false);
            AppContext.sharedState.mainWindow.pendingDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

            item.setSignatureVersion(2);		
            if (putAttributeVector.isEmpty())
            {
                AppContext.setStatusMessage(" There is no Attribute-Value pair to be added in domain."	, true, JOptionPane.ERROR_MESSAGE);
                return;
            }
            else
            {
                // All collected rows go to the domain in this single call.
                item.putAttributes(putAttributeVector);
                // putting all the attributes to the domain at one shot
                AppContext.setStatusMessage(" Attribute-Value pair has been added ",true,0);
            }
        }
        catch(RuntimeException e)
        {
            String stError = SdbUtils.getStackTraceString(e);
            String errorMessage = "Exception caught while put attribute";
            errorMessage = errorMessage + e.getMessage() + " Stacktrace " + stError + " and cause is " + e.getCause();
            PutAttributePanel.errorLogger.error(errorMessage);
            AppContext.sharedState.mainWindow.pendingDialog.setVisible(false);
            AppContext.setStatusMessage(" Attribute-Value pair could not be added ", true, JOptionPane.ERROR_MESSAGE);
            AppLog.logErrorWithWindow("Exception caught while putting attributes.", e, AppContext.sharedState.mainWindow);
            AppContext.sharedState.mainWindow.resetControls();
            return;
        }
        catch(Throwable t)
        {
            String message = SdbUtils.getErrorMessage(t);
            if (message == null)
            {
                AppLog.logErrorWithWindow("Exception caught while putting attributes.", t, AppContext.sharedState.mainWindow);
            }
            else
            {
                AppLog.showMessage(message, true, AppContext.sharedState.mainWindow);
            } 
            AppContext.sharedState.mainWindow.resetControls();
            return;
        }
        // Reached only after a successful put; every early return skips this log.
        SdbUtils.logDebug("End-put attribute");
    }

    

}
