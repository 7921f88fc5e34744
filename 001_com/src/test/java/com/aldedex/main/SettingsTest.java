/*
 * Drives the running application's settings UI end to end with JUnit: each test opens a dialog
 * from a menu or button, fills its controls and presses its buttons, then checks the config XML on
 * disk, static settings fields and the window's combos and tree. All tests share one AppContext
 * started once in start(), and closeDialogs runs before and after each test. Clicks that open
 * modal dialogs go through later so the test thread is not blocked, and waitDialog, answer and
 * waitUntil then poll the event thread through onEdt until the expected window or state appears,
 * failing after 20 seconds. Tests that rewrite the config file or static settings put them back in
 * finally blocks, because later tests read the same file.
 */
package com.aldedex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldedex.core.Constants;
import com.aldedex.core.Encryptor;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import net.java.balloontip.BalloonTip;
import net.solrovex.log.AppLog;
import net.solrovex.support.TipOfTheDayDialog;
import net.solrovex.support.TipView;

import org.jdesktop.swingx.JXHyperlink;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the Preferences dialog (general, proxy, regions), tips, version check, About, help
 * links and balloon tips, run from the main window's menus and buttons against the stand-ins.
 */
class SettingsTest {

	static AppContext w;

	@BeforeAll
	static void start() {
		// Started once for the whole class, so settings written by one test stay visible to the
		// next unless that test restores them.
		w = TestLaunch.startApplication();
	}

	/**
	 * Running both before and after means a dialog left open by a failed test, such as a modal
	 * message nobody answered, cannot swallow the clicks of the next test.
	 */
	@BeforeEach
	@AfterEach
	void closeDialogs() {
		TestLaunch.closeDialogs();
	}

	// ------------------------------------------------------------ jobs

	/** Job 1: General tab (page size limits, Browse, region) saved by OK and read back at start. */
	@Test
	void preferencesGeneralTabIsSavedAndReadBack() throws Exception {
		// The raw bytes are kept so the finally block restores the exact file whatever Ok wrote,
		// and the data path label is kept because loadDataPath overwrites it during the test.
		byte[] original = Files.readAllBytes(configFile());
		String dataPath = Constants.selectedDomainLabel;
		try {
			generalTabIsSavedAndReadBack();
		} finally {
			Files.write(configFile(), original);
			// Pressing Ok on Preferences also writes the proxy file, as the proxy test checks, so
			// it is removed here.
			Files.deleteIfExists(proxyFile());
			Constants.selectedDomainLabel = dataPath;
			edt(() -> w.maxResultsField.setText("100"));
		}
	}

	void generalTabIsSavedAndReadBack() throws Exception {
		Dialog prefs = openPreferences();
		PreferencePanel general = w.proxySettingsDialog.generalPanel;
		// Selecting 3000 raises a modal warning, so the selection goes through later; answer
		// dismisses the warning, and the combo is then expected to fall back to 100.
		later(() -> general.pageSizeCombo.setSelectedItem("3000"));
		answer("more than 2500");
		waitUntil(() -> "100".equals(general.pageSizeCombo.getSelectedItem()), "page size reset to 100");
		// nanoTime keeps the folder name unique per run, and the absolute path matches the text
		// the chooser puts into the data path field.
		File data = new File("prefs-data-" + System.nanoTime()).getAbsoluteFile();
		later(() -> general.browseButton.doClick());
		// The predicate accepts any chooser, so the first showing JFileChooser found in any window
		// is taken.
		JFileChooser chooser = waitFor(() -> find(JFileChooser.class, c -> true), "folder chooser");
		edt(() -> {
			chooser.setSelectedFile(data);
			chooser.approveSelection();
		});
		waitUntil(() -> data.getPath().equals(general.dataPathField.getText()), "data path from Browse");
		edt(() -> {
			general.pageSizeCombo.setSelectedItem("250");
			general.regionCombo.setSelectedItem("EU(Ireland)");
		});
		clickAndWaitClosed(prefs, "Ok");

		// The config is checked as text with contains, so element order and surrounding content do
		// not matter, but the text inside each tag must match exactly.
		String config = config();
		assertTrue(config.contains("<PageSize>250</PageSize>"), config);
		assertTrue(config.contains("<Region>EU(Ireland)</Region>"), config);
		assertTrue(config.contains("<DataPath>" + data.getPath() + "</DataPath>"), config);
		assertTrue(data.isDirectory());
		assertEquals("250", w.maxResultsField.getText());
		assertTrue(AppContext.sharedState.preferencesSaved);

		// what the start reads back
		Constants.selectedDomainLabel = ".";
		// The label is set to "." first, so the assertion proves loadDataPath read the value from
		// the file rather than it being left over from the Ok press.
		SdbUtils.loadDataPath();
		assertEquals(data.getPath(), Constants.selectedDomainLabel);
		// The field is reset to 100 before loadListSettings, so reading 250 afterwards can only
		// come from the saved PageSize.
		edt(() -> w.maxResultsField.setText("100"));
		w.loadListSettings();
		assertEquals("250", w.maxResultsField.getText());
		// A fresh panel built on the event thread shows that its constructor fills the combos and
		// the path field from the saved config.
		PreferencePanel again = onEdt(() -> new PreferencePanel());
		assertEquals("250", again.pageSizeCombo.getSelectedItem());
		assertEquals("EU(Ireland)", again.regionCombo.getSelectedItem());
		assertEquals(data.getPath(), again.dataPathField.getText());
	}

	/** Job 1: the Debug menu item is saved as the Debug tag, which the start reads back. */
	@Test
	void debugSettingIsSavedAndReadBackAtStart() throws Exception {
		JMenuItem debug = menuItem("Debug");
		// Forcing the item off before doClick makes the click always select it, whatever state an
		// earlier test left, so the saved value must be on.
		edt(() -> {
			debug.setSelected(false);
			debug.doClick();
		});
		assertTrue(config().contains("<Debug>on</Debug>"), config());
		// The menu item and both level fields are cleared, so initPreferences("Debug") has to
		// restore all three from the saved tag.
		edt(() -> debug.setSelected(false));
		AppLog.debugLevel = "off";
		SdbConfig.logLevel = "off";
		PreferencePanel.initPreferences("Debug");
		assertTrue(debug.isSelected());
		assertEquals("on", AppLog.debugLevel);
		assertEquals("on", SdbConfig.logLevel);
		// A second click toggles the item off, which must write off and reset SdbConfig.logLevel.
		edt(() -> debug.doClick());
		assertTrue(config().contains("<Debug>off</Debug>"), config());
		assertEquals("off", SdbConfig.logLevel);
	}

	/**
	 * Job 2: the Proxy tab refuses a missing address or port, saves the proxy with the password
	 * encrypted and puts it into the SimpleDB session; auto-detect takes it out again.
	 */
	@Test
	void proxySettingsAreCheckedSavedAndApplied() throws Exception {
		String[] keys = TestLaunch.account();
		try {
			Dialog prefs = openPreferences();
			ProxySettingsDialog d = w.proxySettingsDialog;
			// Ticking Use Proxy must leave auto-detect off and enable the address field; the later
			// checks depend on that state.
			edt(() -> d.useProxyBox.doClick());
			assertFalse(d.autoDetectBox.isSelected());
			assertTrue(d.addressField.isEnabled());
			edt(() -> {
				d.addressField.setText("");
				d.portField.setText("3128");
			});
			// Ok with an empty address shows a modal message and keeps the dialog open, so the
			// click goes through later and answer presses the message's button.
			later(() -> button(prefs, "Ok").doClick());
			answer("Provide the 'Address'");
			edt(() -> {
				d.addressField.setText("proxy.example");
				d.portField.setText("");
			});
			later(() -> button(prefs, "Ok").doClick());
			answer("Provide the 'Port'");
			edt(() -> {
				d.portField.setText("3128");
				d.proxyAuthBox.doClick();
				d.usernameField.setText("bob");
				d.passwordField.setText("s3cret");
				d.domainField.setText("CORP");
			});
			clickAndWaitClosed(prefs, "Ok");

			String xml = read(proxyFile());
			// The tags are checked as one contiguous string, so their order in the saved XML is
			// part of what is tested.
			assertTrue(xml.contains("<AutoDetect>false</AutoDetect><Host>proxy.example</Host><Port>3128</Port>"
					+ "<Authentication>true</Authentication><Username>bob</Username>"), xml);
			assertFalse(xml.contains("s3cret"), xml);
			// With (?s) the dot also matches line breaks, so the whole file collapses to the text
			// between the Password tags; decrypting it with an Encryptor built from the
			// sdbmachinename property must give back the typed password.
			String saved = xml.replaceAll("(?s).*<Password>(.*)</Password>.*", "$1");
			assertEquals("s3cret", new Encryptor(System.getProperty("sdbmachinename")).decrypt(saved));

			// the next session goes through the proxy, which does not exist here
			SdbConfig.proxyHost = "";
			SdbConfig.proxyPassword = "";
			ProxySettingsDialog.loadProxySettings();
			assertEquals("proxy.example", SdbConfig.proxyHost);
			assertEquals(3128, SdbConfig.proxyPort);
			assertEquals("s3cret", SdbConfig.proxyPassword);
			assertEquals("CORP", SdbConfig.proxyDomain);
			// authenticates turns any exception into false, so a connection failure through the
			// proxy shows up here as false rather than as a test error.
			assertFalse(authenticates(keys));

			Dialog prefs2 = openPreferences();
			ProxySettingsDialog d2 = w.proxySettingsDialog;
			assertEquals("proxy.example", d2.addressField.getText());
			assertTrue(d2.useProxyBox.isSelected() && d2.proxyAuthBox.isSelected());
			// Clicking auto-detect disables the address field; saving that choice sets noProxy to
			// "true", after which a direct session authenticates again.
			edt(() -> d2.autoDetectBox.doClick());
			assertFalse(d2.addressField.isEnabled());
			clickAndWaitClosed(prefs2, "Ok");
			assertTrue(read(proxyFile()).contains("<AutoDetect>true</AutoDetect>"));
			assertEquals("true", SdbConfig.noProxy);
			assertTrue(authenticates(keys));
		} finally {
			// These run even when an assertion fails, so a half-finished run does not leave a
			// proxy file or proxy flags behind for later tests.
			Files.deleteIfExists(proxyFile());
			SdbConfig.noProxy = "true";
			net.solrovex.support.HttpClientFactory.useProxy = "true";
		}
	}

	/**
	 * Job 3: a region and endpoint added from the last entry of the region list, tested with the
	 * typed keys and saved, is in the config, the pricing, the combos and the tree, and is read
	 * back at start. Each control of the add-region panel reaches its own handler.
	 */
	@Test
	void regionIsTestedSavedAndReadBack() throws Exception {
		// Test Connection in the add-region panel uses the keys in the main window's fields, so
		// they are typed first.
		typeKeys();
		// A unique name per run keeps the region from clashing with one saved earlier, since a
		// known region is refused (see knownRegionIsRefused).
		String region = "Local Stand-in " + System.nanoTime();
		try {
			regionIsTestedSavedAndReadBack(region);
		} finally {
			AppContext.sharedState.regionNames.remove(region);
			AppContext.sharedState.regionEndpoints.remove(region);
			// The cleanup removes the region from the shared lists, the endpoint combo and the
			// tree; the tree node can be null when the test failed before populateDomainTree ran.
			edt(() -> {
				w.endpointCombo.removeItem(region);
				ValueTreeNode node = TreeLoader.findChildNode(region, w.domainTreeRoot);
				if (node != null) {
					((DefaultTreeModel) w.domainTree.getModel()).removeNodeFromParent(node);
				}
			});
		}
	}

	void regionIsTestedSavedAndReadBack(String region) throws Exception {
		Dialog prefs = openPreferences();
		PreferencePanel general = w.proxySettingsDialog.generalPanel;
		// Choosing the last combo entry, addRegionHtml, opens the modal add-region dialog, hence
		// later.
		later(() -> general.regionCombo.setSelectedItem(Constants.addRegionHtml));
		Dialog add = waitDialog("Add New Region & Endpoint");
		AddRegionPanel panel = find(add, AddRegionPanel.class, p -> true);
		String rande = "http://docs.amazonwebservices.com/general/latest/gr/rande.html#sdb_region";
		// Each of the two hyperlinks and the listener called directly with a null event must each
		// open its own page; the same page twice in a row works because assertOpens counts from
		// the current total.
		assertOpens(rande, () -> link(add, "Help").doClick());
		assertOpens("http://aws.amazon.com/simpledb/#pricing", () -> link(add, "Pricing based on region and endpoints").doClick());
		assertOpens(rande, () -> new RegionHelpLinkListener(panel).actionPerformed(null));

		edt(() -> {
			panel.regionField.setText(region);
			panel.endpointField.setText("localhost");
			panel.pricingField.setText("0.2");
		});
		later(() -> button(add, "Test Connection").doClick());
		answer("The test was successful.");
		// Save is expected to become enabled only after a successful test; polling covers the
		// enabling happening after the message closes.
		waitUntil(() -> panel.saveButton.isEnabled(), "Save enabled after the test");
		clickAndWaitClosed(add, "Save");

		// Both attribute orders are accepted because an XML serializer may write the attributes in
		// either order.
		assertTrue(config().contains("<Server Endpoint=\"localhost\" Region=\"" + region + "\"/>")
				|| config().contains("<Server Region=\"" + region + "\" Endpoint=\"localhost\"/>"), config());
		Properties pricing = new Properties();
		// Pricing is read back from the classpath resource, keyed by endpoint, so the 0.2 typed in
		// the panel must end up under "localhost".
		pricing.load(SdbUtils.class.getResourceAsStream("/sdbhidden.properties"));
		assertEquals("0.2", pricing.getProperty("localhost"));
		assertEquals("localhost", AppContext.sharedState.regionEndpoints.get(region));
		assertTrue(AppContext.sharedState.regionNames.contains(region));
		// The new region is inserted just before the add-region entry, which stays last: with n
		// items in the combo, the region sits at index n-2 and addRegionHtml at n-1.
		assertEquals(region, general.regionCombo.getItemAt(general.regionCombo.getItemCount() - 2));
		assertEquals(Constants.addRegionHtml, general.regionCombo.getItemAt(general.regionCombo.getItemCount() - 1));
		assertTrue(comboHas(w.endpointCombo, region));
		clickAndWaitClosed(prefs, "Cancel");
		edt(() -> w.populateDomainTree());
		assertNotNull(TreeLoader.findChildNode(region, w.domainTreeRoot));

		// after a restart the start reads the <Server> entries back
		AppContext.sharedState.regionNames.remove(region);
		AppContext.sharedState.regionEndpoints.remove(region);
		AddRegionPanel.loadSavedRegions();
		assertEquals("localhost", AppContext.sharedState.regionEndpoints.get(region));
		assertEquals(region, AppContext.sharedState.regionNames.get(AppContext.sharedState.regionNames.size() - 1));
	}

	/** Job 4: tips from the menu and the toolbar, Next Tip, See more, the start-up box saved. */
	@Test
	void tipsShowNextAndSeeMoreAndStartupChoice() throws Exception {
		// The menu item opens a modal dialog, so it is clicked through later and the dialog is
		// awaited by title.
		later(() -> menuItem("Tips and Tricks").doClick());
		Dialog tips = waitDialog("Tip of the Day");
		TipOfTheDayDialog dialog = (TipOfTheDayDialog) tips;
		// The tip title is the label whose text starts with the HTML paragraph prefix; other
		// labels in the dialog are skipped.
		JLabel title = find(tips, JLabel.class, l -> l.getText() != null && l.getText().startsWith("<HTML><P>"));
		String first = title.getText();
		// the dialog opens on the first tip of the index
		assertEquals("<HTML><P>Run your own Select queries</P></Html>", first);
		edt(() -> button(tips, "Next Tip").doClick());
		assertNotEquals(first, title.getText());
		TipView view = find(tips, TipView.class, v -> true);
		JXHyperlink seeMore = find(view, JXHyperlink.class, l -> true);
		assertTrue(seeMore.isVisible());
		// The See more link's tooltip holds the page it opens, so the tooltip text is the URL
		// expected in the open log.
		assertOpens(seeMore.getToolTipText(), () -> seeMore.doClick());
		JCheckBox startup = find(tips, JCheckBox.class, b -> b.getText().equals("Show Tips on StartUp"));
		assertTrue(startup.isSelected());
		clickAndWaitClosed(tips, "Close");
		assertTrue(config().contains("<ShowTipOnStartUp>true</ShowTipOnStartUp>"), config());

		// toolbar: the box shows the saved choice; unticked on close it is saved, the button hides
		later(() -> w.tipOfDayButton.doClick());
		Dialog tips2 = waitDialog("Tip of the Day");
		JCheckBox startup2 = find(tips2, JCheckBox.class, b -> b.getText().equals("Show Tips on StartUp"));
		assertTrue(startup2.isSelected());
		edt(() -> startup2.setSelected(false));
		clickAndWaitClosed(tips2, "Close");
		assertTrue(config().contains("<ShowTipOnStartUp>false</ShowTipOnStartUp>"), config());
		// Saving false on close also hides the toolbar button; it is made visible again so later
		// tests can still click it.
		waitUntil(() -> !w.tipOfDayButton.isVisible(), "tip button hidden");
		edt(() -> w.tipOfDayButton.setVisible(true));
	}

	/** Job 4: the start shows the tips only when ShowTipOnStartUp is true. */
	@Test
	void tipsAtStartFollowTheSavedChoice() throws Exception {
		// Both choices are written in turn; after the loop false is written again so the tips do
		// not show at later starts.
		for (String choice : new String[] { "false", "true" }) {
			SdbUtils.saveDocument(docWith("ShowTipOnStartUp", choice), configFile().toString());
			TipOfTheDayDialog dialog = new TipOfTheDayDialog(w);
			dialog.configure(SdbConfig.tipsUrl, Constants.selectedRegionLabel, Constants.sdbConfigPath, "SDB", Constants.tipsFilePath);
			// run is called directly on the test thread, not started as a thread, so isShowing is
			// checked only after the whole start-up task has finished.
			new BackgroundTaskThread(w, dialog).run();
			assertEquals(choice.equals("true"), dialog.isShowing());
			edt(() -> dialog.dispose());
		}
		SdbUtils.saveDocument(docWith("ShowTipOnStartUp", "false"), configFile().toString());
	}

	/**
	 * Job 5: the menu's version check shows the answer; the start's check shows the newer version,
	 * and "do not prompt me again" saved as LatestVersion stops the prompt.
	 */
	@Test
	void versionCheckAnnouncesNewerVersionUntilToldNotTo() throws Exception {
		// The menu check shows its answer in a message, which answer finds by its text and
		// dismisses.
		later(() -> menuItem("Check for Updates").doClick());
		String answer = answer("Latest Version is 2.0.16");
		assertTrue(answer.startsWith("Latest Version is 2.0.16"), answer);

		// what the start runs
		check();
		Dialog latest = waitDialog("Latest Version");
		LatestVersionPanel panel = find(latest, LatestVersionPanel.class, p -> true);
		assertTrue(panel.messageLabel.getText().contains("Latest Version is 2.0.16"));
		edt(() -> panel.doNotPromptCheckBox.setSelected(true));
		clickAndWaitClosed(latest, "OK");
		assertEquals("2.0.16       ", SdbUtils.readXmlTag(configFile().toString(), "LatestVersion"));
		check();
		// There is nothing to poll for when no dialog should appear, so a fixed half-second wait
		// precedes the check that none is showing.
		Thread.sleep(500);
		assertNull(findDialog("Latest Version"));

		// unticked, the stored version is cleared and the prompt comes back
		SdbUtils.saveDocument(docWith("LatestVersion", ""), configFile().toString());
		check();
		Dialog again = waitDialog("Latest Version");
		clickAndWaitClosed(again, "OK");
		assertEquals("", SdbUtils.readXmlTag(configFile().toString(), "LatestVersion"));
	}

	/** Job 6: About shows the version text, opens the website, Buy is off for a non-trial licence. */
	@Test
	void aboutShowsVersionWebsiteAndNoBuy() throws Exception {
		later(() -> menuItem("About").doClick());
		Dialog about = waitDialog("About Us");
		JTextArea version = find(about, JTextArea.class, t -> t.getText().contains("Version"));
		assertTrue(version.getText().contains("Latest Version is 2.0.16"), version.getText());
		// Buy must be disabled for a non-trial licence, and the website link must reach the open
		// log.
		assertFalse(button(about, "Buy").isEnabled());
		assertOpens("http://www.vendor.example", () -> link(about, "http://www.vendor.example").doClick());
		clickAndWaitClosed(about, "OK");
	}

	/** Job 7: each help link reaches the browser with its own page. */
	@Test
	void helpLinksOpenTheirPages() throws Exception {
		// Each row pairs a menu item's text with the page it must open, and each click has to
		// raise that page's count in the open log.
		String[][] items = {
				{ "Online Documentation", "http://www.vendor.example/simpledb-documentation.html" },
				{ "How to Run a Query", "http://www.vendor.example/documentation/simpledb--how-to-run-queries.html" },
				{ "Ask a Question", "http://support.vendor.example/amazon-simpledb-f2.html" },
				{ "Contact Us", "http://www.dbtool.example/contactus.html" },
				{ "Where are my Access Keys?", AppContext.ACCESS_KEY_HELP_URL } };
		for (String[] item : items) {
			assertOpens(item[1], () -> menuItem(item[0]).doClick());
		}
		assertOpens(AppContext.ACCESS_KEY_HELP_URL, () -> button(w, "?").doClick());
		// Both welcome variants have the title AldeDex, so dialogs are closed between them;
		// otherwise waitDialog could return the first dialog again.
		edt(() -> w.showWelcome(true));
		Dialog welcome = waitDialog("AldeDex");
		assertOpens("http://www.vendor.example/documentation/simpledb--how-to-create-a-new-account-on-simpledb.html",
				() -> button(welcome, "Help").doClick());
		closeDialogs();
		edt(() -> w.showWelcome(false));
		Dialog noDomain = waitDialog("AldeDex");
		assertOpens("http://www.vendor.example/documentation/simpledb--how-to-create-domain-and-attributes-in-amazon-simpledb.html",
				() -> button(noDomain, "Help").doClick());
	}

	/**
	 * Job 8: with no saved database profile the connections dialog points at its New button and
	 * the database import at its link for adding one.
	 */
	@Test
	void balloonTipPointsAtNewProfileButton() throws Exception {
		byte[] original = Files.readAllBytes(configFile());
		try {
			// Removing every DatabaseConnectionProfile element gives the no-profile state in which
			// both balloon tips are expected.
			SdbUtils.removeAllElements("DatabaseConnectionProfile", configFile().toString());
			later(() -> menuItem("Database Connections...").doClick());
			Dialog profiles = waitDialog("Add/Manage Database Connection Profile");
			// the tip shows for five seconds from before the dialog is up: look for it whether shown yet or already hidden
			BalloonTip tip = waitFor(() -> find((Container) profiles, BalloonTip.class, b -> true), "balloon tip");
			assertTrue(((JLabel) tip.getContents()).getText().contains("New Button"));
			assertTrue(profiles.isShowing());
			closeDialogs();
			// the database import points at its link for adding a connection profile
			TestLaunch.login();
			later(() -> ((JMenuItem) find(w.importPopupMenu, JMenuItem.class,
					i -> i.getText().equals("Import from MySQL"))).doClick());
			Dialog importDialog = waitDialog("Import from Database");
			BalloonTip connect = waitFor(() -> find((Container) importDialog, BalloonTip.class,
					b -> ((JLabel) b.getContents()).getText().contains("saved database connection profile")), "connect tip");
			// The tip must be attached to the hyperlink for adding a connection profile, not only
			// contain the right text.
			assertEquals("Add/Manage Database Connection", ((JXHyperlink) connect.getAttachedComponent()).getText());
		} finally {
			Files.write(configFile(), original);
		}
	}

	// ------------------------------------------------------------ rules

	/** A region or endpoint that is already known is refused and nothing is written. */
	@Test
	void knownRegionIsRefused() throws Exception {
		typeKeys();
		String before = config();
		Dialog prefs = openPreferences();
		PreferencePanel general = w.proxySettingsDialog.generalPanel;
		later(() -> general.regionCombo.setSelectedItem(Constants.addRegionHtml));
		Dialog add = waitDialog("Add New Region & Endpoint");
		AddRegionPanel panel = find(add, AddRegionPanel.class, p -> true);
		edt(() -> {
			panel.regionField.setText("Another name");
			// This endpoint already belongs to a known region, so Save must be refused even though
			// the name is new and Test Connection succeeds.
			panel.endpointField.setText("sdb.eu-west-1.amazonaws.com");
		});
		later(() -> button(add, "Test Connection").doClick());
		answer("The test was successful.");
		later(() -> button(add, "Save").doClick());
		answer("already added");
		// After the refusal Save is disabled again and the endpoint stays editable, while the
		// config text is unchanged.
		assertFalse(panel.saveButton.isEnabled());
		assertTrue(panel.endpointField.isEditable());
		assertEquals(before, config());
		assertFalse(AppContext.sharedState.regionNames.contains("Another name"));
		clickAndWaitClosed(add, "Cancel");
		clickAndWaitClosed(prefs, "Cancel");
	}

	/** When the update site answers that this is the latest version, no prompt is shown. */
	@Test
	void upToDateVersionIsNotPrompted() throws Exception {
		// The running version is kept and set back in finally, so later tests see the version they
		// expect.
		String version = SdbConfig.getVersion();
		try {
			// Both values are set to the version the update check reports, so the check finds
			// nothing newer and shows no prompt.
			SdbConfig.setVersion("2.0.16", "2.0.16");
			SdbUtils.saveDocument(docWith("LatestVersion", ""), configFile().toString());
			check();
			Thread.sleep(500);
			assertNull(findDialog("Latest Version"));
		} finally {
			SdbConfig.setVersion(version, version);
		}
	}

	// ------------------------------------------------------------ helpers

	/** The test account's keys typed into the main window, which Test Connection uses. */
	static void typeKeys() throws Exception {
		String[] keys = TestLaunch.account();
		edt(() -> {
			w.accessKeyField.setText(keys[0]);
			w.secretKeyField.setText(keys[1]);
		});
	}

	/**
	 * Any exception, including a failure to reach a proxy host, is reported as false instead of
	 * failing the test.
	 */
	static boolean authenticates(String[] keys) {
		try {
			return new SimpleDBManager(keys[0], keys[1], true, "sdb.amazonaws.com", 443).authenticate();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * A fresh checker is made per call, and its holder is set to the shared state before
	 * checkVersion, so the prompt and the saved LatestVersion act on the same state as the window.
	 */
	static void check() {
		VersionChecker checker = new VersionChecker();
		checker.holder = AppContext.sharedState;
		checker.checkVersion(false);
	}

	/**
	 * Loads the config file and sets the text of /root/tag, appending the element under root when
	 * absent; the document is returned unsaved, and callers save it with saveDocument.
	 */
	static org.w3c.dom.Document docWith(String tag, String value) throws Exception {
		XmlConfigManager xml = new XmlConfigManager(configFile().toFile());
		org.w3c.dom.Node node = xml.selectNode("/root/" + tag);
		if (node == null) {
			xml.appendNewElement("root", tag, value);
		} else {
			XmlConfigManager.setNodeText(xml.getDocument(), node, value);
		}
		return xml.getDocument();
	}

	static Dialog openPreferences() throws Exception {
		later(() -> menuItem("Preferences...").doClick());
		return waitDialog("Preferences");
	}

	/**
	 * Both files are resolved under the directory in selectedRegionLabel, the same place the
	 * application reads and writes them.
	 */
	static Path configFile() {
		return Paths.get(Constants.selectedRegionLabel, Constants.sdbConfigPath);
	}

	static Path proxyFile() {
		return Paths.get(Constants.selectedRegionLabel, Constants.proxyConfigPath);
	}

	static String config() throws Exception {
		return read(configFile());
	}

	static String read(Path p) throws Exception {
		return new String(Files.readAllBytes(p), "UTF-8");
	}

	/**
	 * Reads the log named by XDG_OPEN_LOG, or opened-urls when that variable is unset, one URL per
	 * line; a missing file counts as nothing opened yet.
	 */
	static List<String> openedUrls() throws Exception {
		Path log = Paths.get(System.getenv().getOrDefault("XDG_OPEN_LOG", "opened-urls"));
		return Files.exists(log) ? Files.readAllLines(log) : new ArrayList<String>();
	}

	static int count(List<String> lines, String url) {
		int n = 0;
		for (String l : lines) {
			if (l.equals(url)) {
				n++;
			}
		}
		return n;
	}

	/** Runs click and waits until the browser stand-in has been asked for url once more. */
	static void assertOpens(String url, Action click) throws Exception {
		int before = count(openedUrls(), url);
		edt(click);
		waitFor(() -> count(openedUrls(), url) > before ? Boolean.TRUE : null, "browser opening " + url);
	}

	/**
	 * Only the direct items of each top-level menu are searched, not nested submenus; getItem
	 * returns null for separators, hence the null check.
	 */
	static JMenuItem menuItem(String text) {
		for (int i = 0; i < w.getJMenuBar().getMenuCount(); i++) {
			JMenu menu = w.getJMenuBar().getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText())) {
					return menu.getItem(j);
				}
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	static JButton button(Container c, String text) {
		// Only showing buttons match, so a hidden button with the same text elsewhere in the
		// window is skipped.
		JButton b = find(c, JButton.class, x -> text.equals(x.getText()) && x.isShowing());
		assertNotNull(b, "button " + text);
		return b;
	}

	static JXHyperlink link(Container c, String text) {
		// Unlike button, this returns null when no hyperlink matches, and the caller's doClick
		// then fails.
		return find(c, JXHyperlink.class, x -> text.equals(x.getText()));
	}

	static boolean comboHas(javax.swing.JComboBox combo, Object item) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (item.equals(combo.getItemAt(i))) {
				return true;
			}
		}
		return false;
	}

	static void clickAndWaitClosed(Window win, String text) throws Exception {
		// The button may open further dialogs or block while closing, so it is clicked through
		// later and the window is polled until it is no longer showing.
		later(() -> button(win, text).doClick());
		waitUntil(() -> !win.isShowing(), text + " closes " + win);
	}

	/** Waits for a message dialog containing text, presses its first button, returns the message. */
	static String answer(String text) throws Exception {
		JOptionPane pane;
		try {
			// A timeout is caught and rethrown naming any other option pane showing, so a failure
			// reports which message appeared instead.
			pane = waitFor(() -> find(JOptionPane.class, p -> String.valueOf(p.getMessage()).contains(text)), "");
		} catch (AssertionError e) {
			JOptionPane other = find(JOptionPane.class, p -> true);
			throw new AssertionError("no message " + text + (other == null ? "" : ", but " + other.getMessage()));
		}
		String message = String.valueOf(pane.getMessage());
		// The first button found depth-first in the pane is pressed, through later because the
		// pane is modal.
		later(() -> find(pane, JButton.class, b -> true).doClick());
		waitUntil(() -> !pane.isShowing(), "message closed");
		return message;
	}

	/**
	 * Returns the first showing dialog with exactly this title, or null, which waitDialog treats
	 * as not yet.
	 */
	static Dialog findDialog(String title) {
		for (Window win : Window.getWindows()) {
			if (win.isShowing() && win instanceof Dialog && title.equals(((Dialog) win).getTitle())) {
				return (Dialog) win;
			}
		}
		return null;
	}

	static Dialog waitDialog(String title) throws Exception {
		return waitFor(() -> findDialog(title), "dialog " + title);
	}

	/** A showing component of the type anywhere in the open windows. */
	static <T extends Component> T find(Class<T> type, Predicate<T> p) {
		for (Window win : Window.getWindows()) {
			if (win.isShowing()) {
				T t = find(win, type, p);
				if (t != null && t.isShowing()) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Children are searched depth-first, then the showing windows owned by a window, so dialogs
	 * owned by the main window are found when searching from it.
	 */
	static <T extends Component> T find(Container c, Class<T> type, Predicate<T> p) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && p.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T t = find((Container) child, type, p);
				if (t != null) {
					return t;
				}
			}
		}
		if (c instanceof Window) {
			for (Window owned : ((Window) c).getOwnedWindows()) {
				T t = owned.isShowing() ? find(owned, type, p) : null;
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Like java.util.function.Supplier but allowed to throw checked exceptions, so a lambda can
	 * call code that throws.
	 */
	interface Supplier<T> {
		T get() throws Exception;
	}

	/**
	 * Polls on the event thread every 100 ms for up to 20 seconds, about 200 tries; null and
	 * Boolean.FALSE both mean not yet, and any other value is returned.
	 */
	static <T> T waitFor(Supplier<T> s, String what) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			T t = onEdt(s);
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	static void waitUntil(BooleanSupplier s, String what) throws Exception {
		// A false answer is turned into null so that waitFor keeps polling.
		waitFor(() -> s.getAsBoolean() ? Boolean.TRUE : null, what);
	}

	/**
	 * invokeAndWait runs the supplier on the event thread and blocks until it is done; the
	 * one-element arrays carry the result and any exception back, because lambdas may only capture
	 * effectively final variables. It must be called from the test thread, since invokeAndWait
	 * refuses the event thread.
	 */
	static <T> T onEdt(Supplier<T> s) throws Exception {
		Object[] result = new Object[1];
		Exception[] error = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = s.get();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null) {
			throw error[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	interface Action {
		void run() throws Exception;
	}

	/**
	 * Blocks until the action has run, which is why clicks that open modal dialogs use later
	 * instead.
	 */
	static void edt(Action a) throws Exception {
		onEdt(() -> {
			a.run();
			return null;
		});
	}

	/** Runs on the event thread without waiting, for clicks that open modal dialogs. */
	static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}
}
