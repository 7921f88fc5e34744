package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.cymelia.amazonws.sdb.Domain;
import com.cymelia.amazonws.sdb.Item;
import com.cymelia.amazonws.sdb.ItemAttribute;
import com.cymelia.amazonws.sdb.ListDomainsResult;
import com.cymelia.amazonws.sdb.QueryWithAttributesResult;
import com.cymelia.amazonws.sdb.SDBException;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import lombok.SneakyThrows;


/**
 * The SimpleDB session of the logged-in keys: domain listing and maintenance, and the item
 * listing that fills the main window's result grid.
 */
public class SimpleDBManager {

	/** typica connection; service is the same object. */
	public com.cymelia.amazonws.sdb.SimpleDB sdb = null;
	public com.cymelia.amazonws.sdb.SimpleDB service = null;

	/** attribute columns of the current listing, in grid order after the four fixed columns */
	private Vector<String> attributeColumns = new Vector<String>();

	private static final ImageIcon ITEM_ICON = loadIcon();

	public SimpleDBManager(String accessKey, String secretKey, boolean secure, String host, int port) {
		sdb = new com.cymelia.amazonws.sdb.SimpleDB(accessKey, secretKey, secure, host, port);
		service = sdb;
		refresh();
	}

	private static ImageIcon loadIcon() {
		URL url = SimpleDBManager.class.getResource("/images/chambalsdblogo16.png");
		return url == null ? null : new ImageIcon(url);
	}

	/**
	 * Checks the keys with a domain listing on the configured endpoint; a refused key throws.
	 */
	public boolean authenticate() throws SDBException {
		listDomains(false);
		return true;
	}

	/**
	 * Domains of the endpoint set on sdb, read from the service each time (the endpoint changes
	 * between calls). A service error is thrown unchanged.
	 */
	@SneakyThrows
	public Vector listDomains(boolean refresh) {
		Vector list = new Vector();
		String token = null;
		do {
			ListDomainsResult result = sdb.listDomains(token);
			list.addAll(result.getDomainList());
			token = result.getNextToken();
		} while (token != null);
		return list;
	}

	@SneakyThrows
	public Domain getDomain(String name) {
		return sdb.getDomain(name);
	}

	@SneakyThrows
	public boolean createDomain(String name) {
		sdb.createDomain(name);
		return true;
	}

	@SneakyThrows
	public boolean deleteDomain(Domain domain) {
		sdb.deleteDomain(domain);
		return true;
	}

	/** Re-applies the proxy settings of SdbConfig to the connection. */
	public void refresh() {
		if ("false".equalsIgnoreCase(SdbConfig.noProxy) && SdbConfig.proxyHost != null
				&& !SdbConfig.proxyHost.equals("")) {
			if ("true".equalsIgnoreCase(SdbConfig.proxyAuthentication)) {
				sdb.setProxyValues(SdbConfig.proxyHost, SdbConfig.proxyPort, SdbConfig.proxyUserName,
						SdbConfig.proxyPassword, SdbConfig.proxyDomain);
			} else {
				sdb.setProxyValues(SdbConfig.proxyHost, SdbConfig.proxyPort);
			}
		} else {
			sdb.setProxyValues(null, -1);
		}
	}

	/** The program's connectivity check (SdbUtils). */
	public static boolean checkInternetConnection() {
		return SdbUtils.checkInternetConnection();
	}

	/** Starts a new listing: the grid loses its rows and attribute columns. */
	public void beginListing() {
		attributeColumns.clear();
		AppContext.sharedState.mainWindow.hasNextResults = false;
		AppContext.sharedState.nextToken = null;
		DefaultTableModel model = getCurrentTable();
		model.setRowCount(0);
		model.setColumnIdentifiers(new Object[] { "", "", "Status", "itemName()" });
	}

	/**
	 * Lists the items of the query (when query is empty, all items of the domain, Max results a page) into the grid,
	 * starting at nextToken, and keeps the token of the next page in sharedState.nextToken.
	 */
	public boolean listAttributes(Domain domain, String query, String nextToken) throws SDBException {
		if (query == null || query.trim().equals("")) {
			query = "select * from `" + domain.getName() + "` limit " + AppContext.sharedState.mainWindow.maxResultsField.getText().trim();
		}
		QueryWithAttributesResult result = domain.selectItems(query, nextToken);
		// the charges of this query at the price saved for the domain's endpoint
		AppContext.sharedState.mainWindow.currentChargeLabel.setText(String.valueOf(
				SdbUtils.calculateCharges(Double.parseDouble(result.getBoxUsage()), domain.getServer())));
		AppContext.sharedState.nextToken = result.getNextToken();
		AppContext.sharedState.mainWindow.hasNextResults = result.getNextToken() != null;
		DefaultTableModel model = getCurrentTable();
		if (model.getColumnCount() < 4) {
			beginListing();
		}
		String separator = AppContext.sharedState.mainWindow.separatorField.getText();
		if (separator == null || separator.equals("")) {
			separator = "|";
		}
		Map<String, List<ItemAttribute>> items = result.getItems();
		for (Iterator<String> it = items.keySet().iterator(); it.hasNext();) {
			for (ItemAttribute attribute : items.get(it.next())) {
				if (!attributeColumns.contains(attribute.getName())) {
					attributeColumns.add(attribute.getName());
					model.addColumn(attribute.getName());
				}
			}
		}
		for (Iterator<String> it = items.keySet().iterator(); it.hasNext();) {
			String itemName = it.next();
			Object[] row = new Object[4 + attributeColumns.size()];
			row[0] = Boolean.FALSE;
			row[1] = ITEM_ICON;
			row[2] = "";
			row[3] = itemName;
			for (ItemAttribute attribute : items.get(itemName)) {
				int col = 4 + attributeColumns.indexOf(attribute.getName());
				row[col] = row[col] == null ? attribute.getValue() : row[col] + separator + attribute.getValue();
			}
			model.addRow(row);
		}
		return true;
	}

	/** Rows of name and value of the item's attributes. */
	public Object[][] toAttributeRows(Item item) throws SDBException {
		List<ItemAttribute> attributes = item.getAttributes();
		Object[][] rows = new Object[attributes.size()][2];
		for (int i = 0; i < attributes.size(); i++) {
			rows[i][0] = attributes.get(i).getName();
			rows[i][1] = attributes.get(i).getValue();
		}
		return rows;
	}

	/** The grid of the listing. */
	public JTable getTableModel() {
		return AppContext.sharedState.mainWindow.resultTable.getTable();
	}

	/** The model of the listing. */
	public DefaultTableModel getCurrentTable() {
		return AppContext.sharedState.mainWindow.resultTable.getModel();
	}

	/** Sorting needs an attribute column to sort by. */
	public boolean isSortingDisabled() {
		return attributeColumns.isEmpty();
	}
}
