/*
 * Builds the form that exports a database query's fields into a domain. createPanel creates the
 * connection selector, region and domain combos, fetch size field, query area and a two-column
 * field table, then wires listeners that read and change this panel's package-visible fields. The
 * region combo is filled before the domain combo because loadDomains reads the selected region to
 * point the shared active service at its endpoint. When an upload starts, getAttributes reads the
 * checked rows and refills primaryKeys, and checkDomainExists makes sure the target domain exists,
 * creating it and adding it to the navigation tree when it is absent. Failures in these steps are
 * logged to the error logger and become null or false results.
 */
package com.aldedex.main;

import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTree;

/**
 * Panel for entering a database query and choosing the region and domain that
 * the selected table fields are uploaded to.
 */
public class DatabasePanel extends JXPanel {

	/**
	 * Used here only by findNode to report a failed node lookup.
	 */
	private static Logger infoLogger;

	/**
	 * Package-visible so the cancel listener and the upload thread log to the same error appender
	 * as this panel.
	 */
	static Logger errorLogger;

	/**
	 * When logging is switched on, the static block writes a file header through this logger's
	 * appender.
	 */
	static Logger debugLogger;

	JButton executeButton = null;

	private JLabel queryLabel = null;

	JLabel statusLabel = null;

	JTextArea queryArea = null;

	JTextField fetchSizeField = null;

	/**
	 * Root returned by createPanel; the upload thread also uses it as the parent of its message
	 * dialogs.
	 */
	public JPanel mainPanel = null;

	/**
	 * Column 0 holds the field check boxes and column 1 the primary-key flag; getAttributes reads
	 * both back through fieldsTable.
	 */
	DefaultTableModel fieldsModel = null;

	JButton uploadButton = null;

	private JLabel domainLabel = null;

	private JLabel regionLabel = null;

	JButton cancelButton = null;

	JXTable fieldsTable = null;

	private Box buttonBox = null;

	JComboBox regionCombo = null;

	JComboBox domainCombo = null;

	/**
	 * Cleared and refilled by every getAttributes call; the upload thread can then replace its
	 * contents with the field chosen in the advanced settings.
	 */
	Vector primaryKeys = new Vector();

	JDialog dialog = null;

	/**
	 * Starts as null, and while it stays null the upload thread skips the advanced settings
	 * entirely.
	 */
	AdvancedSettingsPanel uploadOptions = null;

	/**
	 * Domain of the tree node that was selected when createPanel ran; loadServers and loadDomains
	 * use it to preselect its region and its name.
	 */
	private Domain selectedDomain = null;

	/**
	 * Taken from the shared state in checkDomainExists just before findNode reads it.
	 */
	JXTree nodeTree;

	DatabaseSelectionPanel queryPanel;

	static {
		// Log names are set before the three loggers are created; each logger is named after this
		// class plus a suffix and gets its own appender.
		SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
		infoLogger = Logger.getLogger(DatabasePanel.class.getName() + "Info");
		InfoLogAppender infoLogAppender = new InfoLogAppender();
		infoLogger.addAppender(infoLogAppender);

		errorLogger = Logger.getLogger(DatabasePanel.class.getName() + "Error");
		ErrorLogAppender errorLogAppender = new ErrorLogAppender();
		errorLogger.addAppender(errorLogAppender);

		debugLogger = Logger.getLogger(DatabasePanel.class.getName() + "Debug");
		DebugLogAppender debugLogAppender = new DebugLogAppender();
		debugLogger.addAppender(debugLogAppender);

		// A logLevel of "on" or "true", in any letter case, writes the debug file header; any
		// other value leaves it out.
		if (SdbConfig.logLevel.equalsIgnoreCase("on")
				|| SdbConfig.logLevel.equalsIgnoreCase("true")) {
			SdbUtils.writeFileHeader(debugLogAppender);
		}
	}

	/**
	 * Returns true when domainName is already listed for the region or has just been created
	 * there; a new domain is also added under the region's tree node. Returns false when creation
	 * or the domain lookup fails, or when any exception is caught.
	 */
	public final boolean checkDomainExists(String region, String domainName) {
		try {
			new Vector();
			this.nodeTree = AppContext.sharedState.tree;
			SimpleDBManager service = AppContext.sharedState.mainWindow.activeService;
			Vector domains = null;
			String endpoint = null;
			if (AppContext.sharedState.regionEndpoints
					.containsKey(region)) {
				endpoint = (String) AppContext.sharedState.regionEndpoints
						.get(region);
			}

			// The service is pointed at the region's endpoint before listing, so both the listing
			// and any creation below apply to that region.
			service.sdb.setServer(endpoint);
			// A null listing is not treated as an error: the code goes on to createDomain.
			if ((domains = service.listDomains(true)) != null
					&& AppState.containsDomain(domains, domainName)) {
				return true;
			}

			if (!service.createDomain(domainName)) {
				return false;
			}

			ValueTreeNode regionNode = this.findNode(region);

			Domain domain;
			try {
				domain = service.sdb.getDomain(domainName);
			} catch (Exception ex) {
				return false;
			}

			regionNode.add(new ValueTreeNode(domainName, domain, false));
			// The tree node was added off the event thread, so the UI update is posted to the
			// event thread through UpdateUiTask.
			SwingUtilities.invokeLater(new UpdateUiTask(this));
			return true;
		} catch (Exception ex) {
			Object failure = ex;
			String stackTrace = SdbUtils.getStackTraceString(ex);
			errorLogger.error("Exception caught while checking domain existance before upload."
					+ ((Throwable) failure).getMessage()
					+ " Stacktrace "
					+ stackTrace
					+ " and the cause is " + ((Throwable) failure).getCause());
			return false;
		}
	}

	/**
	 * Searches only the root's direct children and compares their text with region ignoring case,
	 * so "US-EAST" matches a child shown as "us-east". Returns null when no child matches or when
	 * the tree cannot be read.
	 */
	private ValueTreeNode findNode(String region) {
		ValueTreeNode result;
		try {
			ValueTreeNode root = (ValueTreeNode) this.nodeTree.getModel()
					.getRoot();

			int childCount = root.getChildCount();
			for (int index = 0; index < childCount; ++index) {
				if (root.getChildAt(index).toString().equalsIgnoreCase(region)) {
					result = (ValueTreeNode) root.getChildAt(index);
					return result;
				}
			}

			result = null;
		} catch (Exception ex) {
			Object failure = ex;
			infoLogger.error("Exception while getting node for " + region
					+ " error " + ((Throwable) failure).toString());
			result = null;
		}

		return result;
	}

	/**
	 * Creates the components first and then lays them out into mainPanel, which it returns. A
	 * failure while creating components is logged and layout still goes on; a failure during
	 * layout returns null.
	 */
	public final JPanel createPanel() {
		try {
			DatabasePanel panel = this;

			try {
				ValueTreeNode selectedNode;
				// selectedDomain must be set before loadServers and loadDomains, which read it to
				// choose their default items.
				if ((selectedNode = (ValueTreeNode) AppContext.sharedState.tree
						.getLastSelectedPathComponent()) == null) {
					panel.selectedDomain = null;
				} else {
					panel.selectedDomain = (Domain) selectedNode.getValue();
				}

				panel.regionLabel = new JLabel("Region End Point");
				panel.regionCombo = new JComboBox();
				// loadServers must run before loadDomains, because loadDomains reads the selected
				// region.
				panel.loadServers();
				// The listener is added only after the combo is filled, so filling it does not
				// call loadDomains before domainCombo exists.
				panel.regionCombo.addActionListener(new RegionSelectListener(
						panel));
				panel.domainLabel = new JLabel("Domain name");
				panel.domainCombo = new JComboBox();
				panel.loadDomains();
				panel.fetchSizeField = new JTextField();
				panel.fetchSizeField.addKeyListener(new DigitsOnlyKeyListener(panel));
				panel.queryLabel = new JLabel("Query");
				panel.statusLabel = new JLabel();
				panel.statusLabel.setForeground(Color.BLUE);
				panel.statusLabel.setFont(new Font("Arial", 1, 12));
				panel.queryArea = new JTextArea();
				panel.queryArea.addFocusListener(new QueryFocusListener(panel));
				panel.executeButton = new JButton();
				panel.executeButton.setText("Execute");
				panel.buttonBox = Box.createHorizontalBox();
				panel.buttonBox.add(Box.createHorizontalStrut(50));
				panel.buttonBox.add(Box.createHorizontalStrut(10));
				panel.buttonBox.add(panel.executeButton);
				panel.buttonBox.add(Box.createHorizontalStrut(10));
				panel.cancelButton = new JButton();
				panel.cancelButton.setText("Cancel");
				panel.uploadButton = new JButton();
				panel.uploadButton.setText("Upload");
				panel.uploadButton.setEnabled(false);
				panel.uploadButton.addActionListener(new UploadClickListener(
						panel));
				panel.cancelButton.addActionListener(new CancelClickListener(
						panel));
				panel.executeButton.addActionListener(new ExecuteButtonListener(
						panel));
			} catch (Exception ex) {
				Object failure = ex;
				String stackTrace = SdbUtils.getStackTraceString(ex);
				errorLogger.error("Exception caught in initComponents of DatabasPanel "
						+ ((Throwable) failure).getMessage()
						+ " Stacktrace "
						+ stackTrace
						+ " and the cause is " + ((Throwable) failure).getCause());
			}

			this.mainPanel = new JPanel();
			JPanel formPanel = new JPanel();
			this.mainPanel.setLayout(new BorderLayout());
			formPanel.setBorder(BorderFactory.createTitledBorder(""));
			formPanel.setLayout(new GridBagLayout());
			GridBagConstraints constraints;
			(constraints = new GridBagConstraints()).anchor = 11;
			constraints.gridwidth = 0;
			constraints.fill = 2;
			this.queryPanel = new DatabaseSelectionPanel();
			// The tip thread starts only when the selector has a saved-connection list and that
			// list is empty; a null list shows no tip.
			if (queryPanel.savedConnectionNames != null && queryPanel.savedConnectionNames.isEmpty()) {
				ConnectTipThread connectTipThread = new ConnectTipThread(this);
				connectTipThread.start();
			}

			formPanel.add(this.queryPanel, constraints);
			// Each row pairs a label with gridwidth 1 and weightx 0 with a field that ends the
			// row, so labels keep their natural width.
			constraints.gridwidth = 1;
			constraints.insets = new Insets(4, 5, 4, 0);
			constraints.weightx = 0.0D;
			formPanel.add(this.regionLabel, constraints);
			constraints.insets = new Insets(4, 11, 4, 10);
			constraints.gridwidth = 0;
			// Before layout getWidth returns 0, so this preferred size fixes only the height, at
			// 25 pixels.
			this.regionCombo.setPreferredSize(new Dimension(this.regionCombo
					.getWidth(), 25));
			formPanel.add(this.regionCombo, constraints);
			this.domainCombo.setPreferredSize(new Dimension(this.domainCombo
					.getWidth(), 25));
			formPanel.add(this.domainCombo, constraints);
			constraints.gridwidth = 1;
			constraints.insets = new Insets(4, 5, 4, 10);
			formPanel.add(this.domainLabel, constraints);
			constraints.gridwidth = 0;
			constraints.insets = new Insets(4, 11, 4, 10);
			// weightx 1 lets the fields in the rows that follow take the spare width.
			constraints.weightx = 1.0D;
			this.domainCombo.setPreferredSize(new Dimension(this.domainCombo
					.getWidth(), 25));
			formPanel.add(this.domainCombo, constraints);
			constraints.gridwidth = 1;
			constraints.insets = new Insets(4, 5, 4, 0);
			constraints.weightx = 0.0D;
			formPanel.add(new JLabel("Query Fetch Size"), constraints);
			constraints.insets = new Insets(4, 11, 4, 10);
			constraints.gridwidth = 0;
			constraints.weightx = 1.0D;
			this.fetchSizeField.setPreferredSize(new Dimension(
					this.fetchSizeField.getWidth(), 25));
			formPanel.add(this.fetchSizeField, constraints);
			constraints.gridwidth = 1;
			constraints.insets = new Insets(4, 5, 4, 0);
			constraints.weightx = 0.0D;
			formPanel.add(this.queryLabel, constraints);
			constraints.insets = new Insets(4, 11, 4, 10);
			constraints.gridwidth = 0;
			JScrollPane queryScroll;
			SdbUtils.setComponentSize(queryScroll = new JScrollPane(this.queryArea),
					new Dimension(80, 60));
			this.queryArea.setLineWrap(true);
			formPanel.add(queryScroll, constraints);
			constraints.gridwidth = 2;
			constraints.insets = new Insets(2, 5, 5, 0);
			constraints.weightx = 0.0D;
			formPanel.add(this.statusLabel, constraints);
			// gridy -1 is RELATIVE and anchor 20 is PAGE_END, so the Execute box is placed below
			// the status label at the bottom of its cell.
			constraints.gridy = -1;
			constraints.insets = new Insets(2, 5, 2, 10);
			constraints.weightx = 0.0D;
			constraints.fill = 2;
			constraints.anchor = 20;
			Box executeBox;
			(executeBox = Box.createHorizontalBox()).add(Box.createVerticalStrut(25));
			executeBox.add(this.buttonBox);
			formPanel.add(executeBox, constraints);
			this.fieldsModel = new DefaultTableModel();
			this.fieldsModel.addColumn("Database Fields");
			this.fieldsModel.addColumn("Primary key");
			this.fieldsTable = new JXTable(this.fieldsModel);
			this.fieldsTable.setEditable(false);
			// One renderer instance serves both table columns.
			CheckBoxCellRenderer renderer = new CheckBoxCellRenderer(this);
			this.fieldsTable.getColumn("Database Fields")
					.setCellRenderer(renderer);
			this.fieldsTable.getColumn("Primary key").setCellRenderer(renderer);
			JScrollPane tableScroll;
			SdbUtils.setComponentSize(tableScroll = new JScrollPane(this.fieldsTable),
					new Dimension(200, 150));
			this.fieldsTable.addMouseListener(new PrimaryKeyToggleListener(
					this));
			JPanel tablePanel;
			(tablePanel = new JPanel()).setLayout(new BorderLayout());
			Box actionBox = Box.createHorizontalBox();
			tablePanel.add(new JLabel(" "), "North");
			tablePanel.add(tableScroll, "Center");
			JLabel advanceLabel;
			(advanceLabel = new JLabel("Advance Settings"))
					.setForeground(Color.BLUE);
			advanceLabel.setFont(new Font("Arial", Font.BOLD, 12));
			advanceLabel.addMouseListener(new AdvanceSettingsListener(this));
			actionBox.add(Box.createHorizontalStrut(5));
			actionBox.add(advanceLabel);
			actionBox.add(Box.createGlue());
			actionBox.add(Box.createHorizontalStrut(165));
			actionBox.add(this.uploadButton);
			actionBox.add(Box.createHorizontalStrut(10));
			actionBox.add(this.cancelButton);
			actionBox.add(Box.createVerticalStrut(35));
			tablePanel.add(actionBox, "South");
			this.mainPanel.add(formPanel, "North");
			this.mainPanel.add(tablePanel, "Center");
			return this.mainPanel;
		} catch (Exception ex) {
			Object failure = ex;
			String stackTrace = SdbUtils.getStackTraceString(ex);
			errorLogger.error("Exception caught in initDBIndexerPanel of DatabasPanel "
					+ ((Throwable) failure).getMessage()
					+ " Stacktrace "
					+ stackTrace
					+ " and the cause is " + ((Throwable) failure).getCause());
			return null;
		}
	}

	/**
	 * Returns the fields selected in the database field table for uploading
	 * and collects the selected primary key fields.
	 * 
	 * @return Vector
	 */
	public final Vector getAttributes() {
		Vector attributes = new Vector();
		// primaryKeys is cleared before any read, so after each call it holds only keys from this
		// pass, even when the method returns early or fails.
		this.primaryKeys.clear();

		try {
			SdbUtils.logDebug("Enter in getAttributes");
			JCheckBox checkBox = null;
			String primaryKeyValue = null;
			int rowCount;
			// An empty table gives an empty vector, not null.
			if ((rowCount = this.fieldsModel.getRowCount()) == 0) {
				return attributes;
			}

			// A checked row adds its check box text to attributes, and also to primaryKeys when
			// column 1 reads "true" in any case. For example, a checked "id" row whose flag is
			// true lands in both vectors, while an unchecked row lands in neither.
			for (int row = 0; row < rowCount; ++row) {
				try {
					// Resetting checkBox for each row makes a failed read skip that row instead of
					// reusing the previous row's box.
					checkBox = null;
					checkBox = (JCheckBox) this.fieldsTable.getValueAt(row, 0);
				} catch (ArrayIndexOutOfBoundsException ex) {
					SdbUtils.logDebug("The exception caught while getting value of field after click on upload "
							+ ex.getMessage());
				}

				if (checkBox == null) {
					;
				} else {
					try {
						// Reset for the same reason, so a failed read cannot carry an earlier
						// row's flag forward.
						primaryKeyValue = null;
						primaryKeyValue = String.valueOf(this.fieldsTable.getValueAt(row,
								1));
					} catch (ArrayIndexOutOfBoundsException ex) {
						SdbUtils.logDebug("The exception caught while getting value of field after click on upload "
								+ ex.getMessage());
					}

					if (primaryKeyValue == null
							|| !primaryKeyValue.equalsIgnoreCase("true")
							|| !checkBox.isSelected()) {
						;
					} else {
						this.primaryKeys.add(checkBox.getText());
					}

					if (checkBox.isSelected()) {
						attributes.add(checkBox.getText());
					}
				}
			}

			return attributes;
		} catch (RuntimeException ex) {
			Object failure = ex;
			String stackTrace = SdbUtils.getStackTraceString(ex);
			errorLogger.error("Exception caught in getAttributes of DatabasPanel "
					+ ((Throwable) failure).getMessage()
					+ " Stacktrace "
					+ stackTrace
					+ " and the cause is " + ((Throwable) failure).getCause());
			// Unlike the empty result above, failure returns null; the upload thread treats both
			// as nothing selected.
			return null;
		}
	}

	/**
	 * Fills the region combo from the shared regionNames list. If a domain was preselected, it
	 * then selects the first region found whose endpoint equals that domain's server, ignoring
	 * case.
	 */
	private void loadServers() {
		this.regionCombo.removeAllItems();

		for (int index = 0; index < AppContext.sharedState.regionNames
				.size(); ++index) {
			this.regionCombo
					.addItem(AppContext.sharedState.regionNames
							.get(index));
		}

		if (this.selectedDomain != null) {
			String server = this.selectedDomain.getServer();
			Enumeration regions = AppContext.sharedState.regionEndpoints
					.keys();

			while (regions.hasMoreElements()) {
				String region = (String) regions.nextElement();
				String endpoint;
				if ((endpoint = (String) AppContext.sharedState.regionEndpoints
						.get(region)).equalsIgnoreCase(server)) {
					this.regionCombo.setSelectedItem(region);
					break;
				}
			}

		}
	}

	/**
	 * Fills the domain combo with the domains of the selected region.
	 */
	public final void loadDomains() {
		// Points the shared active service at the selected region's endpoint before listing
		// domains, which changes the server that the service uses for every caller.
		this.domainCombo.removeAllItems();
		String region = (String) this.regionCombo.getSelectedItem();
		String endpoint = (String) AppContext.sharedState.regionEndpoints
				.get(region);
		AppContext.sharedState.mainWindow.activeService.sdb
				.setServer(endpoint);
		Vector domains = AppContext.sharedState.mainWindow.activeService
				.listDomains(true);
		ValueTreeNode selectedNode;
		String selectedName = (selectedNode = (ValueTreeNode) AppContext.sharedState.tree
				.getLastSelectedPathComponent()) != null
				&& selectedNode.getValue() != null ? ((Domain) selectedNode.getValue())
				.getName() : "";
		Vector domainNames = new Vector();
		// A null listing leaves the domain combo empty.
		if (domains != null) {
			int size = domains.size();

			for (int index = 0; index < size; ++index) {
				Domain domain = (Domain) domains.get(index);
				domainNames.add(domain.getName());
			}

			for (size = 0; size < domainNames.size(); ++size) {
				this.domainCombo.addItem(domainNames.elementAt(size));
			}

			// A non-editable JComboBox ignores setSelectedItem for a value that is not in its
			// list, so the preselected name takes effect only when that domain is listed.
			if (this.selectedDomain != null) {
				selectedName = this.selectedDomain.getName();
				this.domainCombo.setSelectedItem(selectedName);
			}
		}
	}
}
