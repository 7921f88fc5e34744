/*
 * Builds a modal dialog for managing database connection profiles: a tree of saved profile names
 * beside an edit form and its buttons. Profiles are DatabaseConnectionProfile elements in the XML
 * file at configPath; ProfileConfigManager supplies names, passwords and details for reading,
 * while saveProfile, writeProfileNode and deleteProfile edit the document through XmlConfigManager
 * and write it back. The form widgets and buttons are static fields shared with the listener
 * classes and static helpers, so createFormPanel must run before populateFields, clearFields,
 * enableFields or disableFields touch them. A save needs profileName, displayName and an
 * encryption key, such as the one askCredentialMode returns.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.transform.TransformerException;

import com.aldedex.core.Encryptor;
import net.solrovex.log.AppLog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DatabaseProfileDialog {

	private ProfileConfigManager profileStore = null;

	private JPanel treePanel = null;
	public DefaultMutableTreeNode rootNode = null;
	public JDialog dialog = null;
	public JPanel formHolder = null;
	private JPanel leftPanel = null;
	/**
	 * Static so the listeners, BalloonTipThread and the static helpers share one set of buttons;
	 * each createFormPanel call replaces them, so they belong to the most recently built dialog.
	 */
	public static JButton newButton = null,
			deleteButton = null;
	private static JButton closeButton = null;
	public static JButton saveButton = null,
			testButton = null;

	public static JTextField profileNameField = null,
						userNameField = null,
						hostAddressField = null,
						portField = null;

	public static JPasswordField passwordField = null;
	public static JComboBox serverTypeBox = null;
	public JSplitPane splitPane = null;
	public JTree tree = null;
	/**
	 * Resolved once per instance from the selected region label and the configured file name,
	 * joined with the platform separator; the access-denied messages rebuild the same path to show
	 * it in absolute form.
	 */
	public String configPath = Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath;
	/**
	 * Set by askCredentialMode and written by writeProfileNode as the SavedWithPassword element,
	 * so the credential choice must be made before the node is written for the two to agree.
	 */
	private boolean savePasswordFlag = false;
	/**
	 * Name and DisplayName for the next save; saveProfile matches the old entry by profileName and
	 * writeProfileNode writes both, so they must be set before saveProfile is called.
	 */
	String profileName = null;
	String displayName = null;

	/**
	 * Read right after saveButton.doClick() by confirmDiscardChanges and NewProfileListener;
	 * doClick runs the save listener before returning, so this holds that save's outcome when it
	 * is read.
	 */
	boolean changesSaved = false;
	String originalName;
	
	boolean dirtyFlag = false;
	boolean newProfile = false;

	String editingProfile = null;

	/**
	 * Builds and shows the dialog. Because it is document-modal, setVisible(true) blocks until the
	 * dialog closes, so the lines after that call run only once the user has closed it; any
	 * exception is logged and the partly built dialog is left as it is.
	 */
	DatabaseProfileDialog() {

		profileStore = new ProfileConfigManager();
		try {
			AppLog.logDebugAt("Initializing databaseConnection profile panel.",
					SdbConfig.logLevel);

			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			// Create the dialog that contains the balloon
			dialog = new JDialog(AppContext.sharedState.mainWindow);

			dialog.setPreferredSize(new Dimension(640, 530));

			dialog.setResizable(true);
			dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
			dialog.setLayout(new BorderLayout());

			leftPanel = new JPanel();
			leftPanel.setLayout(new BorderLayout());

			formHolder = new JPanel();
			formHolder.setLayout(new BorderLayout());

			// The tree panel comes first because createTreePanel assigns rootNode and tree, which
			// the empty-tree check below and refreshTree depend on; the form panel then creates
			// the static widgets, including the newButton the balloon points at.
			JPanel treePanel = createTreePanel();
			leftPanel.add(treePanel, BorderLayout.CENTER);
			JPanel formPanel = createFormPanel();
			formHolder.add(formPanel, BorderLayout.CENTER);
			formHolder.setVisible(true);
			leftPanel.setVisible(true);
			splitPane = new JSplitPane();
			splitPane.setLeftComponent(leftPanel);
			splitPane.setRightComponent(formHolder);
			splitPane.setDividerLocation(125);
			dialog.setTitle("Add/Manage Database Connection Profile");
			dialog.add(splitPane);
			dialog.pack();

			if (rootNode.getChildCount() <= 0) {
				JLabel label = new JLabel("<html>Click on New Button to create Database Connection Profile.</html>");

				BalloonTipThread balloonThread = new BalloonTipThread(this, label);

				// Started on its own thread before setVisible, because that call blocks for the
				// modal dialog and the hint would otherwise appear only after the dialog had
				// closed.
				balloonThread.start();
			}

			// computeCentreLocation stores its result in SdbUtils.centerX and centerY, which are
			// read on the next line; it runs after pack so the width and height are the real ones.
			SdbUtils.computeCentreLocation(dialog.getWidth(), dialog.getHeight());
			dialog.setLocation(SdbUtils.centerX, SdbUtils.centerY);

			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

			dialog.setVisible(true);
			// Runs after the dialog has closed; clearing the shared field makes populateFields
			// return false for any later call until another dialog builds a new form.
			profileNameField = null;
			AppLog.logDebugAt("Initialized databaseConnection profile panel.",
					SdbConfig.logLevel);
		} catch (RuntimeException e) {
			AppLog.logError("Exception caught while initializing databaseConnection profile panel: ", e);
		} catch (Exception e) {
			AppLog.logError("Exception caught while initializing databaseConnection profile panel: ", e);
		}

	}

	// creates the profile form panel where the data will be shown.
	private JPanel createFormPanel() {
		// gbcLabel places each label and gbcField, whose gridwidth is REMAINDER, ends each row, so
		// every label starts a new line. All inputs start disabled; on any exception the failure
		// is logged and null is returned.
		try {
			AppLog.logDebugAt("Creating database connection profile panel. ",
					SdbConfig.logLevel);

			GridBagLayout grid = new GridBagLayout();
			JPanel utilityPanel = new JPanel();
			utilityPanel.setLayout(grid);
			utilityPanel.setBorder(BorderFactory.createTitledBorder(""));

			Dimension preferredSize = new Dimension(100, 25);

			GridBagConstraints gbcLabel = new GridBagConstraints();
			gbcLabel.anchor = GridBagConstraints.WEST;

			GridBagConstraints gbcField = new GridBagConstraints();
			gbcField.gridwidth = GridBagConstraints.REMAINDER;
			gbcField.weightx = 1.0;

			// GridBagLayout copies constraints when a component is added, so changing these two
			// objects between sections affects only components added afterwards.
			gbcLabel.insets = new Insets(20, 23, 20, 6);
			gbcField.insets = new Insets(20, 6, 20, 44);

			JLabel profileNameLabel = new JLabel("Profile Name");
			gbcField.fill = GridBagConstraints.HORIZONTAL;
			profileNameField = new JTextField();
			utilityPanel.add(profileNameLabel, gbcLabel);
			profileNameField.setPreferredSize(new Dimension(100, 25));

			utilityPanel.add(profileNameField, gbcField);

			JPanel managePanel = new JPanel();
			managePanel.setLayout(new GridBagLayout());
			managePanel.setBorder(BorderFactory.createTitledBorder("Database Saved Connections"));

			gbcField.fill = GridBagConstraints.HORIZONTAL;

			gbcLabel.insets = new Insets(10, 20, 3, 3);
			gbcField.insets = new Insets(5, 3, 5, 20);

			JLabel dbTypeLabel = new JLabel("Database Server Type");
			serverTypeBox = new JComboBox();
			managePanel.add(dbTypeLabel, gbcLabel);

			serverTypeBox.setModel(new DefaultComboBoxModel(new String[]{"MySql"}));
			serverTypeBox.setSelectedIndex(0);
			serverTypeBox.setPreferredSize(preferredSize);
			serverTypeBox.setEnabled(false);
			managePanel.add(serverTypeBox, gbcField);

			JLabel hostLabel = new JLabel("Host Address");
			hostAddressField = new JTextField();
			managePanel.add(hostLabel, gbcLabel);
			hostAddressField.setPreferredSize(preferredSize);
			hostAddressField.setEnabled(false);
			managePanel.add(hostAddressField, gbcField);

			JLabel portLabel = new JLabel("Port");
			portField = new JTextField();
			managePanel.add(portLabel, gbcLabel);
			portField.setPreferredSize(preferredSize);
			portField.setEnabled(false);
			managePanel.add(portField, gbcField);

			JLabel userNameLabel = new JLabel("User Name");
			userNameField = new JTextField();
			managePanel.add(userNameLabel, gbcLabel);
			userNameField.setPreferredSize(preferredSize);
			userNameField.setEnabled(false);
			managePanel.add(userNameField, gbcField);

			JLabel passwordLabel = new JLabel("Password");
			passwordField = new JPasswordField();

			managePanel.add(passwordLabel, gbcLabel);
			passwordField.setPreferredSize(preferredSize);
			passwordField.setEnabled(false);
			managePanel.add(passwordField, gbcField);

			gbcField.insets = new Insets(10, 3, 3, 20);
			utilityPanel.add(managePanel, gbcField);
			saveButton = new JButton("Save");
			closeButton = new JButton("Close");
			newButton = new JButton("New");
			deleteButton = new JButton("Delete");
			testButton = new JButton("Test Connection");

			deleteButton.setEnabled(false);
			testButton.setEnabled(false);

			Dimension btnSize = new Dimension(75, 23);
			newButton.setPreferredSize(btnSize);
			saveButton.setPreferredSize(btnSize);
			closeButton.setPreferredSize(btnSize);
			deleteButton.setPreferredSize(btnSize);
			// Add button panel to display the Buttons
			Box buttonPanel = Box.createHorizontalBox();

			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(testButton);
			buttonPanel.add(Box.createHorizontalStrut(5));
			buttonPanel.add(newButton);
			buttonPanel.add(Box.createHorizontalStrut(5));
			buttonPanel.add(saveButton);
			buttonPanel.add(Box.createHorizontalStrut(5));
			deleteButton.setEnabled(false);
			buttonPanel.add(deleteButton);
			buttonPanel.add(Box.createHorizontalStrut(5));
			buttonPanel.add(closeButton);
			buttonPanel.add(Box.createHorizontalGlue());

			gbcField.fill = GridBagConstraints.HORIZONTAL;
			gbcField.weighty = 0;
			gbcField.insets = new Insets(60, 10, 20, 10);
			utilityPanel.add(buttonPanel, gbcField);

			// Save stays disabled and the inputs locked until populateFields, enableEditing or the
			// New listener unlocks them.
			saveButton.setEnabled(false);
			DatabaseProfileDialog.disableFields();

			// Attach any listeners to the buttons to get events when a button is clicked
			newButton.addActionListener(new NewProfileListener(this));

			// Each listener receives this instance, giving it access to instance state such as
			// dialog and changesSaved alongside the shared static widgets.
			saveButton.addActionListener(new SaveProfileListener(this));

			testButton.addActionListener(new TestConnectionListener(this));

			deleteButton.addActionListener(new DeleteProfileListener(this));

			closeButton.addActionListener(new CloseWindowListener(this));

			AppLog.logDebugAt("Profile for databaseConnection profile panel has been created .",
					SdbConfig.logLevel);
			return utilityPanel;
		} catch (RuntimeException e) {
			AppLog.logError("Exception caught while creating databaseConnection panel:", e);
			return null;
		} catch (Exception e) {
			AppLog.logError("Exception caught while creating databaseConnection panel: ", e);
			return null;
		}
	}

	/**
	 * Returns true when every character passes Character.isDigit, so "8080" passes while "-1" and
	 * "80a" fail at their first non-digit. An empty string passes because the loop never runs, and
	 * a null argument throws inside the try and yields false. Non-ASCII digits also count.
	 */
	public static boolean isInteger(String str) {
		try {
			AppLog.logDebugAt("Validating an integer.", SdbConfig.logLevel);
			int i = 0;
			for (; i < str.length(); i++) {
				if (!Character.isDigit(str.charAt(i)))
					return false;
			}
			if (i != str.length()) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			AppLog.logError("Exception caught while validating an integer in databaseConnection profile panel: ", e);
			return false;
		}
	}

	// create tree panel where the list of profile shown
	private JPanel createTreePanel() {
		// The JTree is told to ask allowsChildren, so profile nodes created with false show as
		// leaves while the root shows as a folder even when empty. Single selection means one
		// profile at a time. tree is assigned before refreshTree runs because refreshTree calls
		// tree.updateUI().
		try {
			AppLog.logDebugAt("Initializing tree panel for databaseConnection configuration.",
					SdbConfig.logLevel);
			treePanel = new JPanel();
			rootNode = new DefaultMutableTreeNode("Database Connection Profile", true);
			tree = new JTree(rootNode, true);

			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

			JScrollPane jScrollPane = new JScrollPane(tree);
			jScrollPane.setPreferredSize(new Dimension());
			treePanel.setLayout(new BorderLayout());
			treePanel.add(jScrollPane, BorderLayout.CENTER);
			refreshTree(rootNode);

			tree.addMouseListener(new ProfileTreeListener(this));

			AppLog.logDebugAt("Tree panel has been initialized.",
					SdbConfig.logLevel);
			return treePanel;

		} catch (RuntimeException e) {
			AppLog.logError("Exception caught while creating tree panel: ", e);
			return null;
		} catch (Exception e) {
			AppLog.logError("Exception caught while creating tree panel : ", e);
			return null;
		}
	}

	// this method will get data from xml and populates corresponding form fields
	public final void loadProfile(String profileName) {
		// Gets the profile's password from profileStore, with the dialog as parent for any prompt;
		// a null or empty result stops here without touching the form. Otherwise the details are
		// read with that password and handed to populateFields, and any exception is logged.
		try {
			Hashtable profileDetails = new Hashtable();
			String plainTextPwd = "";
			plainTextPwd = profileStore.getPassword(profileName, dialog);
			if (plainTextPwd == null) {
				return;
			} else {
				if (plainTextPwd.equalsIgnoreCase("")) {
					return;
				}
			}
			profileDetails = profileStore.getProfileDetails(profileName, dialog, plainTextPwd);
			populateFields(profileName, profileDetails);
		} catch (Exception e) {
			AppLog.logError("Error in getting data from databaseConnection config tag: ", e);
		}
	}

	/**
	 * Fills the shared form from the table's UserName, Password, HostAddress, Port and ServerType
	 * entries, puts configName in the name field, and enables all five buttons and every input.
	 * Returns false without changes when the table is null or the form does not exist (before
	 * createFormPanel or after the dialog closes), and false after logging if a widget call
	 * throws; a missing entry reaches setText as null, which clears that field.
	 */
	public static boolean populateFields(String configName, Hashtable profileDetails) {
		try {
			AppLog.logDebugAt("Getting data from databaseConnection config.",
					SdbConfig.logLevel);
			if (profileDetails == null) {
				return false;
			}
			if (profileNameField == null) {
				return false;
			}
			deleteButton.setEnabled(true);
			newButton.setEnabled(true);
			testButton.setEnabled(true);
			saveButton.setEnabled(true);
			closeButton.setEnabled(true);
			profileNameField.setText(configName);
			enableFields();
			userNameField.setText((String) profileDetails.get("UserName"));
			passwordField.setText((String) profileDetails.get("Password"));
			hostAddressField.setText((String) profileDetails.get("HostAddress"));
			portField.setText((String) profileDetails.get("Port"));
			serverTypeBox.setSelectedItem((String) profileDetails.get("ServerType"));

			AppLog.logDebugAt("All data from databaseConnection config tag have been got.",
					SdbConfig.logLevel);

			return true;
		} catch (RuntimeException e) {
			AppLog.logError("Exception caught while getting data from databaseConnection config tag: ", e);
			return false;
		} catch (Exception e) {
			AppLog.logError("Error in getting data from databaseConnection config tag: ", e);
			return false;
		}
	}

	// saves the databaseConnection profile and updates that data in the configuration file
	public final void saveProfile(String encryptionKey, String profileNode) {
		// Acts only when the config file already exists; without it nothing is written and no
		// message appears. The entry to replace is matched by the element name in profileNode and
		// a Name equal to the profileName field, while the new entry is always written as
		// DatabaseConnectionProfile.
		try {
			AppLog.logDebugAt("Updating XML for databaseConnection profile configuration.",
					SdbConfig.logLevel);

			try {

				File file = new File(configPath);
				if (file.exists()) {
					XmlConfigManager xmlcm = new XmlConfigManager(configPath);
					Document xmldoc = xmlcm.getDocument();
					Node root = xmldoc.getElementsByTagName("root").item(0);
					if (root == null) {
						root = xmldoc.createElement("root");
					}

					Node _node = null;
					// xpathLiteral quotes the name so one containing an apostrophe, such as
					// O'Neil, still gives a valid expression: [@Name="O'Neil"].
					_node = xmlcm.selectNode("//" + profileNode + "[@Name=" + xpathLiteral(profileName) + "]");

					// The old entry is removed and written out before the new one is appended, so
					// a resave never leaves two entries with the same Name.
					if (_node != null) {
						_node.getParentNode().removeChild(_node);
						xmlcm.writeDocument(xmldoc, configPath);
					}
					boolean result = writeProfileNode(root, xmldoc, configPath, encryptionKey);
					if (result) {
						JOptionPane.showMessageDialog(dialog, "Profile " + displayName + " has been saved successfully.");
						AppLog.showStatus("Profile " + displayName + " has been saved successfully.");
						AppLog.logDebugAt("databaseConnection profile has been updated.", SdbConfig.logLevel);

					}

				}
			} catch (Exception e) {
				// Only a FileNotFoundException or TransformerException whose text contains "access
				// is denied", in any letter case, gets the permission dialog; every other failure
				// is only logged. The check depends on the wording of the platform's error
				// message.
				boolean isFileAccessDenied = (e instanceof FileNotFoundException || e instanceof TransformerException) && e.toString().toLowerCase().contains("access is denied");
				if (isFileAccessDenied) {

					String message = "<HTML><BODY><B>"
							+ "File access is denied. Unable to update profile as you do not have permission to access the <br /> "
							+ (new File(Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath).getAbsolutePath())
							+ " file."
							+ "<br/>Make sure the file is not write protected.</B></BODY></HTML>";

					JOptionPane.showMessageDialog(dialog, message);
				} else {
					AppLog.logError("Exception in reading configuration file while updating or creating databaseConnection profile: ", e);
				}

			}
		} catch (RuntimeException e) {
			AppLog.logError("Exception in reading configuration file while updating and creating XML for databaseConnection profile: ", e);
		}

	}

	/**
	 * Appends a DatabaseConnectionProfile element under root with Name and DisplayName attributes
	 * and one child per trimmed form value, the password encrypted with encryptionKey and
	 * SavedWithPassword taken from savePasswordFlag, then writes the whole document to filePath.
	 * Only after a successful write does it clear and lock the form and reload the tree from disk,
	 * so a failed write leaves the user's input in place. Returns true on success, false after
	 * showing the access-denied message or logging.
	 */
	private boolean writeProfileNode(Node root, Document xmldoc, String filePath, String encryptionKey) {
		try {
			AppLog.logDebugAt("Creating databaseConnection config node.", SdbConfig.logLevel);
			Element element = null;
			element = xmldoc.createElement("DatabaseConnectionProfile");
			element.setAttribute("Name", profileName);
			element.setAttribute("DisplayName", displayName);
			root.appendChild(element);

			Element elementName = xmldoc.createElement("UserName");
			elementName.setTextContent(DatabaseProfileDialog.userNameField.getText().trim());
			element.appendChild(elementName);

			// Encrypt and save password 
			Node elementPassword = xmldoc.createElement("Password");
			// encryptPassword returns an empty string when the key is null or encryption throws,
			// and the element is then written empty.
			elementPassword.setTextContent(encryptPassword(passwordField.getText().trim(), encryptionKey));
			element.appendChild(elementPassword);

			Element elementAddress = xmldoc.createElement("HostAddress");
			elementAddress.setTextContent(hostAddressField.getText().trim());
			element.appendChild(elementAddress);

			Element elementPort = xmldoc.createElement("Port");
			elementPort.setTextContent(portField.getText().trim());
			element.appendChild(elementPort);

			Element elementServerType = xmldoc.createElement("ServerType");
			elementServerType.setTextContent(serverTypeBox.getSelectedItem().toString().trim());
			element.appendChild(elementServerType);

			Node elementSavedWithPwd = xmldoc.createElement("SavedWithPassword");
			if (savePasswordFlag)
				elementSavedWithPwd.setTextContent("true");
			else
				elementSavedWithPwd.setTextContent("false");
			element.appendChild(elementSavedWithPwd);
			XmlConfigManager xmlcm = new XmlConfigManager(configPath);
			xmlcm.writeDocument(xmldoc, filePath);
			clearFields();
			DatabaseProfileDialog.disableFields();
			refreshTree(rootNode);
			tree.updateUI();
			AppLog.logDebugAt("databaseConnection config node has been created.", SdbConfig.logLevel);
			return true;
		} catch (Exception e) {
			boolean isFileAccessDenied = (e instanceof FileNotFoundException || e instanceof TransformerException) && e.toString().toLowerCase().contains("access is denied");
			if (isFileAccessDenied) {

				String message = "<HTML><BODY><B>"
						+ "File access is denied. Unable to create profile as you do not have permission to access the <br /> "
						+ (new File(Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath).getAbsolutePath())
						+ " file."
						+ "<br/>Make sure the file is not write protected.</B></BODY></HTML>";

				JOptionPane.showMessageDialog(dialog, message);
			} else {
				AppLog.logError("Exception while creating databaseConnection config node:", e);
			}
			return false;
		}

	}

	// encrypts the password using the key and returns the encrypted password
	private static String encryptPassword(String plainText, String key) {
		// Builds an Encryptor from the key and returns its output. A null key skips encryption and
		// any exception is logged; both cases return an empty string rather than failing.
		String encryptedStr = "";
		try {
			if (key != null) {
				Encryptor encyptor = new Encryptor(key);
				encryptedStr = encyptor.encrypt(plainText);
			}
		} catch (Exception ex) {
			AppLog.logError("Exception while encrypting the password:", ex);
			AppLog.logDebugAt("Unable to encrypt password '" + "'"
					+ " in reading databaseConnection config. ", SdbConfig.logLevel);
		}
		return encryptedStr;
	}

	// builds an XPath string literal that stays valid when the value contains quotes
	static String xpathLiteral(String value) {
		// Chooses quoting by content: no apostrophe gives 'abc'; an apostrophe but no double quote
		// gives "a'b"; both give a concat() that splices each apostrophe in as "'", so a'b"c
		// becomes concat('a',"'",'b"c'). String.valueOf turns null into the text null.
		String text = String.valueOf(value);
		if (!text.contains("'")) {
			return "'" + text + "'";
		}
		if (!text.contains("\"")) {
			return "\"" + text + "\"";
		}
		return "concat('" + text.replace("'", "',\"'\",'") + "')";
	}

	// clears all the text fields of data
	public static void clearFields() {
		// Empties the text fields, makes the name editable, disables Delete and reselects the
		// first server type. It leaves the enabled state of the inputs alone, so callers pair it
		// with enableFields or disableFields. If the form was never built, the first call throws
		// and the exception is only logged.
		try {
			profileNameField.setText("");
			userNameField.setText("");
			passwordField.setText("");
			portField.setText("");
			hostAddressField.setText("");
			profileNameField.setEditable(true);
			deleteButton.setEnabled(false);
			serverTypeBox.setSelectedIndex(0);
		} catch (Exception e) {
			AppLog.logError("Exception while clearing databaseConnection profile: ", e);
		}

	}

	// enables all the text fields
	public static void enableFields() {
		try {
			profileNameField.setEnabled(true);
			userNameField.setEnabled(true);
			passwordField.setEnabled(true);
			portField.setEnabled(true);
			hostAddressField.setEnabled(true);
			serverTypeBox.setEnabled(true);
		} catch (Exception e) {
			AppLog.logError("Exception while enabling databaseConnection profile: ", e);
		}

	}

	// disables all the text fields
	public static void disableFields() {
		try {
			profileNameField.setEnabled(false);
			userNameField.setEnabled(false);
			passwordField.setEnabled(false);
			portField.setEnabled(false);
			hostAddressField.setEnabled(false);
			serverTypeBox.setEnabled(false);
		} catch (Exception e) {
			AppLog.logError("Exception while disabling databaseConnection profile: ", e);
		}
	}

	// refreshes the tree's list of profiles.
	public final void refreshTree(DefaultMutableTreeNode rootNode) {
		// Reads the names from profileStore only when the config file exists; a missing file or a
		// null list shows a status message and leaves the existing nodes as they are. Otherwise
		// the children are rebuilt in list order as leaves, skipping any entry equal to
		// profilename in any letter case. The parameter receives the children, and every call in
		// this class passes the rootNode field.
		try {
			AppLog.logDebugAt("Refreshing tree.", SdbConfig.logLevel);
			Vector temp = null;
			File file = new File(configPath);
			if (file.exists()) {
				temp = profileStore.getProfileNames();
			}

			if (temp == null) {
				AppLog.showStatus("Unable to refresh tree.");
				return;
			}

			Object dynamicNode = null;

			rootNode.removeAllChildren();
			for (int i = 0; i < temp.size(); i++) {
				if (!temp.elementAt(i).toString().equalsIgnoreCase("profilename")) {
					dynamicNode = new DefaultMutableTreeNode(temp.elementAt(i).toString(), false);
					rootNode.add((MutableTreeNode) dynamicNode);
				}
			}
			// The nodes were changed directly without tree model events, so updateUI is what makes
			// the JTree show the new children.
			tree.updateUI();

			AppLog.logDebugAt("Tree has been refreshed.", SdbConfig.logLevel);
		} catch (Exception e) {
			AppLog.logError("Exception while refreshing tree: ", e);
		}

	}

	/**
	 * Gives code outside this class a way to run the private askCredentialMode on a given dialog;
	 * parent anchors the prompt, and the result is the key or null when the user backs out.
	 */
	static String collectProfileData(DatabaseProfileDialog owner, JDialog parent) {
		return owner.askCredentialMode(parent);
	}

	/**
	 * Offers to save a profile that is being edited; false means the user cancelled.
	 */
	static boolean confirmDiscardChanges(DatabaseProfileDialog owner) {
		// The form counts as having pending changes only while Save reads "Save" and is enabled;
		// otherwise the answer is true without a prompt.
		if (!saveButton.getText().trim().equalsIgnoreCase("Save") || !saveButton.isEnabled()) {
			return true;
		}
		int choice = JOptionPane.showConfirmDialog(owner.dialog, "Do you want to save changes to "
				+ profileNameField.getText().trim() + " profile", "Alert",
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
		// Yes clicks Save, whose listener runs before doClick returns, and the result is whether
		// that save set changesSaved. No gives true and Cancel false; closing the prompt returns
		// CLOSED_OPTION, which is not CANCEL_OPTION, so it counts as No.
		if (choice == JOptionPane.YES_OPTION) {
			saveButton.doClick();
			return owner.changesSaved;
		}
		return choice != JOptionPane.CANCEL_OPTION;
	}

	/**
	 * Puts the form in edit state, after which confirmDiscardChanges and NewProfileListener treat
	 * it as having pending changes.
	 */
	static void enableEditing(DatabaseProfileDialog owner) {
		saveButton.setText("Save");
		saveButton.setEnabled(true);
		testButton.setEnabled(true);
		deleteButton.setEnabled(true);
		enableFields();
	}

	/**
	 * Asks whether to store credentials with or without the password and returns the key to
	 * encrypt with. With Password sets savePasswordFlag and returns what
	 * ProfileConfigManager.promptDecryptPassword("Encrypt", ...) gives, or null if that is null;
	 * Without Password clears the flag and returns the sdbmachinename system property, null when
	 * that property is unset. Closing the dialog also returns null.
	 */
	private String askCredentialMode(Component component) {
		String key = null;
		try {
			AppLog.logDebugAt("Asking for saving credentials", SdbConfig.logLevel);
			JLabel questionText = new JLabel(
					"<html>Do you want to Save Credentials at Local Machine for future use?</html>");
			String[] options = {"Save With Password", "Save Without Password"};
			JOptionPane saveCredPane = new JOptionPane(new Object[]{questionText}, JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null, options, "Save Credentials");
			JDialog saveCredDialog = saveCredPane.createDialog(component, "Save Credentials");
			saveCredDialog.setPreferredSize(new Dimension(450, 160));
			saveCredDialog.pack();
			// createDialog makes a modal dialog, so this blocks until an option is chosen or the
			// window is closed; closing it leaves the pane's value null.
			saveCredDialog.setVisible(true);
			String saveWith = null;

			if (saveCredPane.getValue() == null) {
				AppLog.showStatus("Saving credentials operation : cancelled.");
				return null;
			}
			saveWith = String.valueOf(saveCredPane.getValue());

			if (saveWith != null && saveWith.equalsIgnoreCase("Save With Password")) {
				try {
					savePasswordFlag = true;
					key = ProfileConfigManager.promptDecryptPassword("Encrypt", saveCredDialog);
					if (key == null) {
						return null;
					}
				} catch (Exception ex) {
				}
			}
			if (saveWith != null && saveWith.equalsIgnoreCase("Save Without Password")) {
				savePasswordFlag = false;
				key = System.getProperty("sdbmachinename");
			}

			return key;
		} catch (RuntimeException e) {
			AppLog.logError("Exception while saving credentials - ", e);
			return key;
		}
	}

	// delete's profile form xml.
	public final boolean deleteProfile(String profileName, String displayName) {
		// Returns true only when the file exists, a DatabaseConnectionProfile with this Name is
		// found, its DisplayName equals displayName ignoring case, the user confirms, and the file
		// is written; every other path returns false. It changes only the file, not the tree or
		// the form.
		try {
			AppLog.logDebugAt("Deleting a profile. ", SdbConfig.logLevel);
			File file = new File(configPath);
			if (!file.exists()) {
				return false;
			}
			XmlConfigManager xmlcm = new XmlConfigManager(configPath);
			Document xmlDoc = xmlcm.getDocument();
			Node node = xmlcm.selectNode("//DatabaseConnectionProfile[@Name=" + xpathLiteral(profileName) + "]");
			if (node == null) {
				return false;
			}

			// A profile without a DisplayName attribute makes getNamedItem return null, so this
			// line throws and the outer handler logs it and returns false.
			String tempName = node.getAttributes().getNamedItem("DisplayName").getNodeValue();
			if (tempName == null) {
				return false;
			}
			if (tempName.equalsIgnoreCase(displayName)) {
				int choice = JOptionPane.showConfirmDialog(dialog, "Are you sure, you want to delete " + displayName + " profile?", "Delete Profile", JOptionPane.YES_NO_OPTION);
				if (choice == JOptionPane.NO_OPTION || choice == JOptionPane.CLOSED_OPTION) {
					return false;
				}
				try {
					node.getParentNode().removeChild(node);
					xmlcm.writeDocument(xmlDoc, configPath);
				} catch (Exception e) {
					// A write failure here is caught locally, so it is only logged and never
					// reaches the access-denied message below.
					AppLog.logError("Exception in deleting old configuration: ", e);
					return false;
				}
			} else {
				return false;
			}
			AppLog.logDebugAt(tempName + " profile has been deleted. ", SdbConfig.logLevel);
			AppLog.showStatus("Profile " + displayName + " has been deleted successfully.");
			return true;
		} catch (Exception e) {
			boolean isFileAccessDenied = (e instanceof FileNotFoundException || e instanceof TransformerException) && e.toString().toLowerCase().contains("access is denied");
			if (isFileAccessDenied) {

				String message = "<HTML><BODY><B>"
						+ "File access is denied. Unable to delete profile as you do not have permission to access the  <br />"
						+ (new File(Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath).getAbsolutePath())
						+ " file."
						+ "<br/>Make sure the file is not write protected.</B></BODY></HTML>";

				JOptionPane.showMessageDialog(dialog, message);
			} else {
				AppLog.logError("Exception while deleting tag from configuration file: ", e);
			}
			return false;
		}
	}

}
