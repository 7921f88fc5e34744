/*
 * Runs the main window's domain and item jobs through real Swing clicks, then checks the grid, the
 * dialogs and the data the service holds afterwards. Each test seeds its own domain with domain()
 * through the direct client sdb, and the domain's name carries the RUN suffix. It then works the
 * window with press, popup and edt, and reads results back both from the window's tables and from
 * sdb via attrs and domainNames. The shared fields w and sdb are set once in start, and
 * closeDialogs clears dialogs after each test. Clicks are posted with invokeLater so that a modal
 * dialog they open does not block the test thread, which instead polls with waitUntil or listed.
 */
package com.aldedex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;
import com.cymelia.amazonws.sdb.ItemAttribute;
import com.cymelia.amazonws.sdb.ListDomainsResult;
import com.cymelia.amazonws.sdb.SimpleDB;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The domain and item jobs, run from the main window's tree, toolbar, query bar and grid popup
 * against the SimpleDB stand-in, then the rules they rest on.
 */
class DomainJobsTest {

	/**
	 * The main window shared by every test, taken from AppContext only after login has built it.
	 */
	static AppContext w;
	/**
	 * A client on the logged-in account's key pair, used to seed domains and to read results
	 * without going through the window.
	 */
	static SimpleDB sdb;
	/**
	 * The current milliseconds modulo 10^8, written in base 36 and appended to every domain name
	 * so that repeated runs create fresh domains. Because 36^6 is above 10^8, the suffix is at
	 * most six characters long.
	 */
	static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36);

	@BeforeAll
	static void start() throws Exception {
		// The login has to come first, since mainWindow is read from shared state right after it.
		TestLaunch.login();
		w = AppContext.sharedState.mainWindow;
		String[] keys = TestLaunch.account();
		// TestLaunch.account gives the key pair in the order index 0 then index 1, and the client
		// uses the same account the window logged in with.
		sdb = new SimpleDB(keys[0], keys[1], true, "sdb.amazonaws.com", 443);
	}

	@AfterEach
	void closeDialogs() {
		// Clears any dialog left open, including one left by a failed test, so that the next
		// test's waitDialog does not match a leftover window.
		TestLaunch.closeDialogs();
	}

	// ------------------------------------------------------------ jobs

	@Test
	void createDomainFromTheTreeToolbar() throws Exception {
		// The name is made from a fixed word plus RUN, so domainNames can tell it apart from
		// earlier runs.
		String name = "created" + RUN;
		JDialog dialog = openCreateDomain();
		CreateDomainPanel panel = find(dialog, CreateDomainPanel.class, p -> true);
		edt(() -> panel.domainField.setText(name));
		press(dialog, "Create Domain");
		ok("Domain has been created successfully.");
		// The success message is answered before the dialog is waited on, because that modal
		// message sits above the create dialog.
		waitUntil("dialog closed", () -> !dialog.isShowing());
		assertTrue(domainNames().contains(name));
		// The tree is polled rather than checked once, since its node may appear after the service
		// already lists the domain.
		waitUntil("tree node", () -> node(name) != null);
	}

	@Test
	void createDomainFromTheNoDomainWelcome() throws Exception {
		// With false, the welcome screen shows the no-domain message; this test only follows its
		// Create button to the dialog and cancels, so no domain is made.
		w.showWelcome(false);
		press(message("There is no domain in this region."), "Create");
		JDialog create = dialog("Create Domain");
		press(create, "Cancel");
		waitUntil("create dialog closed", () -> !create.isShowing());
	}

	@Test
	void deleteDomainAfterConfirmation() throws Exception {
		// One item is seeded so that exploring lists a row and turns the row-deletion button on;
		// after the delete, the grid must be empty and that button off again.
		Domain d = domain("deleted", "i1 a=1");
		explore(d);
		// Waiting for this button ensures the listing has finished before the domain is deleted
		// under it.
		waitUntil("row deletion on", () -> w.deleteItemsButton.isEnabled());
		press(w.deleteDomainButton);
		answer("Are you sure want to delete", "Yes");
		ok("Domain has been deleted successfully.");
		waitUntil("node removed", () -> node(d.getName()) == null);
		assertFalse(domainNames().contains(d.getName()));
		assertEquals(0, w.resultTable.getModel().getRowCount());
		assertFalse(w.deleteItemsButton.isEnabled());
	}

	@Test
	void domainPropertiesShowTheMetadata() throws Exception {
		// The expected counts follow from the seed: items i1 and i2 give 2, attribute names a and
		// b give 2, and the values a=1, b=2 and a=3 give 3.
		Domain d = domain("props", "i1 a=1 b=2", "i2 a=3");
		select(d);
		popup(w.domainPopupMenu, "Domain Properties");
		JDialog dialog = dialog("Domain Properties");
		assertEquals("2", valueOf(dialog, "Total Item :"));
		assertEquals("2", valueOf(dialog, "Total Attributes :"));
		assertEquals("3", valueOf(dialog, "Total Attribute-Values :"));
		assertEquals("US-East(Northern Virginia)", valueOf(dialog, "Region EndPoint :"));
		assertFalse(valueOf(dialog, "Date :").isEmpty());
		// values of exactly 1 KB in all are shown in KB
		TestLaunch.closeDialogs();
		// The existing values "1", "2" and "3" take 3 bytes, and 1021 more bytes bring the total
		// to 1024, which is exactly 1 KB and is expected as "1.00 KB".
		d.getItem("i3").putAttributes(List.of(new ItemAttribute("c", "x".repeat(1021), false)));
		popup(w.domainPopupMenu, "Domain Properties");
		assertEquals("1.00 KB", valueOf(dialog("Domain Properties"), "Attribute-Values Size :"));
	}

	@Test
	void exploreListsItemsPageByPage() throws Exception {
		// Items item000 to item106 each get n equal to their index; with a page size of 50 the
		// grid grows to 50, then 100, then 107 rows.
		String[] items = new String[107];
		for (int i = 0; i < items.length; i++) {
			items[i] = String.format("item%03d n=%d", i, i);
		}
		Domain d = domain("paged", items);
		// the page size Preferences saves and the start shows
		edt(() -> w.maxResultsField.setText("50"));
		try {
			explore(d);
			listed("first page", () -> rows() == 50);
			assertTrue(w.hasNextResults);
			assertEquals(d.getName(), w.domainNameField.getText());
			// The sort choices are itemName() followed by the listed attribute names, and here the
			// only attribute is n.
			assertEquals(Arrays.asList("itemName()", "n"), sortFields());
			press(w.nextButton);
			listed("second page", () -> rows() == 100);
			assertTrue(w.hasNextResults);
			press(w.nextButton);
			listed("last page", () -> rows() == 107);
		} finally {
			edt(() -> w.maxResultsField.setText("100"));
		}
		// After the third page no continuation is left, so both the flag and the shared token are
		// expected to be cleared.
		assertFalse(w.hasNextResults);
		assertNull(AppContext.sharedState.nextToken);
	}

	@Test
	void sortByAnAttributeAndByItemName() throws Exception {
		// i4 has no n, so the n sort's "is not null" filter drops it and orders a, b, c as i3, i1,
		// i2. The itemName() sort keeps all four items.
		Domain d = domain("sorted", "i1 n=b", "i2 n=c", "i3 n=a", "i4 m=x");
		explore(d);
		sortBy("n", true);
		assertEquals("select * from `" + d.getName() + "` where `n` is not null order by `n` asc", w.queryTextArea.getText());
		listed("ascending", () -> names().equals(Arrays.asList("i3", "i1", "i2")));
		assertEquals("n", w.sortFieldCombo.getSelectedItem());
		sortBy("itemName()", false);
		assertEquals("select * from `" + d.getName() + "` where itemName() is not null order by itemName() desc",
				w.queryTextArea.getText());
		listed("descending", () -> names().equals(Arrays.asList("i4", "i3", "i2", "i1")));
		// Running the generated query as a plain query is expected to turn the ascending box back
		// on and leave sortEnabled off.
		press(w.runQueryButton);
		listed("run query", () -> names().size() == 4);
		assertTrue(w.ascendingCheck.isSelected());
		assertFalse(SdbConfig.sortEnabled);
	}

	@Test
	void searchAnItemByName() throws Exception {
		// The apostrophe in the item name must not break the search; only O'Brien is expected to
		// be listed, not the other item.
		Domain d = domain("search", "O'Brien a=1", "other a=2");
		select(d);
		popup(w.domainPopupMenu, "Search Item");
		JDialog input = message("Enter Item Name");
		JTextField field = find(input, JTextField.class, f -> true);
		edt(() -> field.setText("O'Brien"));
		press(input, "OK");
		listed("one item", () -> names().equals(Arrays.asList("O'Brien")));
	}

	@Test
	void runQueryAndShowTheServiceError() throws Exception {
		Domain d = domain("query", "i1 n=1", "i2 n=2", "i3 n=3");
		explore(d);
		// Values compare as strings, so n > '1' keeps "2" and "3", which are items i2 and i3.
		edt(() -> w.queryTextArea.setText("select * from `" + d.getName() + "` where `n` > '1'"));
		press(w.runQueryButton);
		listed("filtered", () -> names().equals(Arrays.asList("i2", "i3")));
		press(w.tableStateButton);
		ok("2 item(s) listed.");
		// A query that ends at "where" is rejected by the service, and its error text is expected
		// in a message dialog.
		edt(() -> w.queryTextArea.setText("select * from `" + d.getName() + "` where"));
		press(w.runQueryButton);
		ok("The specified query expression syntax is not valid");
	}

	@Test
	void queryAreaCommentToggleAndUndoRedo() throws Exception {
		Domain d = domain("editing", "i1 n=1");
		explore(d);
		edt(() -> {
			w.queryTextArea.setText("select * from x where a = '1'");
			w.queryTextArea.select(14, 15);
		});
		press(w.commentButton);
		assertEquals("select * from /*x*/ where a = '1'", w.queryTextArea.getText());
		edt(() -> w.queryTextArea.select(14, 19));
		press(w.commentButton);
		assertEquals("select * from x where a = '1'", w.queryTextArea.getText());
		// only the selected one of two like comments is taken out
		edt(() -> {
			w.queryTextArea.setText("select * from x /*limit 5*/\nselect * from y /*limit 5*/");
			w.queryTextArea.select(44, 55);
		});
		press(w.commentButton);
		assertEquals("select * from x /*limit 5*/\nselect * from y limit 5", w.queryTextArea.getText());
		edt(() -> w.queryTextArea.setText("abc"));
		// setText reaches the document as a removal followed by an insertion, so one Undo takes
		// back only the insertion and leaves the empty text in between.
		press(w, "Undo");
		assertEquals("", w.queryTextArea.getText());
		press(w, "Redo");
		assertEquals("abc", w.queryTextArea.getText());
		press(w.selectHelpButton);
		waitUntil("select help page", () -> opened("simpledb--how-to-run-select-query.html"));
		// The How to Run a Query item is looked up in the popup of the menu bar's last menu.
		popup(w.getJMenuBar().getMenu(w.getJMenuBar().getMenuCount() - 1).getPopupMenu(), "How to Run a Query");
		waitUntil("query help page", () -> opened("simpledb--how-to-run-queries.html"));
	}

	@Test
	void putAttributesWithTheSaveForm() throws Exception {
		Domain d = domain("put", "seed a=1");
		select(d);
		popup(w.domainPopupMenu, "Put Attributes");
		JDialog dialog = dialog("Put Attribute");
		PutAttributePanel panel = putPanel();
		edt(() -> panel.itemNameField.setText("newitem"));
		// Each addRow puts one pending attribute into the panel's table, and Save is expected to
		// write both of them to the new item.
		addRow(panel, "colour", "red", false);
		addRow(panel, "size", "L", false);
		press(dialog, "Save");
		waitUntil("saved", () -> attrs(d, "newitem").equals(Map.of("colour", List.of("red"), "size", List.of("L"))));
	}

	@Test
	void gridPopupCreatesUpdatesAndDeletesItemRows() throws Exception {
		// b has two values, x and y, so the delete panel later shows one row for each value.
		Domain d = domain("rows", "i1 a=1 b=x b=y");
		explore(d);
		listed("listed", () -> rows() == 1);

		popup(w.itemPopupMenu, "Create Item");
		JDialog create = dialog("Create Item Row");
		PutAttributePanel created = putPanel();
		// The create panel starts with the grid's attribute names; only a gets a value, so b is
		// expected to be stored as an empty string.
		assertEquals(Arrays.asList("a", "b"), column(created.tableModel, 0));
		edt(() -> {
			created.itemNameField.setText("i2");
			created.tableModel.setValueAt("5", 0, 1);
		});
		press(create, "Save");
		waitUntil("created", () -> attrs(d, "i2").equals(Map.of("a", List.of("5"), "b", List.of(""))));

		// Update and Delete act on the grid's selected row, so row 0 (item i1) is selected first.
		edt(() -> w.dataTable.setRowSelectionInterval(0, 0));
		popup(w.itemPopupMenu, "Update Item");
		JDialog update = dialog("Update Item Row");
		PutAttributePanel updated = putPanel();
		assertEquals("i1", updated.itemNameField.getText());
		// The row of a is looked up by name instead of assuming its position in the panel's table.
		edt(() -> updated.tableModel.setValueAt("2", column(updated.tableModel, 0).indexOf("a"), 1));
		// Update replaces a's value, so a is expected to hold only "2" afterwards.
		press(update, "Update");
		waitUntil("replaced", () -> attrs(d, "i1").get("a").equals(List.of("2")));

		edt(() -> w.dataTable.setRowSelectionInterval(0, 0));
		popup(w.itemPopupMenu, "Delete Item");
		JDialog delete = dialog("Delete Item Row");
		DeleteAttributePanel panel = deletePanel();
		// Column 1 of the delete table holds a value and column 2 its checked flag. Unchecking y
		// and a leaves only b=x checked, so only x is removed.
		int y = column(panel.tableModel, 1).indexOf("y");
		int a = column(panel.tableModel, 0).indexOf("a");
		edt(() -> {
			panel.tableModel.setValueAt(Boolean.FALSE, y, 2);
			panel.tableModel.setValueAt(Boolean.FALSE, a, 2);
		});
		press(delete, "Delete");
		waitUntil("x deleted", () -> attrs(d, "i1").equals(Map.of("a", List.of("2"), "b", List.of("y"))));
	}

	@Test
	void editACellValueInTheValueEditor() throws Exception {
		// The value "xy-ab-ab" holds x and y at 0 and 1 and the first "ab" at 3 and 4. Copying 0
		// to 2 and pasting over 3 to 5 gives "xy-xy-ab".
		Domain d = domain("cell", "i1 a=xy-ab-ab");
		explore(d);
		listed("listed", () -> rows() == 1);
		int col = w.resultTable.getModel().findColumn("a");
		File config = new File(AppContext.configPath());
		// The config file is copied first because pressing OK writes the new separator into it;
		// the copy is written back at the end.
		byte[] original = Files.readAllBytes(config.toPath());
		edt(() -> {
			w.dataTable.changeSelection(0, col, false, false);
			Rectangle cell = w.dataTable.getCellRect(0, col, true);
			// A single-click press event inside the cell starts editing, and the test then expects
			// that to open the value editor dialog.
			w.dataTable.editCellAt(0, col, new MouseEvent(w.dataTable, MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
		});
		JDialog editor = dialog("Edit Attribute Value");
		ValueEditorPanel panel = find(editor, ValueEditorPanel.class, p -> true);
		// the dialog is big enough to show its OK button
		AbstractButton okButton = find(editor, AbstractButton.class, b -> "OK".equals(b.getText()));
		// The OK button's bottom-right corner, converted to the dialog's coordinates, must lie
		// within the dialog's size for the button to be fully shown.
		java.awt.Point corner = SwingUtilities.convertPoint(okButton, okButton.getWidth(), okButton.getHeight(), editor);
		assertTrue(okButton.getWidth() > 0 && okButton.getHeight() > 0
				&& corner.x <= editor.getWidth() && corner.y <= editor.getHeight(), editor.getSize() + " " + corner);
		edt(() -> panel.valueTextArea.select(0, 2));
		press(find(editor, AbstractButton.class, b -> "Copy".equals(b.getToolTipText())));
		edt(() -> panel.valueTextArea.select(3, 5));
		press(find(editor, AbstractButton.class, b -> "Paste".equals(b.getToolTipText())));
		assertEquals("xy-xy-ab", panel.valueTextArea.getText());
		press(find(editor, AbstractButton.class, b -> "Undo".equals(b.getToolTipText())));
		// Undo and then Redo must bring the text back to the paste result.
		press(find(editor, AbstractButton.class, b -> "Redo".equals(b.getToolTipText())));
		assertEquals("xy-xy-ab", panel.valueTextArea.getText());
		edt(() -> panel.separatorField.setText(";"));
		press(editor, "OK");
		waitUntil("closed", () -> !editor.isShowing());
		// the save sets the cell in edit mode again, which opens no second editor
		edt(() -> { });
		edt(() -> { });
		assertFalse(Arrays.stream(Window.getWindows()).anyMatch(
				x -> x.isShowing() && x instanceof JDialog && "Edit Attribute Value".equals(((JDialog) x).getTitle())));
		assertEquals("xy-xy-ab", w.resultTable.getModel().getValueAt(0, col));
		assertEquals(";", w.separatorField.getText());
		String xml = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		assertTrue(xml.contains("<separator>;</separator>"));
		// Writing the old bytes back and reloading restores the separator "|" that later tests
		// expect.
		Files.write(config.toPath(), original);
		w.loadListSettings();
	}

	@Test
	void clickingARowNumberLeavesTheRowsCheckBoxAsItIs() throws Exception {
		Domain d = domain("rownumber", "i1 a=1");
		explore(d);
		listed("listed", () -> rows() == 1);
		// The row numbers live in the scroll pane's row header, a separate table from the data
		// grid.
		javax.swing.JTable header = (javax.swing.JTable) ((javax.swing.JScrollPane) w.resultTable.getScrollPane())
				.getRowHeader().getView();
		edt(() -> {
			w.resultTable.getModel().setValueAt(Boolean.TRUE, 0, 0);
			Rectangle cell = header.getCellRect(0, 0, true);
			// editCellAt returns false when the header cell does not start editing, so
			// stopCellEditing is called only when an editor is active.
			if (header.editCellAt(0, 0, new MouseEvent(header, MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1))) {
				header.getCellEditor().stopCellEditing();
			}
		});
		// The row's checkbox, set to true before the click, must still be true afterwards.
		assertEquals(Boolean.TRUE, w.resultTable.getModel().getValueAt(0, 0));
	}

	@Test
	void aListingShowsItsChargesAtTheRegionsSavedPrice() throws Exception {
		Domain d = domain("charged", "i1 a=1", "i2 a=2", "i3 a=3");
		// The price file is a classpath resource, saved as bytes here and written back in the
		// finally block.
		File prices = new File(SdbUtils.class.getResource("/sdbhidden.properties").toURI());
		byte[] original = Files.readAllBytes(prices.toPath());
		// the price Add Region saves for an endpoint
		SdbUtils.setHiddenProperty("sdb.amazonaws.com", "2");
		try {
			explore(d);
			double boxUsage = Double.parseDouble(
					d.selectItems("select * from `" + d.getName() + "` limit 100", null).getBoxUsage());
			assertTrue(boxUsage > 0);
			// The label is expected to show the price times the box usage, formatted by
			// String.valueOf. For example, a box usage of 0.0000137 would give "2.74E-5".
			listed("charges", () -> String.valueOf(2 * boxUsage).equals(w.currentChargeLabel.getText()));
		} finally {
			Files.write(prices.toPath(), original);
		}
	}

	@Test
	void addAGridColumn() throws Exception {
		Domain d = domain("column", "i1 a=1");
		explore(d);
		listed("listed", () -> rows() == 1);
		popup(w.itemPopupMenu, "Add Attribute Column");
		JDialog dialog = dialog("Add Attribute Column");
		CreateAttributePanel panel = find(dialog, CreateAttributePanel.class, p -> true);
		edt(() -> panel.nameField.setText("a"));
		press(dialog, "Ok");
		// The name a is already a column, so it is refused and the dialog stays open for a second
		// try.
		ok("Attribute name a already exist.");
		edt(() -> panel.nameField.setText("added"));
		press(dialog, "Ok");
		// findColumn returns -1 while the column is absent; the wait passes once added sits beyond
		// index 3.
		waitUntil("column", () -> w.resultTable.getModel().findColumn("added") > 3);
	}

	// ------------------------------------------------------------ rules

	@Test
	void createDomainRefusesShortNamesAndSuggestsANewNameOnAClash() throws Exception {
		Domain taken = domain("Taken", "i1 a=1");
		JDialog dialog = openCreateDomain();
		CreateDomainPanel panel = find(dialog, CreateDomainPanel.class, p -> true);
		// "ab" is two characters, below the three-character minimum.
		edt(() -> panel.domainField.setText("ab"));
		press(dialog, "Create Domain");
		ok("Domain name should be 3 to 255 characters long");
		waitUntil("create enabled again", () -> panel.createButton.isEnabled());
		// The lowercased name differs from the existing domain only in its first letter's case,
		// yet it is expected to be reported as taken.
		edt(() -> panel.domainField.setText(taken.getName().toLowerCase()));
		press(dialog, "Create Domain");
		ok("already exists");
		waitUntil("suggestion", () -> panel.suggestedField.getText().length() > 0);
		// The suggestion is the typed name followed by the current date in the form yyyyMMdd.
		assertEquals(taken.getName().toLowerCase() + new SimpleDateFormat("yyyyMMdd").format(new Date()), panel.suggestedField.getText());
		// Ticking the box copies the suggested name into the domain field.
		press(panel.suggestCheckBox);
		assertEquals(panel.suggestedField.getText(), panel.domainField.getText());
		press(dialog, "Help");
		waitUntil("create domain help page", () -> opened("how-to-create-domain-and-attributes"));
		press(dialog, "Cancel");
		waitUntil("dialog closed", () -> !dialog.isShowing());
	}

	@Test
	void putAttributesRefusesBlankReservedAndDuplicateNames() throws Exception {
		Domain d = domain("names", "i1 a=1");
		select(d);
		popup(w.domainPopupMenu, "Put Attributes");
		dialog("Put Attribute");
		PutAttributePanel panel = putPanel();
		// Each refused row ends in a message dialog that ok answers before the next row is added.
		addRow(panel, "", "v", false);
		ok("Enter the Attribute");
		addRow(panel, "ITEMNAME()", "v", false);
		ok("Sorry you can not create attribute using this name.");
		addRow(panel, "a", "v", true);
		// "A" is refused after "a", so names are compared without regard to case.
		addRow(panel, "A", "w", false);
		ok("Attribute name already present");
		assertEquals(1, panel.tableModel.getRowCount());
		// The only row kept is the first "a", and its column 2 holds the replace flag it was added
		// with.
		assertEquals(Boolean.TRUE, panel.tableModel.getValueAt(0, 2));
	}

	@Test
	void exploreAfterASortListsTheWholeDomainAgain() throws Exception {
		// i2 has no n, so the sort shows only i1; exploring again must drop the sort's filter and
		// list both items.
		Domain d = domain("stale", "i1 n=1", "i2 m=2");
		explore(d);
		sortBy("n", true);
		listed("sorted", () -> names().equals(Arrays.asList("i1")));
		explore(d);
		listed("whole domain", () -> names().size() == 2);
	}

	@Test
	void deletePanelSplitsMultiValuesOnTheConfiguredSeparator() throws Exception {
		Domain d = domain("split", "i1 b=x b=y b=z");
		// the separator a value editor saved, read back at the start
		File config = new File(AppContext.configPath());
		byte[] original = Files.readAllBytes(config.toPath());
		String xml = new String(original, "UTF-8");
		// The baseline separator is checked first, so the replacement below really changes the
		// file.
		assertTrue(xml.contains("<separator>|</separator>"), xml);
		// The separator is set to ";" in the file, and loadListSettings reads it back as it would
		// at start-up.
		Files.write(config.toPath(), xml.replace("<separator>|</separator>", "<separator>;</separator>").getBytes("UTF-8"));
		try {
			w.loadListSettings();
			explore(d);
			listed("listed", () -> rows() == 1);
			// The grid joins b's three values with the separator, giving "x;y;z".
			assertEquals("x;y;z", w.resultTable.getModel().getValueAt(0, w.resultTable.getModel().findColumn("b")));
			edt(() -> w.dataTable.setRowSelectionInterval(0, 0));
			popup(w.itemPopupMenu, "Delete Item");
			dialog("Delete Item Row");
			DeleteAttributePanel panel = deletePanel();
			assertEquals(Arrays.asList("x", "y", "z"), column(panel.tableModel, 1));
			// The delete panel splits the joined value back on ";" into three rows, each one
			// checked.
			assertEquals(Arrays.asList(true, true, true), column(panel.tableModel, 2));
		} finally {
			Files.write(config.toPath(), original);
			w.loadListSettings();
		}
	}

	// ------------------------------------------------------------ data on the stand-in

	/** A new domain with items given as "name attr=value attr=value ...". */
	static Domain domain(String base, String... items) throws Exception {
		// Each spec splits on single spaces: the first token is the item name, and every later
		// token is split at its first "=". Values may therefore contain "=" but not spaces, and a
		// repeated name gives several values; "i1 b=x b=y" gives item i1 with b=x and b=y.
		Domain d = sdb.createDomain(base + RUN);
		for (String spec : items) {
			String[] t = spec.split(" ");
			List<ItemAttribute> list = new ArrayList<ItemAttribute>();
			for (int i = 1; i < t.length; i++) {
				String[] nv = t[i].split("=", 2);
				list.add(new ItemAttribute(nv[0], nv[1], false));
			}
			d.getItem(t[0]).putAttributes(list);
		}
		return d;
	}

	/**
	 * Collects every domain name by following the next tokens, starting from null and stopping
	 * when the service returns no token.
	 */
	static List<String> domainNames() throws Exception {
		List<String> names = new ArrayList<String>();
		String token = null;
		do {
			ListDomainsResult page = sdb.listDomains(token);
			for (Domain d : page.getDomainList()) {
				names.add(d.getName());
			}
			token = page.getNextToken();
		} while (token != null);
		return names;
	}

	/**
	 * A TreeMap keeps names in order, and each value list is sorted below, so equality with Map.of
	 * does not depend on the order the service returns. Any exception during the read makes the
	 * method return null.
	 */
	static Map<String, List<String>> attrs(Domain d, String item) {
		Map<String, List<String>> map = new TreeMap<String, List<String>>();
		try {
			for (ItemAttribute a : d.getItem(item).getAttributes()) {
				map.computeIfAbsent(a.getName(), k -> new ArrayList<String>()).add(a.getValue());
			}
		} catch (Exception e) {
			return null;
		}
		for (List<String> values : map.values()) {
			values.sort(null);
		}
		return map;
	}

	// ------------------------------------------------------------ main window

	static ValueTreeNode node(String name) {
		try {
			Enumeration<?> e = w.domainTreeRoot.depthFirstEnumeration();
			while (e.hasMoreElements()) {
				ValueTreeNode n = (ValueTreeNode) e.nextElement();
				if (n.getValue() != null && n.toString().equals(name)) {
					return n;
				}
			}
		} catch (RuntimeException concurrentLoad) {
		}
		return null;
	}

	/** Selects the domain's node, refreshing the tree when it does not show it yet. */
	static void select(Domain d) throws Exception {
		if (node(d.getName()) == null) {
			// The refresh button is pressed only once it is enabled, and the node is then polled
			// for until the reloaded tree shows it.
			waitUntil("refresh enabled", () -> w.refreshDomainButton.isEnabled());
			press(w.refreshDomainButton);
			waitUntil("node of " + d.getName(), () -> node(d.getName()) != null);
		}
		TreePath path = new TreePath(node(d.getName()).getPath());
		edt(() -> w.domainTree.setSelectionPath(path));
	}

	static void explore(Domain d) throws Exception {
		select(d);
		// Clearing the name field makes the wait below pass only once this explore writes the name
		// again; a name left by an earlier explore would otherwise pass at once.
		edt(() -> w.domainNameField.setText(""));
		popup(w.domainPopupMenu, "Explore Domain");
		listed("explored", () -> d.getName().equals(w.domainNameField.getText()));
	}

	static void sortBy(String field, boolean ascending) throws Exception {
		// The field can be picked only after a listing has filled the combo, so the wait also
		// makes sure the listing has finished.
		listed("sort field " + field, () -> sortFields().contains(field));
		edt(() -> {
			w.sortFieldCombo.setSelectedItem(field);
			// The box is set to the opposite state so that the click below toggles it to the
			// wanted one and runs its listeners; for ascending, it is set to false and the click
			// makes it true.
			w.ascendingCheck.setSelected(!ascending);
		});
		press(w.ascendingCheck);
		press(w.sortButton);
	}

	static List<String> sortFields() {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < w.sortFieldCombo.getItemCount(); i++) {
			list.add(String.valueOf(w.sortFieldCombo.getItemAt(i)));
		}
		return list;
	}

	static int rows() {
		return w.resultTable.getModel().getRowCount();
	}

	static List<String> names() {
		DefaultTableModel m = w.resultTable.getModel();
		int c = m.findColumn("itemName()");
		// Without an itemName() column the method returns an empty list, so equality checks fail
		// instead of throwing.
		return c < 0 ? new ArrayList<String>() : column(m, c);
	}

	@SuppressWarnings("unchecked")
	static <T> List<T> column(javax.swing.table.TableModel m, int c) {
		List<T> list = new ArrayList<T>();
		for (int r = 0; r < m.getRowCount(); r++) {
			list.add((T) m.getValueAt(r, c));
		}
		return list;
	}

	static JDialog openCreateDomain() throws Exception {
		waitUntil("create enabled", () -> w.createDomainButton.isEnabled());
		press(w.createDomainButton);
		return dialog("Create Domain");
	}

	static PutAttributePanel putPanel() throws Exception {
		// pendingDialog is the dialog the main window opened; it must be showing before its
		// buttons are searched.
		waitUntil("put panel", () -> w.pendingDialog != null && w.pendingDialog.isShowing());
		return findPanel(PutAttributePanel.class);
	}

	static DeleteAttributePanel deletePanel() throws Exception {
		waitUntil("delete panel", () -> w.pendingDialog != null && w.pendingDialog.isShowing());
		return findPanel(DeleteAttributePanel.class);
	}

	/** The panel object behind the pending dialog's content, found through a listener it owns. */
	static <T> T findPanel(Class<T> type) throws Exception {
		for (AbstractButton b : all(w.pendingDialog, AbstractButton.class)) {
			for (java.awt.event.ActionListener l : b.getActionListeners()) {
				for (java.lang.reflect.Field f : l.getClass().getDeclaredFields()) {
					if (f.getType() == type) {
						f.setAccessible(true);
						return type.cast(f.get(l));
					}
				}
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	static void addRow(PutAttributePanel panel, String name, String value, boolean replace) throws Exception {
		// The fields are set on the EDT in one step, and Add then reads all three of them
		// together.
		edt(() -> {
			panel.attributeField.setText(name);
			panel.valueField.setText(value);
			panel.replaceCheckBox.setSelected(replace);
		});
		press(w.pendingDialog, "Add");
	}

	/** True when the browser (the stand-in xdg-open) was asked for a URL containing part. */
	static boolean opened(String part) {
		try {
			File log = new File(System.getenv().getOrDefault("XDG_OPEN_LOG", "opened-urls"));
			return log.exists() && new String(Files.readAllBytes(log.toPath()), "UTF-8").contains(part);
		} catch (Exception e) {
			return false;
		}
	}

	static String valueOf(Container c, String label) throws Exception {
		// Finds the label whose text equals the caption exactly, then reads the label registered
		// as its labelFor, which holds the value.
		return ((JLabel) find(c, JLabel.class, l -> label.equals(l.getText())).getLabelFor()).getText();
	}

	// ------------------------------------------------------------ Swing

	static void edt(Runnable r) throws Exception {
		// invokeAndWait blocks until the EDT has run the task and throws an Error if called from
		// the EDT itself, so the helpers are used only from the test thread.
		SwingUtilities.invokeAndWait(r);
	}

	static void waitUntil(String what, BooleanSupplier condition) throws Exception {
		// The condition is polled every 50 ms on the test thread for up to 20 seconds, after which
		// fail throws an AssertionError naming what was awaited.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	/** Waits until no listing runs and the condition holds. */
	static void listed(String what, BooleanSupplier condition) throws Exception {
		// A condition that already holds mid-listing is not enough; the listing thread group must
		// also have no active threads.
		waitUntil(what, () -> w.exploreThreads.activeCount() == 0 && condition.getAsBoolean());
	}

	/** Clicks later, so a modal dialog the click opens does not block the test. */
	static void press(AbstractButton b) throws Exception {
		// The first empty run lets earlier events finish before the click is queued. The click is
		// posted with invokeLater, and after a 100 ms pause a second empty run waits for it; if
		// the click opened a modal dialog, that dialog's loop keeps dispatching events, so the
		// wait still returns.
		edt(() -> { });
		SwingUtilities.invokeLater(b::doClick);
		Thread.sleep(100);
		edt(() -> { });
	}

	static void press(Container c, String text) throws Exception {
		// Presses the first button, in depth-first order, whose text equals the given text
		// exactly.
		press(find(c, AbstractButton.class, b -> text.equals(b.getText())));
	}

	static void popup(JPopupMenu menu, String text) throws Exception {
		// Only the menu's direct children are searched, and the test fails when no item has that
		// text.
		for (Component c : menu.getComponents()) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				press((JMenuItem) c);
				return;
			}
		}
		fail("no menu item " + text);
	}

	static JDialog dialog(String title) throws Exception {
		return waitDialog(title, d -> title.equals(d.getTitle()));
	}

	/** The showing message dialog whose text contains part. */
	static JDialog message(String part) throws Exception {
		return waitDialog(part, d -> {
			// Matches a dialog only when it holds an option pane whose message text contains the
			// part.
			JOptionPane p = find(d, JOptionPane.class, x -> true);
			return p != null && text(p.getMessage()).contains(part);
		});
	}

	/** A message's text, also when it is a component holding labels or text areas. */
	static String text(Object message) {
		if (!(message instanceof Container)) {
			return String.valueOf(message);
		}
		StringBuilder b = new StringBuilder();
		// Text from labels and text components is joined in depth-first order, and any other
		// component adds nothing.
		for (Component c : all((Container) message, Component.class)) {
			b.append(c instanceof JLabel ? ((JLabel) c).getText() : c instanceof JTextComponent ? ((JTextComponent) c).getText() : "");
		}
		return b.toString();
	}

	static void answer(String part, String button) throws Exception {
		JDialog d = message(part);
		press(d, button);
		// Waits for the message to close, so the next step does not find it still showing.
		waitUntil("closed: " + part, () -> !d.isShowing());
	}

	static void ok(String part) throws Exception {
		answer(part, "OK");
	}

	static JDialog waitDialog(String what, Predicate<JDialog> p) throws Exception {
		// found is an array so the lambda can set it. showing is cleared on each poll, so that on
		// timeout it lists only the dialogs seen on the last pass, each with its title and any
		// option-pane message.
		JDialog[] found = { null };
		StringBuilder showing = new StringBuilder();
		try {
			waitUntil("dialog " + what, () -> {
			showing.setLength(0);
			for (Window win : Window.getWindows()) {
				if (win instanceof JDialog && win.isShowing()) {
					if (p.test((JDialog) win)) {
						found[0] = (JDialog) win;
						return true;
					}
					JOptionPane pane = find((JDialog) win, JOptionPane.class, x -> true);
					showing.append(" [").append(((JDialog) win).getTitle()).append(pane == null ? "" : ": " + text(pane.getMessage())).append("]");
				}
			}
			return false;
			});
		} catch (AssertionError e) {
			// The timeout error is rethrown with the showing dialogs appended, so a failure shows
			// what was on screen instead of the awaited dialog.
			throw new AssertionError(e.getMessage() + "; showing:" + showing);
		}
		return found[0];
	}

	static <T extends Component> T find(Container c, Class<T> type, Predicate<T> p) {
		// Returns the first match in depth-first order, or null when none matches.
		for (T t : all(c, type)) {
			if (p.test(t)) {
				return t;
			}
		}
		return null;
	}

	static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> list = new ArrayList<T>();
		// The container itself is not tested, only its descendants, gathered by recursing into
		// every child that is itself a container.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				list.add(type.cast(child));
			}
			if (child instanceof Container) {
				list.addAll(all((Container) child, type));
			}
		}
		return list;
	}
}
