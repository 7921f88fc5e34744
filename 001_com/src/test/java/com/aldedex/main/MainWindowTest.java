package com.aldedex.main;

import static com.aldedex.main.TestLaunch.click;
import static com.aldedex.main.TestLaunch.dialog;
import static com.aldedex.main.TestLaunch.onEdt;
import static com.aldedex.main.TestLaunch.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.ValueTreeNode;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The main window's own jobs: start, copy/paste in the key fields, the access-key help link, the
 * domain tree (expand a region, refresh, clear, collapse), debug on/off, reset layout and exit.
 */
class MainWindowTest {

	static AppContext w;

	@BeforeAll
	static void start() {
		w = TestLaunch.startApplication();
	}

	@Test
	void startOpensTheWindowAndCreatesTheConfigFile() throws Exception {
		String config = new String(Files.readAllBytes(Paths.get(Constants.selectedRegionLabel, Constants.sdbConfigPath)),
				"UTF-8");
		assertTrue(config.contains("<Region>US-East(Northern Virginia)</Region>"), config);
		assertTrue(w.isShowing());
		assertEquals("List of Domains", w.domainTreeRoot.toString());
		assertNotNull(menuItem("Exit"));
		assertTrue(w.endpointCombo.getItemCount() >= 8);
	}

	@Test
	void copyAndPasteInTheKeyFields() throws Exception {
		onEdt(() -> {
			w.accessKeyField.setEditable(true);
			w.nameField.setEditable(true);
			w.accessKeyField.setText("AKIACOPIED");
			w.accessKeyField.selectAll();
			rightClick(w.accessKeyField);
		});
		waitFor(() -> w.copyPastePopup.isShowing(), "copy/paste menu");
		onEdt(() -> click(w.copyPastePopup, "Copy"));
		assertEquals("AKIACOPIED", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		onEdt(() -> {
			w.nameField.setText("");
			rightClick(w.nameField);
			click(w.copyPastePopup, "Paste");
		});
		assertEquals("AKIACOPIED", w.nameField.getText());
		onEdt(() -> {
			rightClick(w.nameField);
			click(w.copyPastePopup, "Paste");
		});
		assertEquals("AKIACOPIEDAKIACOPIED", w.nameField.getText());
	}

	@Test
	void accessKeyHelpOpensTheBrowser() throws Exception {
		Path log = Paths.get(System.getenv().getOrDefault("XDG_OPEN_LOG", "opened-urls"));
		long before = opened(log);
		onEdt(() -> menuItem("Where are my Access Keys?").doClick());
		waitFor(() -> opened(log) > before, "browser page");
	}

	@Test
	void expandRefreshClearAndCollapseTheTree() throws Exception {
		TestLaunch.login();
		String eu = "EU(Ireland)";
		w.activeService.sdb.setServer((String) AppContext.sharedState.regionEndpoints.get(eu));
		w.activeService.createDomain("treejob");
		ValueTreeNode region = w.findDomainNode(eu);
		// as a double click on the region: selected, then expanded
		onEdt(() -> {
			w.domainTree.setSelectionPath(new TreePath(region.getPath()));
			w.domainTree.expandPath(new TreePath(region.getPath()));
		});
		waitFor(() -> TreeLoader.findChildNode("treejob", w.findDomainNode(eu)) != null, "domains of " + eu);

		onEdt(() -> w.statusCombo.removeAllItems());
		onEdt(() -> w.refreshDomainButton.doClick());
		waitFor(() -> TestLaunch.statusShown("Domains have been listed successfully."), "refreshed tree");
		assertEquals(AppContext.sharedState.regionNames.size(), w.domainTreeRoot.getChildCount());
		assertEquals(0, w.findDomainNode(eu).getChildCount());

		ValueTreeNode first = (ValueTreeNode) w.domainTreeRoot.getChildAt(0);
		onEdt(() -> w.domainTree.expandPath(new TreePath(first.getPath())));
		onEdt(() -> w.collapseTreeButton.doClick());
		assertFalse(w.domainTree.isExpanded(new TreePath(first.getPath())));

		onEdt(() -> w.clearTreeButton.doClick());
		assertEquals(0, w.domainTreeRoot.getChildCount());
		// the other tests find the tree as login left it
		w.activeService.sdb.setServer((String) AppContext.sharedState.regionEndpoints.get("US-East(Northern Virginia)"));
		w.activeService.createDomain("treejob");
		onEdt(() -> w.refreshDomainButton.doClick());
		waitFor(() -> w.domainTreeRoot.getChildCount() > 0 && w.domainTreeRoot.getChildAt(0).getChildCount() > 0, "tree loaded again");
	}

	@Test
	void expandingARegionLoadsItWhileTheRootIsSelected() throws Exception {
		TestLaunch.login();
		String west = "US-West(Northern California)";
		String east = "US-East(Northern Virginia)";
		try {
			w.activeService.sdb.setServer((String) AppContext.sharedState.regionEndpoints.get(west));
			w.activeService.createDomain("expandjob");
			w.activeService.sdb.setServer((String) AppContext.sharedState.regionEndpoints.get(east));
			onEdt(() -> w.statusCombo.removeAllItems());
			onEdt(() -> w.refreshDomainButton.doClick());
			waitFor(() -> TestLaunch.statusShown("Domains have been listed successfully."), "refreshed tree");
			ValueTreeNode region = w.findDomainNode(west);
			assertEquals(0, region.getChildCount());
			// the root stays selected while the region is opened by its handle
			onEdt(() -> {
				w.domainTree.setSelectionPath(new TreePath(w.domainTreeRoot.getPath()));
				w.domainTree.expandPath(new TreePath(region.getPath()));
			});
			waitFor(() -> TreeLoader.findChildNode("expandjob", w.findDomainNode(west)) != null, "domains of " + west);
		} finally {
			// the other tests find the tree as login left it
			w.activeService.sdb.setServer((String) AppContext.sharedState.regionEndpoints.get(east));
			onEdt(() -> w.statusCombo.removeAllItems());
			onEdt(() -> w.refreshDomainButton.doClick());
			waitFor(() -> TestLaunch.statusShown("Domains have been listed successfully."), "tree loaded again");
		}
	}

	@Test
	void debugOnAndOff() throws Exception {
		JMenuItem debug = w.debugCheckItem;
		onEdt(() -> debug.setSelected(false));
		onEdt(() -> debug.doClick());
		assertEquals("on", SdbConfig.logLevel);
		assertTrue(config().contains("<Debug>on</Debug>"));
		onEdt(() -> debug.doClick());
		assertEquals("off", SdbConfig.logLevel);
		assertTrue(config().contains("<Debug>off</Debug>"));
	}

	@Test
	void resetLayoutRestoresTheDefaultSize() {
		onEdt(() -> w.setSize(600, 400));
		onEdt(() -> menuItem("Reset Layout").doClick());
		assertEquals(1260, w.getWidth());
		assertEquals(800, w.getHeight());
	}

	@Test
	void exitAsksFirstFromTheMenuAndTheCloseBox() {
		SwingUtilities.invokeLater(() -> menuItem("Exit").doClick());
		waitFor(() -> dialog("SDB Explorer") != null, "exit question");
		JDialog question = dialog("SDB Explorer");
		onEdt(() -> click(question, "No"));
		SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		waitFor(() -> dialog("SDB Explorer") != null, "exit question on close");
		JDialog again = dialog("SDB Explorer");
		onEdt(() -> click(again, "No"));
		waitFor(() -> dialog("SDB Explorer") == null, "question closed");
		assertTrue(w.isDisplayable());
	}

	static void rightClick(JComponent c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
	}

	static JMenuItem menuItem(String text) {
		for (int m = 0; m < w.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = w.getJMenuBar().getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++) {
				if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
					return menu.getItem(i);
				}
			}
		}
		return null;
	}

	static String config() throws Exception {
		return new String(Files.readAllBytes(Paths.get(Constants.selectedRegionLabel, Constants.sdbConfigPath)), "UTF-8");
	}

	static long opened(Path log) {
		try {
			return Files.exists(log) ? Files.readAllLines(log).stream().filter(l -> l.contains(AppContext.ACCESS_KEY_HELP_URL)).count() : 0;
		} catch (Exception e) {
			return 0;
		}
	}
}
