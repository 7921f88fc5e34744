/*
 * Shows a dialog form for creating a domain in a chosen region and, after a successful create
 * call, inserts the new domain into the main window's domain tree. The constructor builds the
 * layout, fills the region list, and preselects a region from the tree selection or the config
 * file. Create hands the panel to a CreateDomainThread; createDomain validates the name and runs
 * domainExists, which also points the service at the chosen region's endpoint and records
 * selectedRegion, then creates the domain and updates the tree. A name clash reveals the hidden
 * suggestion panel, whose checkbox swaps the field between the suggestion and the last typed name.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.aldedex.main.export.DomainCsvExporter;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

import net.solrovex.log.AppLog;
import net.solrovex.support.BrowserLauncher;

import org.jdesktop.swingx.JXHyperlink;

public final class CreateDomainPanel extends JPanel
{
	private JButton				cancelButton;
	/**
	 * Besides starting creation, this button is the anchor used to find the parent dialog for
	 * messages, resizing and closing.
	 */
	public JButton				createButton;
	private JXHyperlink			helpLink;
	private JComboBox<String>	regionBox;
	JCheckBox					suggestCheckBox;
	private JLabel				domainLabel;
	private JLabel				locationLabel;
	private JPanel				buttonPanel;
	private JPanel				domainPanel;
	private JPanel				suggestionPanel;
	private JPanel				rulesPanel;
	private JScrollPane			noteScroll;
	private JScrollPane			resultScroll;
	private JTextArea			rulesArea;
	/**
	 * domainField, suggestedField and suggestCheckBox are package-visible so SuggestedNameListener
	 * can copy text between them.
	 */
	JTextField					domainField;
	private JTextArea			errorArea;
	JTextField					suggestedField;
	/**
	 * Holds the last typed name that passed the empty check; SuggestedNameListener restores it
	 * into domainField when the suggestion box is cleared. It stays empty until createDomain runs.
	 */
	String						domainName			= "";
	/**
	 * region holds the constructor's preselected region; serverUrl and selectedRegion are set by
	 * domainExists, and createDomain later uses selectedRegion to find the tree node for the new
	 * domain.
	 */
	private String				region, serverUrl, selectedRegion;

	@SuppressWarnings("unchecked")
	public CreateDomainPanel()
	{
		String selectedText = null;
		domainPanel = new JPanel();
		domainLabel = new JLabel();
		domainField = new JTextField();
		locationLabel = new JLabel();
		regionBox = new JComboBox();
		suggestionPanel = new JPanel();
		resultScroll = new JScrollPane();
		errorArea = new JTextArea();
		suggestedField = new JTextField();
		suggestCheckBox = new JCheckBox();
		rulesPanel = new JPanel();
		noteScroll = new JScrollPane();
		rulesArea = new JTextArea();
		buttonPanel = new JPanel();
		helpLink = new JXHyperlink();
		createButton = new JButton();
		cancelButton = new JButton();

		setLayout(new GridBagLayout());

		domainPanel.setBorder(BorderFactory.createTitledBorder(""));
		domainPanel.setLayout(new GridBagLayout());

		domainLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		domainLabel.setText("Domain Name");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(7, 7, 4, 7);
		domainPanel.add(domainLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(7, 7, 4, 7);
		domainPanel.add(domainField, gridBagConstraints);

		locationLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		locationLabel.setText("Location");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(4, 7, 7, 7);
		domainPanel.add(locationLabel, gridBagConstraints);

		regionBox.setMinimumSize(new Dimension(230, 23));
		regionBox.setPreferredSize(new Dimension(230, 23));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(4, 7, 7, 7);
		domainPanel.add(regionBox, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(7, 7, 4, 7);
		add(domainPanel, gridBagConstraints);

		suggestionPanel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), Color.RED));
		suggestionPanel.setMinimumSize(new Dimension(162, 30));
		suggestionPanel.setOpaque(false);
		suggestionPanel.setPreferredSize(new Dimension(186, 30));
		suggestionPanel.setRequestFocusEnabled(false);
		suggestionPanel.setLayout(new GridBagLayout());

		resultScroll.setBorder(null);
		errorArea.setColumns(20);
		errorArea.setEditable(false);
		errorArea.setForeground(new Color(255, 0, 51));
		errorArea.setLineWrap(true);
		errorArea.setRows(2);
		errorArea.setWrapStyleWord(true);
		errorArea.setMinimumSize(new Dimension(100, 20));
		errorArea.setOpaque(false);
		errorArea.setPreferredSize(new Dimension(160, 20));
		resultScroll.setViewportView(errorArea);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(4, 7, 4, 7);
		suggestionPanel.add(resultScroll, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(7, 4, 4, 7);
		suggestionPanel.add(suggestedField, gridBagConstraints);

		suggestCheckBox.setFont(new Font("Tahoma", Font.BOLD, 11));
		suggestCheckBox.setText("Suggested Name");
		suggestCheckBox.addActionListener(new SuggestedNameListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 7, 0, 0);
		suggestionPanel.add(suggestCheckBox, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(3, 6, 3, 6);
		add(suggestionPanel, gridBagConstraints);

		rulesPanel.setBorder(BorderFactory.createTitledBorder(""));
		rulesPanel.setMinimumSize(new Dimension(620, 45));
		rulesPanel.setOpaque(false);
		rulesPanel.setPreferredSize(new Dimension(620, 45));
		rulesPanel.setLayout(new GridBagLayout());

		noteScroll.setBorder(null);
		noteScroll.setPreferredSize(new Dimension(160, 50));

		rulesArea.setColumns(20);
		rulesArea.setEditable(false);
		rulesArea.setRows(5);
		rulesArea.setText("- Domain names can only contain lowercase letters, uppercase letters, \n   numbers, periods (.), underscores (_), and dashes (-)\n- Must start with a number or letter\n- Must be between 3 and 255 characters long\n");
		rulesArea.setAutoscrolls(false);
		rulesArea.setFocusable(false);
		rulesArea.setMinimumSize(new Dimension(160, 45));
		rulesArea.setOpaque(false);
		rulesArea.setPreferredSize(new Dimension(160, 45));
		rulesArea.setSelectionColor(new Color(255, 255, 255));
		noteScroll.setViewportView(rulesArea);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(4, 7, 4, 7);
		rulesPanel.add(noteScroll, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(4, 7, 4, 7);
		add(rulesPanel, gridBagConstraints);

		buttonPanel.setLayout(new GridBagLayout());

		helpLink.setText("Help");
		helpLink.setFocusPainted(false);
		helpLink.setFocusable(false);
		helpLink.addActionListener(new CreateDomainHelpListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(0, 7, 0, 0);
		buttonPanel.add(helpLink, gridBagConstraints);

		createButton.setText("Create Domain");
		createButton.addActionListener(new StartCreateDomainListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(4, 7, 0, 4);
		buttonPanel.add(createButton, gridBagConstraints);

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new CreateDomainCancelListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(4, 4, 0, 0);
		buttonPanel.add(cancelButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(4, 7, 4, 7);
		add(buttonPanel, gridBagConstraints);

		// Read-only, so the suggestion reaches domainField only through the checkbox.
		suggestedField.setEditable(false);

		// Arrays.copyOf with String[].class turns the Object array into a String array for the
		// combo box; a non-String entry would throw ArrayStoreException outside the try below.
		String[] regions = Arrays.copyOf(AppContext.sharedState.regionNames.toArray(), AppContext.sharedState.regionNames.toArray().length, String[].class);
		for (String region : regions)
			regionBox.addItem(region);

		try
		{
			String xmlTagName = "Region";
			String path = Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath;
			TreePath selectionPath = AppContext.sharedState.mainWindow.domainTree.getSelectionPath();
			// With no tree selection the region comes from the Region tag of the config file. With
			// a selection, the node's label is used only if it is a known region name, so a
			// selected domain node falls back to the config tag.
			if (selectionPath == null)
				this.region = SdbUtils.readXmlTag(path, xmlTagName);
			else
			{
				selectedText = selectionPath.getLastPathComponent().toString();
				this.region = selectedText;
				if (!AppContext.sharedState.regionNames.contains(this.region))
					this.region = SdbUtils.readXmlTag(path, xmlTagName);
			}
		}
		catch (Exception ex)
		{
			// On failure region stays null for a fresh panel, so nothing is preselected below and
			// the combo box keeps the first item added.
			AppLog.logAtLevel("Exception while getting the value of region tag from AldeDex config", SdbConfig.logLevel);
		}

		// For a non-editable combo box, setSelectedItem with a name not in the list leaves the
		// current selection unchanged.
		if (this.region != null && !this.region.equalsIgnoreCase(""))
		{
			regionBox.setSelectedItem(this.region);
		}

		// When the domain list node is selected, the selection is cleared. When a node carrying a
		// non-null value is selected, its parent node becomes the selection instead.
		if (AppContext.sharedState.mainWindow.domainTree.getLastSelectedPathComponent() != null)
		{
			if (AppContext.sharedState.mainWindow.domainTree.getLastSelectedPathComponent().toString().contains("List of Domains"))
			{
				AppContext.sharedState.mainWindow.domainTree.setSelectionPath(null);
			}
			else
			{
				ValueTreeNode selectedNode = (ValueTreeNode) AppContext.sharedState.mainWindow.domainTree.getLastSelectedPathComponent();
				if (selectedNode.getValue() != null)
				{
					AppContext.sharedState.mainWindow.domainTree.setSelectionPath(new TreePath(((ValueTreeNode) selectedNode.getParent()).getPath()));
				}
			}
		}
		// Stays hidden until createDomain finds a name clash; resizeDialog then makes room for it.
		suggestionPanel.setVisible(false);
	}

	/**
	 * Returns true only when the service reports a successful create; validation failures, a clash
	 * and any exception all return false. It runs from the creation thread, shows its own
	 * messages, and reads domainField, regionBox and the domain tree shared with the main window.
	 */
	final boolean createDomain()
	{
		boolean status = false;
		Exception ex = null;
		try
		{
			String domainName = "";

			AppLog.logNotice("Create Domain is invoked");
			// Unticks the suggestion box so a later tick copies the new suggestion, and disables
			// Create while this attempt runs.
			suggestCheckBox.setSelected(false);
			createButton.setEnabled(false);
			domainName = domainField.getText().trim();
			if (domainName.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(((Dialog) SdbUtils.findParentDialog(createButton)), "Specify a Domain name to create Domain.", "Create Domain", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// This is saved before the length check, so even a rejected name like "ab" is what
			// SuggestedNameListener restores.
			this.domainName = domainName;
			// The bounds are inclusive: names of 3 and 255 characters pass, while names of 2 and
			// 256 characters fail.
			if (domainName.length() > 255 || domainName.length() < 3)
			{
				JOptionPane.showMessageDialog(((Dialog) SdbUtils.findParentDialog(createButton)), "Domain name should be 3 to 255 characters long");
				return false;
			}
			else if (domainExists(domainName))
			{
				// Reached when domainExists found the name in the selected region, ignoring case;
				// the message is followed by a suggested alternative.
				JOptionPane.showMessageDialog(((Dialog) SdbUtils.findParentDialog(createButton)), "Domain " + domainName + " already exists");
				try
				{
					String domain = domainField.getText().trim();
					// Removes every character other than ASCII letters, digits, underscore, dot
					// and dash, then the next steps append the current date as yyyyMMdd; for
					// example, "my domain!" becomes "mydomain" followed by eight digits.
					domain = domain.replaceAll("[^\\w.-]", "");
					errorArea.setText("Domain '" + domainField.getText().trim() + "' already exists. Suggested name by SDB Explorer:");
					domain = domain + DomainCsvExporter.formatCurrentDate("yyyyMMdd");
					suggestedField.setText(domain);
					suggestionPanel.setVisible(true);
					// Enlarges and re-centres the dialog so the now visible suggestion panel fits.
					resizeDialog(600, 450);
					return false;
				}
				catch (Exception e)
				{
					AppLog.logError("Exception while getting new name with date if already exist open", e);
					return false;
				}
			}
			else if (status = AppContext.sharedState.mainWindow.activeService.createDomain(domainName))
			{
				// status already holds true from the assignment in the condition, and it remains
				// the return value unless a later step throws.
				JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(createButton), "Domain has been created successfully.");
				AppLog.showStatus("Domain has been Created");

				// Uses the selectedRegion recorded by domainExists, so the node found belongs to
				// the region the domain was created in, not necessarily to the tree selection.
				ValueTreeNode parentNode = AppContext.sharedState.mainWindow.findDomainNode(selectedRegion);
				ValueTreeNode childNode = null;
				Domain d = null;

				try
				{
					// A failed lookup is only logged, and the tree node is still built, with a
					// null value.
					d = AppContext.sharedState.mainWindow.activeService.sdb.getDomain(domainName);
				}
				catch (Exception ex1)
				{
					AppLog.logAtLevel("Exception while getting domain.", SdbConfig.logLevel);
				}
				childNode = new ValueTreeNode(domainName, d, false);
				// A region node with no children is reloaded through TreeLoader, and childNode is
				// not added directly. Otherwise the node is appended and the region path expanded.
				if (parentNode.getChildCount() == 0)
				{
					TreeLoader.startTreeLoad(AppContext.sharedState.mainWindow.domainTreeRoot, parentNode);
				}
				else
				{
					parentNode.add(childNode);
					AppContext.sharedState.mainWindow.domainTree.expandPath(new TreePath(parentNode.getPath()));
				}
				// Queued on the event thread, TreeRefreshTask calls updateUI on the domain tree so
				// the changed nodes are redrawn.
				SwingUtilities.invokeLater(new TreeRefreshTask(this));
			}
		}
		catch (Exception e)
		{
			ex = e;
			SdbUtils.getStackTraceString(ex);
			// On any exception from the steps above the method reports false.
			status = false;
		}
		return status;
	}

	/**
	 * Sizes the parent dialog, re-centres it and lets the user resize it; failures such as a
	 * missing dialog parent are only logged.
	 */
	private void resizeDialog(int width, int height)
	{
		try
		{
			JDialog d = (JDialog) SdbUtils.findParentDialog(createButton);
			d.setPreferredSize(new Dimension(600, 450));
			d.pack();
			// The centre is computed from the packed size, so pack must run first; the result is
			// then read back from SdbUtils.centerX and centerY.
			SdbUtils.computeCentreLocation(d.getWidth(), d.getHeight());
			d.setLocation(SdbUtils.centerX, SdbUtils.centerY);
			d.setResizable(true);
			validate();
			repaint();
		}
		catch (Exception e)
		{
			AppLog.logError("Exception while resizing dialog", e);
		}
	}

	/**
	 * Points the service at the selected region's endpoint, lists its domains and reports whether
	 * any has the given name ignoring case, so "Orders" matches an existing "orders". A region
	 * without an endpoint entry sets an empty server URL. Errors are logged and yield false, so
	 * creation then goes ahead.
	 */
	private boolean domainExists(String domain)
	{
		Vector<Domain> domains = null;
		try
		{
			serverUrl = "";
			// Stored in the field because createDomain reuses it after a successful create to find
			// the region's tree node.
			selectedRegion = (String) regionBox.getSelectedItem();
			if (AppContext.sharedState.regionEndpoints.containsKey(selectedRegion))
			{
				serverUrl = (String) AppContext.sharedState.regionEndpoints.get(selectedRegion);
			}
			AppContext.sharedState.mainWindow.activeService.sdb.setServer(serverUrl);
			domains = AppContext.sharedState.mainWindow.activeService.listDomains(true);
			int domainCount = domains.size();
			for (int i = 0; i < domainCount; i++)
			{
				Domain d = (Domain) domains.elementAt(i);
				if (d.getName().equalsIgnoreCase(domain))
				{
					return true;
				}
			}
		}
		catch (Exception e)
		{
			AppLog.logError("CreateDomain: return unsuccessfully from getDetails()", e);
			return false;
		}
		return false;
	}

	/**
	 * Opens the online create-domain guide in the system browser; failures are only logged.
	 */
	static void openHelp(CreateDomainPanel panel, ActionEvent event)
	{
		try
		{
			BrowserLauncher.openUrl("http://www.product-docs.example/documentation/simpledb--how-to-create-domain-and-attributes-in-amazon-simpledb.html");
		}
		catch (Exception e)
		{
			AppLog.logError("Exception while Open Create Domain URL", e);
		}
	}

	// Domain creation runs on its own thread to keep the dialog responsive
	static void startCreateDomain(CreateDomainPanel panel, ActionEvent event)
	{
		try
		{
			// start returns at once; this catch sees only failures to build or start the thread,
			// not errors raised inside it.
			CreateDomainThread thread = new CreateDomainThread(panel);
			thread.start();
		}
		catch (Exception e)
		{
			AppLog.logError("Exception while creating domain action perform ", e);
		}
	}

	static void closeDialog(CreateDomainPanel panel, ActionEvent event)
	{
		try
		{
			// Locates the enclosing dialog through createButton and disposes it without creating
			// anything.
			JDialog dialog = (JDialog) SdbUtils.findParentDialog(panel.createButton);
			dialog.dispose();
		}
		catch (Exception e)
		{
			AppLog.logError("Ignoring Exception while showing create domain panel in dialog ", e);
		}
	}
}
