package com.aldedex.main;

import static com.aldedex.main.DomainJobsTest.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldedex.core.Constants;
import com.aldedex.core.Encryptor;
import com.aldedex.main.csvimport.CsvRowSource;
import com.cymelia.amazonws.sdb.Domain;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;

import net.solrovex.queue.QueuePanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The queue jobs (delete, upload, imports, exports, queue settings and window) run from the main
 * window against the SimpleDB stand-in and, for MySQL, the MariaDB of .ci/mariadb; then the rules
 * they rest on.
 */
class QueueJobsTest {

	@BeforeAll
	static void start() throws Exception {
		DomainJobsTest.start();
		String[] keys = TestLaunch.account();
		// the queues sign with the keys the logged-in window shows; an earlier test may have cleared them
		edt(() -> {
			w.accessKeyField.setText(keys[0]);
			w.secretKeyField.setText(keys[1]);
		});
	}

	@AfterEach
	void closeDialogs() {
		TestLaunch.closeDialogs();
	}

	@Test
	void deleteAllItemsOfADomainInBatchesOf25() throws Exception {
		Domain d = domain("delall", items("x", 30));
		QueuePanel queue = deleteAll(d);
		assertTrue(names(d).isEmpty());
		assertEquals(2, stat(queue, "Success :"));
		assertEquals(2, stat(queue, "Total :"));
		assertEquals(Arrays.asList(5, 25), batchSizes(queue, "successTable"));
	}

	@Test
	void deleteTheCheckedRowsAndUploadTheEditedRows() throws Exception {
		Domain d = domain("grid", "g1 a=1", "g2 a=2", "g3 a=3");
		explore(d);
		waitUntil("rows", () -> rows() == 3);
		check("g1", "g2");
		press(w.deleteItemsButton);
		finished();
		waitUntil("deleted", () -> names(d).equals(Arrays.asList("g3")));

		explore(d);
		waitUntil("row", () -> rows() == 1);
		edt(() -> w.resultTable.getModel().setValueAt("30", 0, w.resultTable.getModel().findColumn("a")));
		check("g3");
		press(w.uploadItemsButton);
		JDialog addReplace = dialog("Add/Replace");
		press(addReplace, "Replace All");
		press(addReplace, "Ok");
		finished();
		waitUntil("replaced", () -> Arrays.asList("30").equals(attrs(d, "g3").get("a")));
	}

	@Test
	void importACsvFileWithItemNamesFromAColumn() throws Exception {
		Domain d = domain("csv");
		File csv = file("items.csv", "# stock list", "name;color;size", "\"chair; big\";red;10",
				"lamp;\"red|green\";5", "# end");
		explore(d);
		popup(w.importPopupMenu, "Import CSV File");
		JDialog dialog = dialog("Import CSV File");
		Object panel = find(dialog, JPanel.class, p -> p.getClass().getSimpleName().equals("ImportCsvPanel"));
		edt(() -> {
			this.<JTextField>get(panel, "filePathField").setText(csv.getPath());
			this.<JTextField>get(panel, "terminatedByField").setText(";");
			this.<JTextField>get(panel, "headerLineField").setText("2");
			this.<JCheckBox>get(panel, "columnNumberCheckBox").setSelected(true);
		});
		press(get(panel, "previewButton"));
		JDialog preview = dialog("Preview");
		JTable table = find(preview, JTable.class, t -> true);
		assertEquals(Arrays.asList("itemName()", "color", "size"), headers(table));
		assertEquals("chair; big", table.getValueAt(1, 0));
		press(preview, "Ok");
		waitUntil("preview closed", () -> !preview.isShowing());
		press(get(panel, "previewOkButton"));
		JDialog addReplace = dialog("Add/Replace");
		press(addReplace, "Ok");
		finished();
		waitUntil("imported", () -> Arrays.asList("chair; big", "lamp").equals(names(d)));
		assertEquals(Arrays.asList("green", "red"), attrs(d, "lamp").get("color"));
		assertEquals(Arrays.asList("10"), attrs(d, "chair; big").get("size"));
	}

	@Test
	void exportCheckedDomainsToXml() throws Exception {
		Domain d = domain("xmlexp", "i1 a=1 a=<2>", "i2 b=x");
		File dir = dir("xml");
		explore(d);
		ExportPanel panel = exportPanel("Export to XML", d, dir, ExportPanel.class);
		press(panel, "Export");
		finished();
		String xml = new String(Files.readAllBytes(new File(dir, d.getName() + "@" + REGION + ".xml").toPath()), "UTF-8");
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Exported><Domain>" + d.getName()
				+ "</Domain><Items><Item><Name>i"), xml);
		assertTrue(xml.contains("<Attribute><Name>a</Name><Value>&lt;2&gt;</Value></Attribute>"), xml);
		assertTrue(xml.contains("<Item><Name>i2</Name><Attribute><Name>b</Name><Value>x</Value></Attribute></Item>"), xml);
		assertTrue(xml.endsWith("</Items></Exported>"), xml);
	}

	@Test
	void exportADomainToCsv() throws Exception {
		Domain d = domain("csvexp", "i1 a=1 a=2 b=x", "i2 b=y");
		File dir = dir("csv");
		explore(d);
		Object panel = exportPanel("Export to CSV", d, dir, JPanel.class);
		press(get(panel, "exportButton"));
		finished();
		List<String> lines = Files.readAllLines(new File(dir, d.getName() + "@" + REGION + ".csv").toPath());
		lines.sort(null);
		assertEquals(Arrays.asList("\"i1\",\"1|2\",\"x\"", "\"i2\",,\"y\"", "itemName,\"a\",\"b\""), lines);
	}

	@Test
	void directCellEditorUploadsItsRowsWithGeneratedNames() throws Exception {
		Domain d = domain("dce");
		JTable table = editor(d, 3, 3);
		edt(() -> {
			table.setValueAt("red", 0, 1);
			table.setValueAt("big", 0, 2);
			table.setValueAt("9", 0, 3);
			table.setValueAt("blue", 2, 1);
			// columns dragged: Item Name, D, B, C; C is deleted
			table.moveColumn(3, 1);
			table.setColumnSelectionInterval(3, 3);
		});
		press(get(AppContext.sharedState.domainBrowser, "deleteColumnItem"));
		// Item Name, D, B after another drag; D is renamed E
		edt(() -> {
			table.moveColumn(2, 1);
			table.setColumnSelectionInterval(1, 1);
		});
		press(get(AppContext.sharedState.domainBrowser, "renameColumnItem"));
		JDialog rename = dialog("Add Column");
		edt(() -> find(rename, JTextField.class, f -> true).setText("E"));
		press(rename, "OK");
		// uploaded while the view shows Item Name, E, B
		edt(() -> table.moveColumn(2, 1));
		press(get(AppContext.sharedState.domainBrowser, "uploadButton"));
		press(dialog("Add/Replace"), "Ok");
		finished();
		waitUntil("uploaded", () -> Arrays.asList("p007", "p009").equals(names(d)));
		assertEquals("{B=[red], E=[9]}", attrs(d, "p007").toString());
	}

	@Test
	void aCancelledAutoNameGeneratorLeavesTheItemNamesEmpty() throws Exception {
		Domain d = domain("dcecancel");
		explore(d);
		popup(w.importPopupMenu, "Direct Cell Editing");
		Object panel = find(dialog("Direct Cell Editing"), JPanel.class,
				p -> p.getClass().getSimpleName().equals("AutoNumberPanel"));
		press(get(panel, "autoNameLink"));
		dialog("Auto Item Name Generator");
		edt(() -> this.<JTextField>get(panel, "startNumberField").setText(""));
		press(get(panel, "okButton"));
		ok("Enter a valid starting number.");
		press(get(panel, "cancelButton"));
		AppContext.sharedState.domainBrowser = null;
		press(get(panel, "autoNameOkButton"));
		waitUntil("editor", () -> AppContext.sharedState.domainBrowser != null
				&& AppContext.sharedState.domainBrowser.isShowing());
		JTable table = get(AppContext.sharedState.domainBrowser, "table");
		assertEquals(null, table.getValueAt(0, 0));
		assertTrue(get(AppContext.sharedState.domainBrowser, "addRowItem") != null);
	}

	@Test
	void longValuesGoInABatchOfTheirOwnAndFailedBatchesShowTheirReason() throws Exception {
		Domain d = domain("failing");
		JTable table = editor(d, 3, 1);
		char[] longValue = new char[1100];
		Arrays.fill(longValue, 'x');
		edt(() -> {
			table.setValueAt("a", 0, 1);
			table.setValueAt(new String(longValue), 1, 1);
			table.setValueAt("c", 2, 1);
		});
		sdb.deleteDomain(d);
		press(get(AppContext.sharedState.domainBrowser, "uploadButton"));
		press(dialog("Add/Replace"), "Ok");
		QueuePanel queue = finished();
		assertEquals(2, stat(queue, "Failed :"));
		assertEquals(Arrays.asList(1, 2), batchSizes(queue, "failTable"));
		Object reason = this.<net.solrovex.table.TableView>get(queue, "failTable").getModel().getValueAt(0, 7);
		assertTrue(String.valueOf(reason).contains("does not exist"), String.valueOf(reason));
	}

	@Test
	void databaseProfilesAreTestedSavedWithOrWithoutPasswordAndDeleted() throws Exception {
		JDialog profiles = openProfiles();
		fillProfile(profiles, "plain" + RUN);
		press(profiles, "Test Connection");
		ok("Connection Tested Successfully.");
		saveProfile(profiles, "Save Without Password", "plain" + RUN);
		String host = System.getProperty("sdbmachinename");
		assertEquals("aldedex", new Encryptor(host).decrypt(profileValue("plain" + RUN, "Password")));
		assertEquals("false", profileValue("plain" + RUN, "SavedWithPassword").toLowerCase());

		press(profiles, "New");
		fillProfile(profiles, "locked" + RUN);
		press(profiles, "Save");
		press(dialog("Save Credentials"), "Save With Password");
		JDialog key = dialog("Encrypt Credentials");
		edt(() -> find(key, JPasswordField.class, p -> true).setText("k3y"));
		press(key, "OK");
		ok("has been saved successfully");
		assertEquals("aldedex", new Encryptor("k3y").decrypt(profileValue("locked" + RUN, "Password")));

		JTree tree = find(profiles, JTree.class, t -> true);
		edt(() -> {
			for (int r = 0; r < tree.getRowCount(); r++) {
				if (tree.getPathForRow(r).getLastPathComponent().toString().equals(("plain" + RUN).toLowerCase())) {
					tree.setSelectionRow(r);
				}
			}
			for (java.awt.event.MouseListener l : tree.getMouseListeners()) {
				l.mouseClicked(new java.awt.event.MouseEvent(tree, 0, 0, 0, 1, 1, 1, false));
			}
		});
		press(profiles, "Delete");
		answer("Are you sure, you want to delete", "Yes");
		waitUntil("deleted", () -> profileValue("plain" + RUN, "UserName") == null);
		assertEquals("aldedex", profileValue("locked" + RUN, "UserName"));
	}

	@Test
	void importATableFromMySqlWithAPrimaryKeyColumn() throws Exception {
		Domain d = domain("mysql");
		try (java.sql.Connection c = java.sql.DriverManager.getConnection(
				"jdbc:mysql://127.0.0.1:3306/aldedex_test?useSSL=false", "aldedex", "aldedex");
				java.sql.Statement st = c.createStatement()) {
			st.execute("DROP TABLE IF EXISTS products");
			st.execute("CREATE TABLE products (id INT PRIMARY KEY, name VARCHAR(100), color VARCHAR(50), created DATE)");
			st.execute("INSERT INTO products VALUES (1, 'chair', 'red', '2020-01-02'), (2, 'table', 'blue', "
					+ "'2021-03-04'), (3, 'lamp', 'red,green', '2022-05-06')");
		}
		JDialog profiles = openProfiles();
		fillProfile(profiles, "shop" + RUN);
		saveProfile(profiles, "Save Without Password", "shop" + RUN);
		press(profiles, "Close");
		popup(w.importPopupMenu, "Import from MySQL");
		JDialog db = dialog("Import from Database");
		DatabaseSelectionPanel select = find(db, DatabaseSelectionPanel.class, p -> true);
		AbstractButton execute = find(db, AbstractButton.class, b -> "Execute".equals(b.getText()));
		DatabasePanel panel = get(execute.getActionListeners()[0], "mainWindow");
		edt(() -> select.connectionCombo.setSelectedItem(("shop" + RUN).toLowerCase()));
		press(select, "Connect");
		ok("You have connected successfully.");
		choose(select, select.selectDatabaseLink, "aldedex_test");
		choose(select, select.selectTableLink, "products");
		edt(() -> {
			panel.regionCombo.setSelectedItem(REGION);
			panel.domainCombo.setSelectedItem(d.getName());
			panel.queryArea.setText("select * from products");
			panel.fetchSizeField.setText("2");
		});
		press(panel.executeButton);
		assertEquals(d.getName(), panel.domainCombo.getSelectedItem());
		waitUntil("columns", () -> panel.fieldsModel.getRowCount() == 4);
		edt(() -> {
			java.awt.Rectangle r = panel.fieldsTable.getCellRect(3, 1, true);
			panel.fieldsTable.dispatchEvent(new java.awt.event.MouseEvent(panel.fieldsTable, java.awt.event.MouseEvent.MOUSE_RELEASED,
					System.currentTimeMillis(), 0, r.x + 2, r.y + r.height + 10, 1, false, java.awt.event.MouseEvent.BUTTON1));
		});
		assertEquals(false, panel.fieldsTable.isEditable());
		assertEquals("Total records to be uploaded : 3", panel.statusLabel.getText());
		edt(() -> panel.fieldsModel.setValueAt(true, 0, 1));
		press(panel.uploadButton);
		press(dialog("Add/Replace"), "Ok");
		finished();
		waitUntil("imported", () -> Arrays.asList("1", "2", "3").equals(names(d)));
		assertEquals("{color=[red,green], created=[2022-05-06], name=[lamp]}", attrs(d, "3").toString());
	}

	@Test
	void queueSettingsAreCheckedSavedAndUsedByTheNextUpload() throws Exception {
		java.nio.file.Path config = new File(Constants.selectedRegionLabel, Constants.sdbConfigPath).toPath();
		byte[] original = Files.readAllBytes(config);
		try {
			JDialog prefs = preferences();
			QueueSettingsPanel queue = find(prefs, QueueSettingsPanel.class, p -> true);
			edt(() -> {
				this.<JTextField>get(queue, "threadsField").setText("3");
				this.<JTextField>get(queue, "queueSizeField").setText("12");
				this.<JCheckBox>get(queue, "rememberCheckBox").setSelected(true);
				this.<AbstractButton>get(queue, "replaceAllButton").setSelected(true);
			});
			press(prefs, "Ok");
			ok("Minimum thread run is 5.");
			assertEquals("5", this.<JTextField>get(queue, "threadsField").getText());
			press(prefs, "Ok");
			waitUntil("saved", () -> !prefs.isShowing());
			assertEquals("5 12 true true", config("ParallelThreads") + " " + config("QueueContainerSize") + " "
					+ config("QueueSettingRemember") + " " + config("withReplace"));

			Domain d = domain("remember", "r1 a=1");
			explore(d);
			waitUntil("row", () -> rows() == 1);
			edt(() -> w.resultTable.getModel().setValueAt("2", 0, w.resultTable.getModel().findColumn("a")));
			check("r1");
			press(w.uploadItemsButton);
			finished();
			assertTrue(TestLaunch.dialog("Add/Replace") == null);
			waitUntil("replaced without asking", () -> Arrays.asList("2").equals(attrs(d, "r1").get("a")));
		} finally {
			Files.write(config, original);
		}
	}

	@Test
	void queueSettingsMissingFromTheConfigAreAddedAsChosen() throws Exception {
		java.nio.file.Path config = new File(Constants.selectedRegionLabel, Constants.sdbConfigPath).toPath();
		byte[] original = Files.readAllBytes(config);
		try {
			Files.write(config, new String(original, "UTF-8")
					.replaceAll("<QueueSettingRemember>[^<]*</QueueSettingRemember>", "")
					.replaceAll("<withReplace>[^<]*</withReplace>", "").getBytes("UTF-8"));
			assertEquals("null null", config("QueueSettingRemember") + " " + config("withReplace"));
			JDialog prefs = preferences();
			QueueSettingsPanel queue = find(prefs, QueueSettingsPanel.class, p -> true);
			edt(() -> {
				this.<JTextField>get(queue, "threadsField").setText("5");
				this.<JTextField>get(queue, "queueSizeField").setText("12");
				this.<JCheckBox>get(queue, "rememberCheckBox").setSelected(true);
				this.<AbstractButton>get(queue, "replaceAllButton").setSelected(true);
			});
			press(prefs, "Ok");
			waitUntil("saved", () -> !prefs.isShowing());
			assertEquals("true true", config("QueueSettingRemember") + " " + config("withReplace"));
		} finally {
			Files.write(config, original);
		}
	}

	@Test
	void queueTabsCloseOneOthersOrAllAndTheLastClosesTheWindow() throws Exception {
		deleteAll(domain("tab1", "t a=1"));
		deleteAll(domain("tab2", "t a=1"));
		deleteAll(domain("tab3", "t a=1"));
		net.solrovex.queue.ClosableTabbedPane tabs = find(w.tableHelper.getContentPane(),
				net.solrovex.queue.ClosableTabbedPane.class, t -> true);
		int count = tabs.getTabCount();
		tabMenu(tabs, count - 1, "Close");
		assertEquals(count - 1, tabs.getTabCount());
		tabMenu(tabs, 1, "Close Others");
		assertEquals(1, tabs.getTabCount());
		tabMenu(tabs, 0, "Close All");
		assertEquals(0, tabs.getTabCount());
		waitUntil("queue window closed", () -> !w.tableHelper.isShowing());
	}

	@Test
	void stopOnARunningExportLeavesNoFile() throws Exception {
		Domain d = domain("stopped");
		for (int b = 0; b < 20; b++) {
			java.util.Map<String, List<com.cymelia.amazonws.sdb.ItemAttribute>> batch = new java.util.HashMap<>();
			for (int i = 0; i < 25; i++) {
				batch.put("s" + (b * 25 + i), Arrays.asList(new com.cymelia.amazonws.sdb.ItemAttribute("a", "v", false)));
			}
			d.batchPutAttributes(batch);
		}
		File dir = dir("stop");
		explore(d);
		press(exportPanel("Export to XML", d, dir, ExportPanel.class), "Export");
		QueuePanel[] queue = { null };
		waitUntil("export running", () -> {
			for (QueuePanel q : all(w.tableHelper.getContentPane(), QueuePanel.class)) {
				if (!SEEN.contains(q) && q.getQueueTable().getModel().getRowCount() > 0) {
					queue[0] = q;
				}
			}
			return queue[0] != null;
		});
		edt(() -> queue[0].getQueueTable().getTable().setRowSelectionInterval(0, 0));
		popup(this.<JPopupMenu>get(queue[0], "popupMenu"), "Stop");
		assertEquals(queue[0], finished());
		assertEquals(1, stat(queue[0], "Failed :"));
		assertEquals(0, dir.list().length);
	}

	// ------------------------------------------------------------ rules

	@Test
	void csvRowsKeepQuotedFieldsAndSkipCommentsAndTheHeaderLine() throws Exception {
		File f = file("rules.csv", "# first comment", "id;name;tags", "\"a;1\";\"say \"\"hi\"\"\";x,y",
				"# inner comment", "b2; plain ");
		assertEquals(Arrays.asList("id", "name", "tags"), new CsvRowSource(10, f, ';', '"', "#", 2, 0, ",").headers);
		assertEquals(Arrays.asList("a;1 {name=[say \"hi\"], tags=[x, y]}", "b2 {name=[plain]}"),
				parsed(new CsvRowSource(10, f, ';', '"', "#", 2, 0, ",")));
		assertEquals(Arrays.asList("Column1", "Column2"),
				new CsvRowSource(10, file("plain.csv", "x;y"), ';', '"', "#", 0, 0, ",").headers);
	}

	@Test
	void autoNumberedItemNamesCountOnlyDataRows() throws Exception {
		File f = file("numbers.csv", "# comment", "v", "one", "two", "three");
		assertEquals(Arrays.asList("p007 {v=[one]}", "p008 {v=[two]}", "p009 {v=[three]}"),
				parsed(new CsvRowSource(10, f, ',', '"', "#", 2, 0, 7, 3, "p", "|")));
	}

	// ------------------------------------------------------------ helpers

	private JDialog preferences() throws Exception {
		for (int i = 0; i < w.getJMenuBar().getMenuCount(); i++) {
			for (java.awt.Component c : w.getJMenuBar().getMenu(i).getMenuComponents()) {
				if (c instanceof AbstractButton && "Preferences...".equals(((AbstractButton) c).getText())) {
					press((AbstractButton) c);
				}
			}
		}
		return dialog("Preferences");
	}

	static QueuePanel deleteAll(Domain d) throws Exception {
		select(d);
		popup(w.domainPopupMenu, "Delete All Items");
		answer("This will delete all items", "Yes");
		answer("Are you sure you want to delete all items", "Yes");
		return finished();
	}

	/** Right-clicks a queue tab and picks an entry of its menu. */
	void tabMenu(javax.swing.JTabbedPane tabs, int tab, String entry) throws Exception {
		java.awt.Rectangle r = tabs.getBoundsAt(tab);
		edt(() -> tabs.dispatchEvent(new java.awt.event.MouseEvent(tabs, java.awt.event.MouseEvent.MOUSE_RELEASED,
				0, 0, r.x + 2, r.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3)));
		popup(this.<JPopupMenu>get(tabs, "popupMenu"), entry);
		edt(() -> { });
	}

	/** A direct cell editor for the explored domain, rows named p007, p008, ... */
	JTable editor(Domain d, int rows, int columns) throws Exception {
		explore(d);
		popup(w.importPopupMenu, "Direct Cell Editing");
		Object panel = find(dialog("Direct Cell Editing"), JPanel.class,
				p -> p.getClass().getSimpleName().equals("AutoNumberPanel"));
		edt(() -> {
			this.<JSpinner>get(panel, "rowsSpinner").setValue(rows);
			this.<JSpinner>get(panel, "columnsSpinner").setValue(columns);
		});
		press(get(panel, "autoNameLink"));
		dialog("Auto Item Name Generator");
		edt(() -> {
			this.<JTextField>get(panel, "startNumberField").setText("7");
			this.<JTextField>get(panel, "zeroPadField").setText("3");
			this.<JTextField>get(panel, "prefixField").setText("p");
		});
		press(get(panel, "okButton"));
		AppContext.sharedState.domainBrowser = null;
		press(get(panel, "autoNameOkButton"));
		waitUntil("editor", () -> AppContext.sharedState.domainBrowser != null
				&& AppContext.sharedState.domainBrowser.isShowing());
		return get(AppContext.sharedState.domainBrowser, "table");
	}

	/** "name {attributes}" of each row a source gives, skipped rows left out. */
	static List<String> parsed(CsvRowSource source) {
		List<String> list = new ArrayList<String>();
		java.util.Hashtable<?, ?> row;
		while ((row = source.nextRow()) != null) {
			if (!row.isEmpty()) {
				list.add(source.itemName2() + " " + new java.util.TreeMap<Object, Object>(row));
			}
		}
		source.close();
		return list;
	}

	static JDialog openProfiles() throws Exception {
		popup(w.importPopupMenu, "Import from MySQL");
		JDialog db = dialog("Import from Database");
		press(find(db, DatabaseSelectionPanel.class, p -> true).addConnectionLink);
		return dialog("Add/Manage Database Connection Profile");
	}

	static void fillProfile(JDialog profiles, String name) throws Exception {
		press(profiles, "New");
		edt(() -> {
			DatabaseProfileDialog.profileNameField.setText(name);
			DatabaseProfileDialog.userNameField.setText("aldedex");
			DatabaseProfileDialog.passwordField.setText("aldedex");
			DatabaseProfileDialog.hostAddressField.setText("127.0.0.1");
			DatabaseProfileDialog.portField.setText("3306");
		});
	}

	static void saveProfile(JDialog profiles, String mode, String name) throws Exception {
		press(profiles, "Save");
		press(dialog("Save Credentials"), mode);
		ok("Profile " + name.toLowerCase() + " has been saved successfully.");
	}

	/** A child of the profile with that display name in the config file, or null. */
	static String profileValue(String name, String child) {
		return config("DatabaseConnectionProfile[@DisplayName='" + name.toLowerCase() + "']/" + child);
	}

	/** The text of the config file's first node at //path, or null. */
	static String config(String path) {
		try {
			org.w3c.dom.Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(Constants.selectedRegionLabel, Constants.sdbConfigPath));
			org.w3c.dom.Node n = (org.w3c.dom.Node) javax.xml.xpath.XPathFactory.newInstance().newXPath().evaluate(
					"//" + path, doc, javax.xml.xpath.XPathConstants.NODE);
			return n == null ? null : n.getTextContent().trim();
		} catch (Exception e) {
			return null;
		}
	}

	/** Opens the chooser of a Select link and picks the entry. */
	static void choose(DatabaseSelectionPanel select, AbstractButton link, String entry) throws Exception {
		waitUntil("link enabled", link::isEnabled);
		press(link);
		waitUntil("list of " + entry, () -> select.itemList.isShowing()
				&& ((javax.swing.ListModel<?>) select.itemList.getModel()).getSize() > 0);
		edt(() -> select.itemList.setSelectedValue(entry, false));
		press(select.okButton);
	}

	static final String REGION = "US-East(Northern Virginia)";

	static File dir(String name) {
		File dir = new File(Constants.selectedRegionLabel, name + System.nanoTime());
		dir.mkdirs();
		return dir;
	}

	/** Opens an export panel from the Export popup with the domain checked and the folder typed. */
	<T> T exportPanel(String item, Domain d, File dir, Class<T> type) throws Exception {
		popup(w.exportPopupMenu, item);
		JDialog dialog = dialog(item);
		ExportPanel xml = find(dialog, ExportPanel.class, p -> true);
		waitUntil("domain listed", () -> label(xml.domainList, d.getName()) != null);
		edt(() -> {
			label(xml.domainList, d.getName()).setChecked(true);
			xml.exportPathField.setText(dir.getPath());
		});
		return type.cast(type == ExportPanel.class ? xml : find(dialog, JPanel.class,
				p -> p.getClass().getSimpleName().equals("CsvExportPanel")));
	}

	static CheckableItem label(CheckableList list, String name) {
		for (int i = 0; i < list.getModel().getSize(); i++) {
			CheckableItem item = (CheckableItem) list.getModel().getElementAt(i);
			if (name.equals(item.getLabel())) {
				return item;
			}
		}
		return null;
	}

	static File file(String name, String... lines) throws Exception {
		File f = new File(Constants.selectedRegionLabel, name);
		Files.write(f.toPath(), Arrays.asList(lines));
		return f;
	}

	@SuppressWarnings("unchecked")
	<T> T get(Object o, String field) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static List<Object> headers(JTable t) {
		List<Object> list = new ArrayList<Object>();
		for (int c = 0; c < t.getColumnCount(); c++) {
			list.add(t.getColumnName(c));
		}
		return list;
	}

	static void check(String... items) throws Exception {
		DefaultTableModel m = w.resultTable.getModel();
		edt(() -> {
			for (int r = 0; r < m.getRowCount(); r++) {
				m.setValueAt(Arrays.asList(items).contains(m.getValueAt(r, m.findColumn("itemName()"))), r, 0);
			}
		});
	}

	static List<String> names(Domain d) {
		try {
			return new ArrayList<String>(new java.util.TreeSet<String>(d.selectItems(
					"select itemName() from `" + d.getName() + "`", null).getItems().keySet()));
		} catch (Exception e) {
			return null;
		}
	}

	static String[] items(String prefix, int n) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			list.add(prefix + i + " a=" + i);
		}
		return list.toArray(new String[0]);
	}

	static final java.util.Set<QueuePanel> SEEN = new java.util.HashSet<QueuePanel>();

	/** The queue window's new tab, once its processor has finished. */
	static QueuePanel finished() throws Exception {
		QueuePanel[] p = { null };
		waitUntil("new queue", () -> {
			for (QueuePanel q : all(w.tableHelper.getContentPane(), QueuePanel.class)) {
				if (SEEN.add(q)) {
					p[0] = q;
				}
			}
			return p[0] != null;
		});
		waitUntil("queue finished", () -> find(p[0], JLabel.class, l -> "Running...".equals(l.getText())) == null);
		return p[0];
	}

	/** The number of item names of each batch row of one of the queue's tables, sorted. */
	List<Integer> batchSizes(QueuePanel queue, String table) {
		javax.swing.table.TableModel m = this.<net.solrovex.table.TableView>get(queue, table).getModel();
		List<Integer> sizes = new ArrayList<Integer>();
		for (int r = 0; r < m.getRowCount(); r++) {
			String group = String.valueOf(m.getValueAt(r, 0));
			sizes.add(group.substring(group.indexOf('{')).split(",").length - 1);
		}
		sizes.sort(null);
		return sizes;
	}

	/** A count of the queue's Statistics tab, e.g. "Success :". */
	static int stat(QueuePanel p, String label) {
		JLabel l = find(p, JLabel.class, x -> label.equals(x.getText()));
		java.awt.Container parent = l.getParent();
		for (int i = 0; i < parent.getComponentCount() - 1; i++) {
			if (parent.getComponent(i) == l) {
				return Integer.parseInt(((JLabel) parent.getComponent(i + 1)).getText().trim());
			}
		}
		throw new AssertionError("no value for " + label);
	}
}
