/*
 * Builds a panel for adding a SimpleDB region, its endpoint and a price, and wires it to shared
 * application state. The constructor lays out the fields and buttons with Save disabled.
 * handleAction routes each control's event by its source to one static handler. The test handler
 * checks the main window's keys and the entered values, probes the endpoint by listing domains,
 * then locks the fields and enables Save, so only tested values can be saved. The save handler
 * appends a Server element to the XML config file, stores the price keyed by endpoint, and
 * registers the region in AppContext.sharedState, the main window and the selector;
 * loadSavedRegions reads those elements back into the same shared map and list.
 */
package com.aldedex.main;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.simpledb.AmazonSimpleDBClient;
import com.aldedex.core.Constants;
import com.aldedex.core.RegionEntry;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.util.WindowUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import net.solrovex.support.BrowserLauncher;
import net.solrovex.log.AppLog;

import org.jdesktop.swingx.JXHyperlink;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * AddRegionPanel is used to add region and endpoint for SDB
 *
 */
public final class AddRegionPanel extends JPanel {
	/**
	 * Region Panel
	 */
	private JPanel regionPanel = new JPanel();
	/**
	 * Region Label Name
	 */
	private JLabel regionLabel = new JLabel();
	/**
	 * Field for storing actual Region Name
	 */
	JTextField regionField = new JTextField();
	/**
	 * Endpoint label Name
	 */
	private JLabel endpointLabel = new JLabel();
	/**
	 * Variable for storing endpoint
	 */
	JTextField endpointField = new JTextField();
	/**
	 * Help Link for regions
	 */
	private JXHyperlink regionHelpLink = new JXHyperlink();
	/**
	 * Pricing Label Name
	 */
	private JLabel pricingLabel = new JLabel();;
	/**
	 * Label for Help Region Sentence
	 */
	private JLabel regionExampleLabel = new JLabel();
	/**
	 * Label for Help Endpoint Sentence
	 */
	private JLabel endpointExampleLabel = new JLabel();
	/**
	 * Pricing Help Link
	 */
	private JXHyperlink pricingHelpLink = new JXHyperlink();
	/**
	 * Pricing Panel
	 */
	private JPanel pricingPanel = new JPanel();
	/**
	 * Currency Label Name
	 */
	private JLabel currencyLabel = new JLabel();
	/**
	 * Field for storing actual Pricing Name
	 */
	JTextField pricingField = new JTextField();
	/**
	 * Button Panel.
	 */
	private JPanel buttonPanel = new JPanel();
	/**
	 * Test Connection Button
	 */
	private JButton testButton = new JButton();
	/**
	 * Save Button
	 */
	JButton saveButton = new JButton();
	/**
	 * Cancel Button
	 */
	private JButton cancelButton = new JButton();
	// combo box for region selector for SimpleDb
	JComboBox regionSelector = null;
	// variable for storing previous selection of region
	String previousSelection = null;
	// variable for only storing parent panel
	JPanel parentPanel = null;

	/**
	 * Constructor for AddRegionPanel
	 * 
	 * @param parentPanel
	 *            set parent panel after adding New Region
	 * @param regionSelector
	 *            make new region in combo box
	 * @param previousSelection
	 *            hold the previous selected region
	 */
	public AddRegionPanel(JPanel parentPanel, JComboBox regionSelector,
			String previousSelection) {
		// setting layout
		this.setLayout(new GridBagLayout());
		// The titled region panel holds every input row; it and the button panel are the only two
		// children added directly to this panel.
		regionPanel.setBorder(BorderFactory.createTitledBorder(null,
				"Region and Endpoint", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11),
				new Color(0, 0, 153)));
		regionPanel.setLayout(new GridBagLayout());
		// region Label
		regionLabel.setFont(new Font("Tahoma", 1, 11));
		regionLabel.setText("Region");
		// Rows inside the region panel are interleaved by gridy: 0 help link, 1 region example, 2
		// region label and field, 3 endpoint example, 4 endpoint label and field, 5 pricing link,
		// 6 pricing label and pricing panel, so each example text sits just above the field it
		// describes.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(4, 8, 6, 8);
		regionPanel.add(regionLabel, gridBagConstraints);
		// region Field
		regionField.setMaximumSize(new Dimension(150, 25));
		regionField.setMinimumSize(new Dimension(150, 25));
		regionField.setPreferredSize(new Dimension(150, 25));
		// The region field, test button and save button each get their own
		// AddRegionTestSaveListener built with this panel.
		regionField.addActionListener(new AddRegionTestSaveListener(this));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(6, 8, 7, 8);
		regionPanel.add(regionField, gridBagConstraints1);
		// endpoint Label
		endpointLabel.setFont(new Font("Tahoma", 1, 11));
		endpointLabel.setText("Endpoint");
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 4;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints2.insets = new Insets(4, 8, 6, 8);
		regionPanel.add(endpointLabel, gridBagConstraints2);
		// endpoint Field
		endpointField.setMaximumSize(new Dimension(150, 25));
		endpointField.setMinimumSize(new Dimension(150, 25));
		endpointField.setPreferredSize(new Dimension(150, 25));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 2;
		gridBagConstraints3.gridy = 4;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new Insets(6, 8, 7, 8);
		regionPanel.add(endpointField, gridBagConstraints3);
		// region Help Link
		regionHelpLink.setText("Help");
		regionHelpLink.addActionListener(new DelegatingActionListener(this));
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 2;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints4.insets = new Insets(3, 0, 4, 6);
		regionPanel.add(regionHelpLink, gridBagConstraints4);
		// pricing Label
		pricingLabel.setFont(new Font("Tahoma", 1, 11));
		pricingLabel.setText("Pricing");
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 6;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints5.insets = new Insets(4, 8, 6, 8);
		regionPanel.add(pricingLabel, gridBagConstraints5);
		// region Help
		regionExampleLabel.setForeground(new Color(0, 0, 255));
		regionExampleLabel.setText("e.g.  US East (Northern Virginia)");
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints6.insets = new Insets(2, 12, 1, 0);
		regionPanel.add(regionExampleLabel, gridBagConstraints6);
		// endpoint help
		endpointExampleLabel.setForeground(new Color(0, 0, 255));
		endpointExampleLabel.setText("sdb.amazonaws.com");
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints7.insets = new Insets(2, 12, 1, 0);
		regionPanel.add(endpointExampleLabel, gridBagConstraints7);
		// pricing help link
		pricingHelpLink.setText("Pricing based on region and endpoints");
		pricingHelpLink.addActionListener(new ActionForwarder(this));
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 2;
		gridBagConstraints8.gridy = 5;
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagConstraints8.insets = new Insets(3, 9, 4, 6);
		regionPanel.add(pricingHelpLink, gridBagConstraints8);
		// The pricing panel puts the currency sign and the price field side by side in one cell at
		// gridy 6, column 2 of the region panel.
		pricingPanel.setLayout(new GridBagLayout());
		// pricing symbol
		currencyLabel.setFont(new Font("Tahoma", 1, 11));
		currencyLabel.setForeground(new Color(51, 51, 255));
		currencyLabel.setText("$");
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.anchor = GridBagConstraints.WEST;
		pricingPanel.add(currencyLabel, gridBagConstraints9);
		// pricing field
		pricingField.setText("0.154");
		pricingField.setMaximumSize(new Dimension(80, 25));
		pricingField.setMinimumSize(new Dimension(80, 25));
		pricingField.setPreferredSize(new Dimension(80, 25));
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 1;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.anchor = GridBagConstraints.WEST;
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.insets = new Insets(6, 8, 7, 8);
		pricingPanel.add(pricingField, gridBagConstraints10);
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 2;
		gridBagConstraints11.gridy = 6;
		gridBagConstraints11.anchor = GridBagConstraints.LINE_START;
		regionPanel.add(pricingPanel, gridBagConstraints11);
		// REMAINDER makes the region panel take the whole first row, so the button panel added
		// next goes onto the following row.
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints12.fill = GridBagConstraints.BOTH;
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.weighty = 1.0;
		this.add(regionPanel, gridBagConstraints12);
		buttonPanel.setLayout(new GridBagLayout());
		// Test Button
		testButton.setFont(new Font("Tahoma", 1, 11));
		testButton.setText("Test Connection");
		testButton.addActionListener(new AddRegionTestSaveListener(this));
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.insets = new Insets(5, 12, 6, 8);
		buttonPanel.add(testButton, gridBagConstraints13);
		// Save button
		saveButton.setFont(new Font("Tahoma", 1, 11));
		saveButton.setText("Save");
		saveButton.addActionListener(new AddRegionTestSaveListener(this));
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.insets = new Insets(5, 12, 6, 8);
		buttonPanel.add(saveButton, gridBagConstraints14);
		// cancel Button
		cancelButton.setFont(new Font("Tahoma", 1, 11));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionDelegateListener(this));
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.insets = new Insets(5, 12, 6, 8);
		buttonPanel.add(cancelButton, gridBagConstraints15);
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints16.weightx = 1.0;
		this.add(buttonPanel, gridBagConstraints16);
		// setting This buttons enable and disable
		saveButton.setEnabled(false);
		testButton.setEnabled(true);
		// setting values of combo box,parent panel and region selected previous
		this.regionSelector = regionSelector;
		this.previousSelection = previousSelection;
		this.parentPanel = parentPanel;
	}

	/**
	 * Sends an action of one of the panel's controls to that control's handler.
	 */
	void handleAction(ActionEvent e) {
		// Sources are compared by identity, so an event from any component other than these six
		// fields is ignored.
		Object source = e.getSource();
		if (source == regionField) {
			regionFieldActionPerformed(this, e);
		} else if (source == regionHelpLink) {
			helpLinkActionPerformed(this, e);
		} else if (source == pricingHelpLink) {
			pricingLinkActionPerformed(this, e);
		} else if (source == testButton) {
			testButtonActionPerformed(this, e);
		} else if (source == saveButton) {
			saveButtonActionPerformed(this, e);
		} else if (source == cancelButton) {
			cancelButtonActionPerformed(this, e);
		}
	}

	/**
	 * Static entry point that only forwards to the instance dispatcher of the given panel.
	 */
	static void handleAction(AddRegionPanel panel, ActionEvent e) {
		panel.handleAction(e);
	}

	/**
	 * Action of the region field; nothing is done here.
	 */
	static void regionFieldActionPerformed(AddRegionPanel panel,
			ActionEvent event) {
	}

	/**
	 * Opens the help page about regions and endpoints.
	 */
	static void helpLinkActionPerformed(AddRegionPanel panel,
			ActionEvent event) {
		// A failure to open the browser is only logged; the dialog stays open and no message is
		// shown.
		try {
			BrowserLauncher
					.openUrl("http://docs.amazonwebservices.com/general/latest/gr/rande.html#sdb_region");
		} catch (Exception e) {
			AppLog.logError(
					"Exception occured while opening help link to add new region and endpoint. ",
					e);
		}
	}

	/**
	 * Opens the pricing page.
	 */
	static void pricingLinkActionPerformed(AddRegionPanel panel,
			ActionEvent event) {
		// As with the region help link, errors here are logged and otherwise ignored.
		try {
			BrowserLauncher.openUrl("http://aws.amazon.com/simpledb/#pricing");
		} catch (Exception e) {
			AppLog.logError(
					"Exception occured while opening help link to add pricing based on new region and endpoint. ",
					e);
		}
	}

	/**
	 * Tests the connection to the given endpoint with the keys of the main
	 * window and enables saving on success.
	 */
	static void testButtonActionPerformed(AddRegionPanel panel,
			ActionEvent event) {
		// Checks run in a fixed order: access key, secret key, region, endpoint, price, then the
		// live call; the first failing check shows a message and returns, and the finally block
		// below still runs.
		AppLog.showStatus("Testing connection for provided region and endpoint.");
		try {
			// Keys come from the main window, not from this panel, so the main window must exist
			// in shared state before this handler runs.
			String accessKey = AppContext.sharedState.mainWindow.accessKeyField
					.getText();
			// A missing key also closes this dialog, unlike the field checks below, which leave it
			// open for correction.
			if (accessKey == null || accessKey.trim().equalsIgnoreCase("")) {
				JOptionPane
						.showMessageDialog(panel,
								"You need to first login Amazon SimpleDB using your Access key and Secret key from main AldeDex window.");
				((JDialog) WindowUtils.getParentWindow(panel)).dispose();
				return;
			}
			String secretKey = AppContext.sharedState.mainWindow.secretKeyField
					.getText();
			if (secretKey == null || secretKey.trim().equalsIgnoreCase("")) {
				JOptionPane
						.showMessageDialog(panel,
								"You need to first login Amazon SimpleDB using your Access key and Secret key from main AldeDex window.");
				((JDialog) WindowUtils.getParentWindow(panel)).dispose();
				return;
			}
			// The region is only checked for being non-blank here; its trimmed form is used when
			// saving.
			String region = panel.regionField.getText();
			if (region == null || region.trim().equalsIgnoreCase("")) {
				JOptionPane.showMessageDialog(panel,
						"Provide 'Amazon SimpleDB Region'.");
				return;
			}
			String endpointText = panel.endpointField.getText();
			if (endpointText == null
					|| endpointText.trim().equalsIgnoreCase("")) {
				JOptionPane.showMessageDialog(panel,
						"Provide 'Regional Endpoint'.");
				return;
			}
			// The trimmed endpoint is what gets tested, and the save handler trims it the same
			// way, so the tested and stored values match.
			String endpoint = endpointText.trim();
			// The price is not trimmed; Double.parseDouble ignores leading and trailing
			// whitespace, so "0.2 " passes while a blank " " fails with NumberFormatException.
			String pricing = panel.pricingField.getText();
			if (pricing == null || pricing.equalsIgnoreCase("")) {
				JOptionPane
						.showMessageDialog(panel,
								"Provide charges for pricing. You can set \"0.154\" as default amount.");
				return;
			}
			// The parsed value is discarded; the text itself is what the save handler stores.
			try {
				Double.parseDouble(pricing);
			} catch (NumberFormatException e) {
				JOptionPane
						.showMessageDialog(panel,
								"Provide valid charges for pricing. You can set \"0.154\" as default amount.");
				return;
			}
			// The connection test uses a fresh client per click: it points the client at the
			// entered endpoint and treats a successful listDomains call as proof that the keys and
			// endpoint work.
			try {
				BasicAWSCredentials credentials = new BasicAWSCredentials(
						accessKey, secretKey);
				AmazonSimpleDBClient client = new AmazonSimpleDBClient(
						credentials);
				try {
					client.setEndpoint(endpoint);
					client.listDomains();
				} finally {
					// Shutting down in finally releases the client's resources whether listDomains
					// succeeds or throws.
					client.shutdown();
				}
			} catch (Exception e) {
				// A message from SdbUtils.getErrorMessage is preferred; when it returns null the
				// raw exception message is shown instead.
				String errorMessage = SdbUtils.getErrorMessage(e);
				if (errorMessage != null) {
					JOptionPane.showMessageDialog(panel,
							"Test was unsuccessful. " + errorMessage);
				} else {
					JOptionPane.showMessageDialog(panel,
							"Test was unsuccessful. " + e.getMessage());
					// Service and client exceptions from the SDK are expected test failures and
					// are only shown, while any other exception type is also written to the error
					// log.
					if (!(e instanceof AmazonServiceException)
							&& !(e instanceof AmazonClientException)) {
						AppLog.logError(
								"Exception occured while testing new region and endpoint. ",
								e);
					}
				}
				AppLog.showStatus("Test was unsuccessful.");
				return;
			}
			AppLog.showStatus("The test was successful.");
			JOptionPane.showMessageDialog(panel, "The test was successful.");
			// Locking all three fields after success keeps the user from changing a value between
			// the test and the save.
			panel.endpointField.setEditable(false);
			panel.regionField.setEditable(false);
			panel.pricingField.setEditable(false);
			panel.saveButton.setEnabled(true);
		} finally {
			// This restore runs on every exit from the handler, including early returns and
			// failures; with previousSelection null it falls back to the first item, index 0.
			if (panel.previousSelection != null) {
				panel.regionSelector.setSelectedItem(panel.previousSelection);
			} else {
				panel.regionSelector.setSelectedIndex(0);
			}
			panel.regionSelector.updateUI();
			panel.regionSelector.validate();
		}
	}

	/**
	 * Saves the new region and endpoint in the config file, the pricing in
	 * the properties file and adds the region to the main window.
	 */
	static void saveButtonActionPerformed(AddRegionPanel panel,
			ActionEvent event) {
		// Region and endpoint are trimmed before they are compared and stored, but the price text
		// is kept as typed.
		String region = panel.regionField.getText().trim();
		String endpoint = panel.endpointField.getText().trim();
		String pricing = panel.pricingField.getText();
		AppLog.showStatus("Wait while saving your new region and endpoint...");
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// external entities are not resolved in the config file
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The config file path is Constants.selectedRegionLabel, the platform file separator
			// and Constants.sdbConfigPath joined; the same path is built again for saving and in
			// the error message.
			Document document = builder.parse(new File(
					Constants.selectedRegionLabel
							+ System.getProperty("file.separator")
							+ Constants.sdbConfigPath));
			// Only the first root element gets the new entry. If there is no root, nothing is
			// written to the file and the save stops.
			Node root = document.getElementsByTagName("root").item(0);
			if (root == null) {
				JOptionPane.showMessageDialog(panel,
						"Unable to add new region and endpoint as the config file has no root element.");
				AppLog.showStatus("Unable to add new region and endpoint.");
				return;
			}
			if (root != null) {
				// A duplicate is rejected if the endpoint is already mapped to any region, the
				// region is already a key, or the region is already in the name list; nothing is
				// written then.
				if (AppContext.sharedState.regionEndpoints.containsValue(endpoint)
						|| AppContext.sharedState.regionEndpoints
								.containsKey(region)
						|| AppContext.sharedState.regionNames.contains(region)) {
					JOptionPane
							.showMessageDialog(panel,
									"Provided 'Amazon SimpleDB Region' or 'Regional Endpoint' already added.");
					AppLog.showStatus("Provided 'Amazon SimpleDB Region' or 'Regional Endpoint' already added.");
					// On a duplicate the fields are unlocked and Save is disabled again, so the
					// user must edit the values and pass another test before saving.
					panel.endpointField.setEditable(true);
					panel.regionField.setEditable(true);
					panel.pricingField.setEditable(true);
					panel.saveButton.setEnabled(false);
					if (panel.previousSelection != null) {
						panel.regionSelector
								.setSelectedItem(panel.previousSelection);
					} else {
						panel.regionSelector.setSelectedIndex(0);
					}
					panel.regionSelector.updateUI();
					panel.regionSelector.validate();
					return;
				}
				// The new entry is an element of the form <Server Region="..." Endpoint="..."/>,
				// the same shape loadSavedRegions reads back.
				Element server = document.createElement("Server");
				Attr regionAttr = document.createAttribute("Region");
				regionAttr.setTextContent(region);
				Attr endpointAttr = document.createAttribute("Endpoint");
				endpointAttr.setTextContent(endpoint);
				server.setAttributeNode(regionAttr);
				server.setAttributeNode(endpointAttr);
				root.appendChild(server);
				SdbUtils.saveDocument(document,
						Constants.selectedRegionLabel
								+ System.getProperty("file.separator")
								+ Constants.sdbConfigPath);
			}
		} catch (Exception e) {
			// Every exception here is logged and ends the save silently, except a
			// FileNotFoundException or TransformerException whose text contains "access is
			// denied", which gets the permission message below.
			String errorText = e.toString();
			if (!(e instanceof FileNotFoundException)
					&& !(e instanceof TransformerException)
					|| !errorText.toLowerCase().contains("access is denied")) {
				AppLog.logError(
						"Exception occured while saving new region and endpoint. ",
						e);
				return;
			}
			// The message names the absolute path of the config file, so the user sees which file
			// must be made writable.
			String message = "<HTML><BODY><B>File access is denied. Unable to add new region and endpoint as you do not have permission to access the <br /> "
					+ new File(Constants.selectedRegionLabel
							+ System.getProperty("file.separator")
							+ Constants.sdbConfigPath).getAbsolutePath()
					+ " file.<br/>Make sure the file is not write protected.</B></BODY></HTML>";
			JOptionPane.showMessageDialog(
					(JDialog) WindowUtils.getParentWindow(panel.saveButton),
					message);
			return;
		}
		AppLog.showStatus("Provided 'Amazon SimpleDB Region' or 'Regional Endpoint' has been saved in config file for future reference.");
		AppLog.showStatus("Saving pricing in properties file.");
		// The price is stored under the endpoint as key; a failure here is logged but does not
		// undo the config entry already written or stop the region from being added below.
		try {
			SdbUtils.setHiddenProperty(endpoint, pricing);
			AppLog.showStatus("Saved pricing in properties file.");
		} catch (Exception e) {
			AppLog.showStatus("Unable to save pricing details. So AldeDex will use default value \"0.154\" for "
					+ endpoint + " endpoint.");
			AppLog.logError(
					"Exception occured while saving new endpoint and pricing into properties file. ",
					e);
		}
		// Shared state is updated only after the config file was written, so the in-memory lists
		// match what loadSavedRegions would read back.
		AppContext.sharedState.regionEndpoints.put(region, endpoint);
		int size = AppContext.sharedState.regionNames.size();
		// Inserting at index size is the same as appending, so the new name goes at the end of the
		// region list.
		AppContext.sharedState.regionNames.add(size, region);
		RegionEntry entry = new RegionEntry(region, true);
		AppContext.sharedState.mainWindow.regionEntries.add(entry);
		AppContext.sharedState.mainWindow.endpointCombo.addItem(region);
		// The new region goes after the known regions, just before the add-region entry that
		// stays last.
		int itemCount = panel.regionSelector.getItemCount();
		// With 6 items, for example, the region is inserted at index 5 and the item that was at
		// index 5 moves to index 6, keeping it last.
		panel.regionSelector.insertItemAt(region, itemCount - 1);
		panel.regionSelector.updateUI();
		panel.regionSelector.validate();
		// The parent panel and the main window are revalidated so the new region shows up before
		// the dialog is disposed.
		panel.parentPanel.updateUI();
		panel.parentPanel.validate();
		AppContext.sharedState.mainWindow.validate();
		((JDialog) WindowUtils.getParentWindow(panel)).dispose();
	}

	/**
	 * Puts the regions saved as <Server Region="..." Endpoint="..."/> in the config file back
	 * into the shared region map and list; called at start, before the main window lists the
	 * regions. A missing or unreadable file adds nothing.
	 */
	static void loadSavedRegions() {
		// The same path the save handler writes to is read here, so regions saved in an earlier
		// run come back.
		File config = new File(Constants.selectedRegionLabel
				+ System.getProperty("file.separator") + Constants.sdbConfigPath);
		if (!config.exists()) {
			return;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = factory.newDocumentBuilder().parse(config);
			// getElementsByTagName searches the whole document, so Server elements are picked up
			// at any depth, not only directly under root.
			org.w3c.dom.NodeList servers = document.getElementsByTagName("Server");
			for (int i = 0; i < servers.getLength(); i++) {
				Element server = (Element) servers.item(i);
				// A missing attribute yields an empty string from getAttribute, which the check
				// below skips.
				String region = server.getAttribute("Region").trim();
				String endpoint = server.getAttribute("Endpoint").trim();
				// For repeated region names the first Server element wins: two entries both named
				// X add only the first one's endpoint; endpoints themselves are not checked for
				// repeats here.
				if (region.equals("") || endpoint.equals("")
						|| AppContext.sharedState.regionNames.contains(region)) {
					continue;
				}
				// Each accepted entry is added to both the endpoint map and the name list, keeping
				// the two in step as the save handler does.
				AppContext.sharedState.regionEndpoints.put(region, endpoint);
				AppContext.sharedState.regionNames.add(region);
			}
		} catch (Exception e) {
			// Entries read before a parse or read failure stay in shared state; the failure is
			// only logged.
			AppLog.logError("Exception occured while reading the saved regions and endpoints. ", e);
		}
	}

	/**
	 * Closes the dialog and restores the previous region selection.
	 */
	static void cancelButtonActionPerformed(AddRegionPanel panel,
			ActionEvent event) {
		// The dialog is disposed before the status text is set; if dispose throws, the finally
		// block still restores the selector.
		try {
			AppLog.logAtLevel(
					"Clicked on Cancel button to cancel the add new region and endpoint. ",
					AppLog.debugLevel);
			((JDialog) WindowUtils.getParentWindow(panel)).dispose();
			AppLog.showStatus("Cancelled the request to add new region and endpoint.");
		} finally {
			// Unlike the test handler, cancel also refreshes the parent panel after restoring the
			// selection, falling back to index 0 when previousSelection is null.
			if (panel.previousSelection != null) {
				panel.regionSelector.setSelectedItem(panel.previousSelection);
			} else {
				panel.regionSelector.setSelectedIndex(0);
			}
			panel.regionSelector.updateUI();
			panel.regionSelector.validate();
			panel.parentPanel.updateUI();
			panel.parentPanel.validate();
		}
	}

}
