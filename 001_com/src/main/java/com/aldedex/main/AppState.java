package com.aldedex.main;

import com.aldedex.main.celleditor.DirectCellEditor;
import com.cymelia.amazonws.sdb.Domain;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

import net.solrovex.table.TableView;

import org.jdesktop.swingx.JXTree;

/**
 * Shared application state, reached through AppContext.sharedState by the static and selection
 * helpers below.
 */
public final class AppState {
	public AppContext mainWindow = null;;
	public static SimpleDBManager session = null;
	public JXTree tree= null;
	public TableView errorDialog=null;
	public String databaseName = null;
	public String tableName = null;

	boolean busy = false;
	public double progress = 0;
	boolean dirty;

	public Hashtable regionEndpoints=null;

	public List regionNames=null;
	public List databaseNames=null;
	public List tableNames=null;

	public JFrame frame;
	public JFrame iamFrame;
	public DirectCellEditor domainBrowser = null;

	public boolean saveEnabled = false;
	public boolean queryRunning = false;
	// set once the Preferences dialog has saved all its parts
	public boolean preferencesSaved = false;

	public Hashtable cache = new Hashtable();
	/** Database connection profiles: display name to the profile's stored Name. */
	public Hashtable profileMap = new Hashtable();

	/** One-shot query of the next listing (null lists the whole domain) and its flag. */
	public String queryText = null;
	public boolean queryPending = false;
	public boolean loading = false;
	/** Token of the next page of the last listing, null when there is none. */
	public String nextToken = null;
	/** false stops item listings before they call the service. */
	public boolean listingEnabled = true;
	public boolean totalChargeLabel = false;

	/** Drops the one-shot query, so the next listing shows the whole domain. */
	public final void refresh() {
		queryText = null;
		queryPending = false;
	}

	public final void populateDomainTree() {
		refresh();
	}

	AppState() {
		new Hashtable();
		regionEndpoints=new Hashtable();
		// Each key here is also added to regionNames below; the two must be changed together when
		// a region is added or renamed.
		regionEndpoints.put("US-East(Northern Virginia)", "sdb.amazonaws.com");
		regionEndpoints.put("EU(Ireland)", "sdb.eu-west-1.amazonaws.com");
		regionEndpoints.put("US-West(Northern California)", "sdb.us-west-1.amazonaws.com");
		regionEndpoints.put("Asia Pacific(Singapore)", "sdb.ap-southeast-1.amazonaws.com");
		regionEndpoints.put("Asia Pacific(Tokyo)", "sdb.ap-northeast-1.amazonaws.com");
		regionEndpoints.put("US West(Oregon)", "sdb.us-west-2.amazonaws.com");
		regionEndpoints.put("South America(Sao Paulo)", "sdb.sa-east-1.amazonaws.com");
		regionEndpoints.put("Asia Pacific(Sydney)", "sdb.ap-southeast-2.amazonaws.com");
		regionNames=new ArrayList();
		databaseNames=new ArrayList();
		tableNames=new ArrayList();
		// Explicit indexes fix the display order, which the Hashtable's key order would not give.
		regionNames.add(0,"US-East(Northern Virginia)");
		regionNames.add(1,"EU(Ireland)");
		regionNames.add(2,"US-West(Northern California)");
		regionNames.add(3,"Asia Pacific(Singapore)");
		regionNames.add(4,"Asia Pacific(Tokyo)");
		regionNames.add(5,"US West(Oregon)");
		regionNames.add(6,"South America(Sao Paulo)");
		regionNames.add(7,"Asia Pacific(Sydney)");
	}

	/**
	 * Matches domain names ignoring case and returns false for an empty vector; every element must
	 * be a Domain or the cast throws.
	 */
	public static boolean containsDomain(Vector v, String name) {
		for (int i = 0; i < v.size(); i++) {
			Domain d = (Domain) v.get(i);
			if (d.getName().equalsIgnoreCase(name))
				return true;
		}
		return false;
	}

	/**
	 * Needs AppContext.sharedState and its mainWindow set, or this throws NullPointerException.
	 */
	public final void resetSelection() {
		tableName = null;
		databaseName = null;
		AppContext.sharedState.mainWindow.hasNextResults = false;
		AppContext.sharedState.mainWindow.runQueryButton.setEnabled(false);

	}

	public static void clearDatabaseNames() {
		AppContext.sharedState.databaseNames.clear();
	}
}
