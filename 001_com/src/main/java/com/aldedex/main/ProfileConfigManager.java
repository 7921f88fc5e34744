/*
 * Reads database connection profiles from an XML configuration file and returns their settings
 * with the stored password turned into clear text. Construction builds the file path and fills the
 * shared AppContext profileMap, which maps each profile's display name to its internal name.
 * readProfile needs that map to address the profile element by XPath. The decryption key is typed
 * by the user when a profile has SavedWithPassword True, or taken from the sdbmachinename system
 * property when it is False. A failed decryption in getPassword leads to a retry dialog that can
 * re-prompt for the key or open the profile editor. A cancelled key prompt is signalled by an
 * exception thrown out of promptDecryptPassword.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.Encryptor;
import com.aldedex.core.SdbConfig;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.solrovex.log.AppLog;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/** Reads databaseConnection profile data from the local configuration file and prompts for the passwords
 * needed to decrypt stored credentials.
 */ 
public final class ProfileConfigManager
{
    /** String to contain local configuration file path of application. */
    private String configFilePath = "";

    /* ==================== Constructor ================================= */

    /** Initializes local configuration file path and prepares global hashtable for databaseConnection profile names. */ 
    ProfileConfigManager()
    {            
        // The path starts with Constants.selectedRegionLabel, followed by the platform separator
        // and Constants.sdbConfigPath.
        configFilePath=Constants.selectedRegionLabel
                  + System.getProperty("file.separator")
                  +Constants.sdbConfigPath;
        // Loaded here because readProfile resolves display names through this index on every
        // lookup.
        loadProfileIndex();
    }

    /* ====================  Internal performers ============================ */

    /**  Fetches databaseConnection profile data from XML configuration file.
     * @param p_profileName string name of databaseConnection profile. 
     * @return hashtable of credentials.
     */
    private Hashtable<String, String> readProfile(String p_profileName)
    {
        Hashtable<String, String> htConnectionDetail=null;
        String realProfileName=null;
        try
        {
            AppLog.logDebugAt("Fetching configuration from the databaseConnection profile - " + p_profileName
                + ".", SdbConfig.logLevel);
            htConnectionDetail= new Hashtable<String, String>();
            // Display names are resolved to internal names through the index built by
            // loadProfileIndex; the XPath expressions below match on the Name attribute, not on
            // DisplayName.
            realProfileName=(String)AppContext.sharedState.profileMap.get(p_profileName);
            XmlConfigManager xmlconfigManager=new XmlConfigManager(configFilePath);
            Node profileNode=xmlconfigManager.selectNode("//DatabaseConnectionProfile[@Name='"
                + realProfileName + "']");
            // null tells callers that no profile element has that internal name.
            if (profileNode==null)
                return null;
            // Each child element's text is stored under a key equal to the element name;
            // getProfileDetails and getPassword later read Password and SavedWithPassword from
            // this table.
            htConnectionDetail.put("ServerType",
                xmlconfigManager.getTextByXPath("//DatabaseConnectionProfile[@Name='"
                    + realProfileName
                    + "']/ServerType"));
            htConnectionDetail.put("HostAddress",
                xmlconfigManager.getTextByXPath("//DatabaseConnectionProfile[@Name='"
                    + realProfileName
                    + "']/HostAddress"));
            htConnectionDetail.put(
                "Port",
                xmlconfigManager.getTextByXPath("//DatabaseConnectionProfile[@Name='"
                    + realProfileName
                    + "']/Port"));
            htConnectionDetail.put("UserName",
                xmlconfigManager.getTextByXPath("//DatabaseConnectionProfile[@Name='"
                    + realProfileName
                    + "']/UserName"));
            htConnectionDetail.put("Password",
                xmlconfigManager.getTextByXPath("//DatabaseConnectionProfile[@Name='"
                    + realProfileName
                    + "']/Password"));
            htConnectionDetail.put("SavedWithPassword",
                xmlconfigManager.getTextByXPath("//DatabaseConnectionProfile[@Name='"
                    + realProfileName
                    + "']/SavedWithPassword"
                    ));
            AppLog.logDebugAt("Fetched configuration from databaseConnection profile "
                + p_profileName + ".",
                SdbConfig.logLevel);
        }
        catch (Exception exception)
        {
            AppLog.logError("Exception caught while reading configuration from databaseConnection profile - " //NOI18N
                + p_profileName + " :", exception); //NOI18N
            // If any lookup fails, or a value is null (which Hashtable refuses with a
            // NullPointerException), the caller gets null rather than a partial table.
            return null;
        }
        return htConnectionDetail;
    }

    /** Turns off loading of external entities and external DTDs where the parser supports it. */
    private static void disableExternalEntities(DocumentBuilderFactory dbf)
    {
        try
        {
            // The three features share one try, so if the parser rejects the first, the other two
            // are not attempted; setExpandEntityReferences still runs either way.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch (ParserConfigurationException pce)
        {
            // Parser does not support these features; keep its defaults.
        }
        dbf.setExpandEntityReferences(false);
    }

    /** Load in the global hashtable the display name and internal name of each databaseConnection profile. The display name
     *  is the name shown on the databaseConnection profile tree view; it maps to the profile's internal name.
     */
    private void loadProfileIndex()
    {
        try
        {
            DocumentBuilderFactory dbf;
            DocumentBuilder db = null;
            Document doc = null;
            AppLog.logDebugAt("Initializing global hash for all profiles.",AppLog.debugLevel);
            dbf = DocumentBuilderFactory.newInstance();

            try
            {
                if (dbf!=null)
                {
                    disableExternalEntities(dbf);
                    db = dbf.newDocumentBuilder();
                }
            }
            catch (ParserConfigurationException pce)
            {
               // After a configuration failure db stays null, parsing is skipped and doc stays
               // null, so the index is left unchanged.
               AppLog.logError("Exception while initializing global hash for all profiles : ", pce);
            }
            try
            {
                if (db!=null)
                {
                    // A missing file or malformed XML ends the method with the index as it was.
                    doc = db.parse(new File(configFilePath));
                }
            }
            catch (IOException ioe)
            {
                AppLog.logError("Exception caught while initializing global hash for all profiles : ",ioe);
                return;
            }
            catch (SAXException saxe)
            {
                AppLog.logError("Exception while initializing global hash for all profiles :",saxe);
                return;
            }
            if (doc!=null)
            {
                NodeList primaryNodeList = doc.getElementsByTagName("DatabaseConnectionProfile");
                for (int i=0;i<primaryNodeList.getLength();i++)
                {
                    Node node=primaryNodeList.item(i);
                    // Each profile element needs both a DisplayName and a Name attribute. If one
                    // is absent, getNamedItem gives null and this dereference throws, and the
                    // outer catch stops indexing at that element. Entries added before it are
                    // kept.
                    String profileName=node.getAttributes().getNamedItem("DisplayName").getNodeValue();
                    String profileRealName=node.getAttributes().getNamedItem("Name").getNodeValue();
                    if (profileName!=null || profileRealName!=null)
                    {
                        // A display name equal to ProfileName, ignoring case, is not indexed;
                        // getProfileNames leaves out the same name.
                        if (!profileName.equalsIgnoreCase("ProfileName")) {
                            // A later profile with the same display name replaces the earlier
                            // mapping, so only the last one can be read by display name.
                            AppContext.sharedState.profileMap.put(profileName,profileRealName);
                        }
                    }
                }
            }
            AppLog.logDebugAt("Initialized global hash for all profiles.",AppLog.debugLevel);
        }
        catch (Exception exception)
        {
            AppLog.logError("Exception while initializing global hash for all profiles : ", exception); //NOI18N
            return;
        }
    }
    
    /* ===================== External reader =============================  */
    
    /** Gets the specified databaseConnection profile details from the configuration file.
     * @param p_profileName string name of databaseConnection profile
     * @param component reference of parent component
     * @param password contains the clear text password of profile
     * @return hashtable of credentials
     */
    public final Hashtable<String, String> getProfileDetails(String p_profileName, // NO I18N
                                                  Component component, String password) // NO I18N
    {
        String passwd = "";  // NO I18N
        String decryptString=null;
        Hashtable<String, String> htConnectionDetail=null;
        try
        {
            htConnectionDetail = readProfile(p_profileName);
            if (htConnectionDetail==null)
                return null;

            // A caller-supplied password skips decryption and is stored as given.
            if (password==null)
            {
                passwd = (String) htConnectionDetail.get("Password");

                String decrypt = (String) htConnectionDetail.get("SavedWithPassword"); // NO I18N
                if (decrypt != null)
                {
                    // True prompts the user for the key and False uses the sdbmachinename system
                    // property. Any other value leaves the key null, and the password then becomes
                    // empty. A cancelled prompt throws a checked exception that the
                    // RuntimeException handler here does not catch, so it leaves this method.
                    if (decrypt.equalsIgnoreCase("True"))// NO I18N
                        decryptString = promptDecryptPassword("Decrypt", component);// NO I18N
                    else
                    if (decrypt.equalsIgnoreCase("False"))// NO I18N
                        decryptString = System.getProperty("sdbmachinename");// NO I18N
                }
                // A missing stored password or key gives an empty string, never null; a wrong key
                // is reported by decryptPassword, which then also returns an empty string.
                if (passwd != null)
                {
                    if (decryptString != null)
                        passwd = decryptPassword(passwd, decryptString);
                    else
                        passwd = ""; // NO I18N
                }
                else
                    passwd = ""; // NO I18N
            }else
            {
                passwd=password;
            }
            // The Password entry is overwritten with the clear text, so the returned table holds
            // the usable password.
            htConnectionDetail.put("Password", passwd); // NO I18N
        }
        catch (RuntimeException runtimeexception)
        {
            AppLog.logError(("Exception while getting detail for -" + p_profileName),runtimeexception); // NO I18N
        }
        // After a RuntimeException the table is returned as it stood at that point.
        return htConnectionDetail;
    }

    /**  Gets decrypted password for specified databaseConnection profile from configuration file.
     * @param p_profileName string name of databaseConnection profile
     * @param component reference of parent component 
     * @return string clear text password of specified databaseConnection profile name
     */
    public final String getPassword(String p_profileName,
                                    Component component)
    {
        String passwd = "";
        String decryptString = "";;
        Hashtable<String, String> htConnectionDetail=null;
        AppLog.logDebugAt("Getting password for databaseConnection profile.",SdbConfig.logLevel); // NO I18N
        try
        {
            htConnectionDetail = readProfile(p_profileName);
            // null means the profile could not be read; an empty string means the key was null or
            // no password was stored.
            if (htConnectionDetail==null)
                return null;
            passwd = (String) htConnectionDetail.get("Password"); // NO I18N
            String decrypt = (String) htConnectionDetail.get("SavedWithPassword"); // NO I18N
            if (decrypt != null)
            {
                if (decrypt.equalsIgnoreCase("True")) // NO I18N
                    decryptString = promptDecryptPassword("Decrypt", // NO I18N
                                                          component);
                else
                if (decrypt.equalsIgnoreCase("False")) // NO I18N
                    decryptString = System.getProperty("sdbmachinename"); // NO I18N
            }
            try
            {
                // A SavedWithPassword value other than True or False leaves the key at its initial
                // empty string, so decryption is still attempted with that key.
                if (decryptString != null)
                {
                    Encryptor encrypt = new Encryptor(decryptString);
                    if (passwd != null)
                        passwd = encrypt.decrypt(passwd);
                    else
                        passwd = "";// NO I18N
                }
                else
                    passwd = ""; // NO I18N
            }
            catch (Exception exception)
            {
                // On a failed decryption the user is warned and showPasswordErrorDialog takes
                // over; its result, possibly null or empty, becomes the return value.
                AppLog.logDebugAt("Unable to decrypt password '" + passwd + "'",SdbConfig.logLevel);
                JOptionPane.showMessageDialog(component,
                                              "Either you have entered wrong password or the profile has copied from other machine.");
                passwd=showPasswordErrorDialog(htConnectionDetail,p_profileName,component);
            }

        }
        catch (Exception ex)
        {
            AppLog.logError("Exception while getting password for databaseConnection profile.",ex);
            return passwd;
        }

        return passwd;
    }
    /**
     * Gets decrypted password for specified configuration file.
     * @param  detail hashtable of credentials
     * @param profileName string name of databaseConnection profile
     * @param component reference of parent component
     * @return string decrypted password
     */
    /* ===================== Private Reader ===============================*/
    
    private String showPasswordErrorDialog(Hashtable<String, String> detail,
    										 String profileName,
                                             Component component)
    {
        String password = "";
        // Ends the loop. It is set by Edit Profile, by Cancel, and by Re-Enter Password once a key
        // yields a non-empty text or no key or password is available.
        Boolean flag = false;
        JLabel msgLabel1 = new JLabel("<html>You have entered wrong password.Re-enter the password.</html>");
        JLabel msgLabel2 = new JLabel("<html>Probably you have copied config  folder from another machine,Edit your databaseConnection Profile.</html>");
        String[] passwordOptions =
            { "Re-Enter Password", "Cancel" }; 
        String[] profileOptions =
            { "Edit Profile", "Cancel" }; 
        String decryptString = null;

        AppLog.logDebugAt("Showing password error dialog panel.",SdbConfig.logLevel); // NO I18N
        try
        {
            // Starts as the stored encrypted value and is replaced by the decrypted text when a
            // retry succeeds.
            password = (String) detail.get("Password"); // NO I18N
            do
            {
                JOptionPane passwordErrorOptionPane;

                // Profiles saved with a typed password get a re-enter choice. The others take
                // their key from the machine property, so they are offered only editing the
                // profile or cancelling.
                if (detail.get("SavedWithPassword").toString().equalsIgnoreCase("True")) // NO I18N
                    passwordErrorOptionPane = new JOptionPane(new Object[]
                        { msgLabel1 }, JOptionPane.INFORMATION_MESSAGE,
                        JOptionPane.YES_NO_CANCEL_OPTION, null, passwordOptions,
                        "Password"); // NO I18N
                else
                    passwordErrorOptionPane = new JOptionPane(new Object[]
                        { msgLabel2 }, JOptionPane.INFORMATION_MESSAGE,
                        JOptionPane.YES_NO_CANCEL_OPTION, null, profileOptions,
                        "Password"); // NO I18N
                JDialog passwordErrorDialog = passwordErrorOptionPane.createDialog(component,
                    "Password");
                passwordErrorDialog.setPreferredSize(new Dimension(400, 150));
                // Document-modal, so setVisible blocks until a button is pressed or the window is
                // closed.
                passwordErrorDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                passwordErrorDialog.pack();
                passwordErrorDialog.setVisible(true);
                // Closing the window without pressing a button leaves the value null, which
                // returns null as a cancel.
                if (passwordErrorOptionPane.getValue()==null)
                {
                    AppLog.showStatus("Operation has been cancelled.");
                    return null;
                }
                String returnValue = String.valueOf(passwordErrorOptionPane.getValue()); // NO I18N

                if (returnValue.equalsIgnoreCase("Edit Profile")) // NO I18N
                {

                    AppLog.showStatus("databaseConnection Profile panel has been selected.");
                    // The password entry is blanked before the table is handed to populateFields.
                    detail.put("Password", ""); // NO I18N

                        boolean retVal = DatabaseProfileDialog.populateFields(profileName,
                            detail);
                    // A false result from populateFields disposes the main window's credentials
                    // dialog and fills a newly created profile dialog instead.
                    if (!retVal)
                    {
                        AppContext.sharedState.mainWindow.credentialsDialog.dispose();
                        new DatabaseProfileDialog();
                        DatabaseProfileDialog.populateFields(profileName, detail);
                    }

                    AppLog.showStatus("databaseConnection Profile panel has been closed.");
                    flag = true;
                    // Editing ends with an empty string rather than null, so the caller can tell
                    // it apart from Cancel.
                    password = "";
                }
                else
                if (returnValue.equalsIgnoreCase("Re-Enter Password") && detail.get("SavedWithPassword").toString().equalsIgnoreCase("True")) // NO I18N
                {
                    try
                    {
                        decryptString = promptDecryptPassword("Decrypt",
                            component); // NO I18N
                    }
                    catch (Exception exp)
                    {
                        // The decryption step below still runs after a cancelled prompt. On the
                        // first attempt decryptString is still null, so the method ends returning
                        // null.
                        AppLog.showStatus("Operation has been cancelled.");
                        flag = true;
                        password = "";
                    }
                    try
                    {
                        if (decryptString != null)
                        {
                            Encryptor encrypt = new Encryptor(decryptString);
                            if (password != null)
                            {
                                // Success ends the loop only when the decrypted text is non-empty;
                                // otherwise the dialog is shown again.
                                password = encrypt.decrypt(password);
                                if (password != null && !password.equalsIgnoreCase(""))// NO I18N
                                    flag = true;
                            }
                            else
                            {
                                flag = true;
                                password = null;
                            }
                        }
                        else
                        {
                            flag = true;
                            password = null;
                        }
                    }
                    catch (Exception exception)
                    {
                        AppLog.showStatus("Unable to decrypt the password.");
                        // flag stays false, so the loop shows the error dialog again.
                        flag = false;
                    }
                }
                else
                if (returnValue.equalsIgnoreCase("Cancel"))// NO I18N
                {
                    AppLog.showStatus("Operation has been cancelled.");
                    // Cancel returns null, whereas Edit Profile returns an empty string.
                    password = null;
                    flag = true;
                }
            }
            while (!flag);
        }
        catch (Exception ex)
        {
            // Unexpected exceptions end the loop, and password is returned as it stood.
            AppLog.logError("Exception while showing password error dialog.",ex);
        }
        return password;
    }
    /* ==================== External Performers =========================  */

    /**
     * Shows dialog box of profile to enter  a password to decrypt the password of specified profile
     * @param title string title of dialog box
     * @param parent reference of parent component
     * @return string password to decrypt the profile's encrypted password
     */
    public static String promptDecryptPassword(String title,
                                               Component parent)
    {
        try
        {
            // A null or empty title returns null without showing a dialog; callers treat a null
            // key as no key.
            if (title == null || title.length() == 0)
                return null;
            String password = null;

            try
            {
                AppLog.logDebugAt("Initializing decrypt panel",SdbConfig.logLevel); // NO I18N

                JPasswordField pf = new JPasswordField();
                Object[] ob =
                    { "Enter the password to decrypt your credentials:\n", pf }; // NO I18N
                final Object[] options =
                    { "OK",   "Cancel"   }; // NO I18N
                // Repeats until OK is pressed with non-blank text; OK with a blank field shows the
                // same dialog and field again.
                while (true)
                {
                    int result = JOptionPane.showOptionDialog(parent, ob,
                        title + " Credentials", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, options, null);
                    // The text is trimmed, so a password made only of spaces counts as blank.
                    password = pf.getText().trim();

                    // showOptionDialog returns the index of the pressed option, so Cancel, the
                    // second entry, comes back as NO_OPTION; CLOSED_OPTION covers closing the
                    // window.
                    if (result == JOptionPane.NO_OPTION||result==JOptionPane.CLOSED_OPTION)
                    {
                        AppLog.showStatus("Decryption has been cancelled.");
                        // Cancel is signalled by throwing rather than by returning null, so
                        // callers can tell it apart from a missing key. Because the exception is
                        // checked, it passes the RuntimeException handler below.
                        throw new Exception("Cancel");
                    }

                    if (password != null && !password.equalsIgnoreCase(""))
                    {
                        break;
                    }
                }
            }
            catch (RuntimeException runtimeexception)
            {
                // After a runtime failure the method returns whatever password held, possibly
                // null.
                AppLog.logError("Exception while initializing " + title + " panel - ",
                    runtimeexception);
            }
            return password;
        }
        catch (Throwable thrown)
        {
            // Lets the checked "Cancel" exception reach callers without declaring it.
            throw rethrow(thrown);
        }
    }

    /**
     * Decrypts the password with specified machine name string.
     * @param password string contains encrypted password
     * @param machineName string name of machine if password uses system generated machine specific decrypt method.
     * @return string clear text password
     */
   private static String decryptPassword(String password, String machineName)
    {
        String decryptStr = "";
        try
        {
            // A null key returns an empty string, not null.
            if (machineName == null)
                return decryptStr;
            Encryptor encrypt = new Encryptor(machineName);
            if (password != null)
            {
                // Any exception from Encryptor, including one caused by a wrong key, is caught
                // below.
                decryptStr = encrypt.decrypt(password);
            }
            else
                decryptStr = "";
        }
        catch (Exception ex)
        {
            AppLog.logDebugAt("Unable to decrypt password '" + password + "'",SdbConfig.logLevel);
            // The warning is parented on the main window because no component is passed in, and
            // the caller still gets an empty string.
            JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow,
                                          "Either you have entered wrong password or the profile has copied from other machine.");

            return decryptStr;
        }
        return decryptStr;
    }
    
    /**
     * Gets the names of databaseConnection profile(s) available in the configuration file.
     * @return a vector object of profile names.
     */
    public final Vector<String> getProfileNames()
    {
        DocumentBuilderFactory dbf;
        try
        {
            AppLog.logDebugAt("Reading XML for refreshing tree.",SdbConfig.logLevel);
            DocumentBuilder db = null;
            // The file is parsed afresh on each call, so the list follows the file's current
            // contents rather than the index built at construction.
            dbf = DocumentBuilderFactory.newInstance();
            try
            {
                disableExternalEntities(dbf);
                db = dbf.newDocumentBuilder();
            }
            catch (ParserConfigurationException pce)
            {
               AppLog.logError("Exception while reading configuration file for refreshing the tree: ", pce);
            }
            Document doc = null;
            try
            {
                // When parsing fails the errors are only logged, and the method then returns null
                // through the outer catch rather than an empty list.
                doc = db.parse(new File(configFilePath));
            }
            catch (IOException ioe)
            {
                AppLog.logError("Exception caught while parsing the configuration file for refreshing  the tree: ",ioe);
            }
            catch (SAXException saxe)
            {
                AppLog.logError("Exception while reading configuration file for refreshing tree:",saxe);
            }

            Vector<String> profileNameList=new Vector<String>();
            NodeList primaryNodeList = null;
            if ((primaryNodeList = doc.getElementsByTagName("DatabaseConnectionProfile")) != null)
            {
                for (int i=0;i<primaryNodeList.getLength();i++)
                {
                    Node node=primaryNodeList.item(i);
                    String profileName=node.getAttributes().getNamedItem("DisplayName").getNodeValue();
                    // The same ProfileName entry skipped by loadProfileIndex is left out.
                    // Duplicate display names are all kept, unlike in the index.
                    if (!profileName.equalsIgnoreCase("ProfileName"))
                        profileNameList.add(profileName);
                }
            }
            AppLog.logDebugAt("Reading XML for refreshing tree is completed.",SdbConfig.logLevel);
            // Names appear in document order.
            return profileNameList;
        }
        catch (Exception exception)
        {
            AppLog.logError("Exception while reading configuration file for refreshing the tree: ", exception);
        }
        return null;

   }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged. At the call site T
     * is inferred as RuntimeException, so callers need not declare checked exceptions. The return
     * type only lets callers write throw rethrow(...), which tells the compiler the path ends
     * there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
