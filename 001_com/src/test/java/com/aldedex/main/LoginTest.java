/*
 * Drives the running application window through its login strip, its quick connect popup and its
 * saved credential manager, clicking Swing components on the event thread and polling with waitFor
 * until the window answers. The tests run in @Order sequence and share the static window and keys,
 * and later tests rely on what earlier ones saved: "nopw" and "withpw" from tests 2 and 3 are used
 * by tests 4 to 6, and "added" from test 6 is cleared in test 7. Test 8 changes static SdbConfig
 * proxy fields and puts them back in its finally block.
 */
package com.aldedex.main;

import static com.aldedex.main.TestLaunch.click;
import static com.aldedex.main.TestLaunch.dialog;
import static com.aldedex.main.TestLaunch.find;
import static com.aldedex.main.TestLaunch.onEdt;
import static com.aldedex.main.TestLaunch.statusShown;
import static com.aldedex.main.TestLaunch.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldedex.core.SdbConfig;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.net.ServerSocket;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Logging in: typed keys (wrong keys, saving them with and without a password), quick connect
 * with a saved name and its type-ahead, the saved credential manager and Clear History.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoginTest {

	/**
	 * The one window started by TestLaunch; every test changes its fields, so each test starts
	 * from the state the previous one left unless reset() clears it.
	 */
	static AppContext w;
	/**
	 * keys[0] is the access key and keys[1] the secret key, as the go() calls use them.
	 */
	static String[] keys;
	/**
	 * Property name only; the tests pass its value as the passphrase for names saved without a
	 * password.
	 */
	static final String MACHINE = "sdbmachinename";

	@BeforeAll
	static void start() {
		w = TestLaunch.startApplication();
		keys = TestLaunch.account();
		// Gives the account at least one domain, so the region node checked in test 2 has a child
		// after login.
		new SimpleDBManager(keys[0], keys[1], true, "sdb.amazonaws.com", 443).createDomain("logintest");
	}

	@Test
	@Order(1)
	void wrongKeysGiveTheProgramsMessage() {
		SimpleDBManager before = w.activeService;
		go(keys[0], "wrongSecretKey0000000000000000000000000", "wrong");
		waitFor(() -> dialog("Message") != null, "failure message");
		JDialog message = dialog("Message");
		assertEquals("Check your AWS Secret Access Key that you provided.", find(message, JTextArea.class, null).getText());
		onEdt(() -> click(message, "OK"));
		// Both buttons must be enabled again after the failure message, or the next go() would
		// click a disabled GO.
		waitFor(() -> w.goButton.isEnabled() && w.quickConnectButton.isEnabled(), "GO enabled again");
		w.activeService = before;
	}

	@Test
	@Order(2)
	void loginWithTypedKeysSavedWithoutPassword() {
		go(keys[0], keys[1], "nopw");
		answer("Save Credentials", "Save Without Password");
		waitFor(() -> statusShown("Domains have been listed successfully."), "domains");
		// Checks identity, not equality: the session published in AppState is the window's own
		// active session.
		assertTrue(AppState.session == w.activeService);
		assertTrue(w.findDomainNode("US-East(Northern Virginia)").getChildCount() > 0);
		assertFalse(AppContext.isPasswordProtected("nopw"));
		Hashtable<String, String> saved = AppContext.getCredentials("nopw", System.getProperty(MACHINE), false, false);
		assertEquals(keys[0], saved.get("Akey"));
		assertEquals(keys[1], saved.get("Skey"));
	}

	@Test
	@Order(3)
	void savedWithPasswordOpensOnlyWithIt() {
		go(keys[0], keys[1], "withpw");
		answer("Save Credentials", "Save With Password");
		waitFor(() -> dialog("Save With Password") != null, "password question");
		JDialog ask = dialog("Save With Password");
		onEdt(() -> {
			find(ask, JPasswordField.class, null).setText("s3cret");
			click(ask, "OK");
		});
		waitFor(() -> statusShown("Domains have been listed successfully."), "login");
		assertTrue(AppContext.isPasswordProtected("withpw"));
		assertEquals(keys[1], AppContext.getCredentials("withpw", "s3cret", false, false).get("Skey"));
		assertNull(AppContext.getCredentials("withpw", "wrong", false, false));
		// The machine name opens only copies saved without a password, so it must fail for
		// "withpw".
		assertNull(AppContext.getCredentials("withpw", System.getProperty(MACHINE), false, false));
	}

	@Test
	@Order(4)
	void quickConnectWithSavedNames() {
		// Empty fields first, so finding the access key later proves that quick connect filled it.
		reset();
		waitFor(() -> item("nopw") != null && item("withpw") != null, "saved names in the popup");
		onEdt(() -> item("nopw").doClick());
		waitFor(() -> keys[0].equals(w.accessKeyField.getText()) && statusShown("Domains have been listed successfully."),
				"quick connect");
		assertEquals("nopw", w.nameField.getText());

		reset();
		onEdt(() -> item("withpw").doClick());
		waitFor(() -> dialog("Password") != null, "password prompt");
		JDialog wrong = dialog("Password");
		onEdt(() -> {
			find(wrong, JPasswordField.class, null).setText("bad");
			click(wrong, "OK");
		});
		waitFor(() -> dialog("Message") != null, "wrong password message");
		onEdt(() -> click(dialog("Message"), "OK"));
		// A wrong password leaves the login strip empty; the next click retries with the right
		// one.
		assertEquals("", w.accessKeyField.getText());

		onEdt(() -> item("withpw").doClick());
		waitFor(() -> dialog("Password") != null, "password prompt");
		JDialog right = dialog("Password");
		onEdt(() -> {
			find(right, JPasswordField.class, null).setText("s3cret");
			click(right, "OK");
		});
		waitFor(() -> keys[0].equals(w.accessKeyField.getText()) && statusShown("Domains have been listed successfully."),
				"quick connect with password");
	}

	@Test
	@Order(5)
	void typeAheadExtendsThePrefixOnlyForQuickKeys() throws Exception {
		reset();
		waitFor(() -> item("nopw") != null, "popup");
		onEdt(() -> w.showQuickConnectPopup());
		TypeAheadKeyListener typeAhead = null;
		for (java.awt.event.KeyListener l : w.quickConnectButton.getKeyListeners()) {
			if (l instanceof TypeAheadKeyListener) {
				typeAhead = (TypeAheadKeyListener) l;
			}
		}
		// Copied into an effectively final local so the lambdas below can use it.
		TypeAheadKeyListener listener = typeAhead;
		onEdt(() -> {
			listener.keyPressed(key('w'));
			listener.keyPressed(key('i'));
		});
		// "w" then "i" builds the prefix "wi", which only "withpw" matches.
		assertEquals("withpw", armed());
		// After the pause the earlier prefix no longer applies: "n" on its own arms "nopw", as the
		// next assert expects.
		Thread.sleep(300);
		onEdt(() -> listener.keyPressed(key('n')));
		assertEquals("nopw", armed());
		// "nx" matches no saved name, so the selection stays on "nopw".
		onEdt(() -> listener.keyPressed(key('x')));
		assertEquals("nopw", armed());
		onEdt(() -> w.quickConnectPopup.setVisible(false));
	}

	@Test
	@Order(6)
	void manageSavedCredentials() {
		waitFor(() -> w.hiddenMenuItem != null, "Edit Credentials item");
		JDialog manager = openManager();
		JTable table = find(manager, JTable.class, null);
		// add
		SwingUtilities.invokeLater(() -> click(manager, "Add"));
		waitFor(() -> dialog("Credentials") != null, "add form");
		JDialog form = dialog("Credentials");
		onEdt(() -> {
			JTextField[] fields = fields(form);
			fields[0].setText("added");
			fields[1].setText("AKIAADDED");
			fields[2].setText("secretadded");
			click(form, "OK");
		});
		// A new entry is appended as the table's last row.
		assertEquals("added", table.getValueAt(table.getRowCount() - 1, 0));
		// edit: the form shows the decrypted keys
		onEdt(() -> table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1));
		SwingUtilities.invokeLater(() -> click(manager, "Edit"));
		waitFor(() -> dialog("Credentials") != null, "edit form");
		onEdt(() -> {
			JTextField[] fields = fields(dialog("Credentials"));
			assertEquals("AKIAADDED", fields[1].getText());
			fields[1].setText("AKIAEDITED");
			click(dialog("Credentials"), "OK");
		});
		// remove nopw and save
		onEdt(() -> {
			for (int r = 0; r < table.getRowCount(); r++) {
				if ("nopw".equals(table.getValueAt(r, 0))) {
					table.setRowSelectionInterval(r, r);
				}
			}
			click(manager, "Remove");
			// Remove only changes the table; the check below shows that "nopw" leaves the saved
			// credentials once Save is pressed.
			click(manager, "Save");
		});
		waitFor(() -> !AppContext.credentialsExist("nopw"), "saved without nopw");
		assertEquals("AKIAEDITED", AppContext.getCredentials("added", System.getProperty(MACHINE), false, false).get("Akey"));
		assertEquals(keys[1], AppContext.getCredentials("withpw", "s3cret", false, false).get("Skey"));
		// cancel keeps the file
		JDialog again = openManager();
		onEdt(() -> {
			JTable t = find(again, JTable.class, null);
			t.setRowSelectionInterval(0, 0);
			click(again, "Remove");
			click(again, "Cancel");
		});
		// Cancel throws away the pending removal, so both names are still saved.
		assertTrue(AppContext.credentialsExist("added") && AppContext.credentialsExist("withpw"));
	}

	@Test
	@Order(7)
	void clearHistoryRemovesAllSavedCredentials() {
		// The popup has to be rebuilt from the saved credentials before Clear History can be shown
		// to empty it.
		waitFor(() -> item("added") != null, "popup rebuilt");
		SwingUtilities.invokeLater(() -> w.refreshMenuItem.doClick());
		waitFor(() -> dialog("Clear History") != null, "confirmation");
		onEdt(() -> click(dialog("Clear History"), "Yes"));
		waitFor(() -> !AppContext.credentialsExist("added") && !AppContext.credentialsExist("withpw"), "cleared");
		waitFor(() -> item("added") == null, "popup rebuilt empty");
	}

	@Test
	@Order(8)
	void proxySettingsReachTheSession() throws Exception {
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			// The socket closes at once, so nothing listens on this port and any connection
			// through the proxy is refused.
			closed = s.getLocalPort();
		}
		// Saved here and restored in finally, so a failed assert cannot leave the shared settings
		// pointing at the dead proxy.
		String noProxy = SdbConfig.noProxy, host = SdbConfig.proxyHost;
		int port = SdbConfig.proxyPort;
		try {
			SdbConfig.noProxy = "false";
			SdbConfig.proxyHost = "localhost";
			SdbConfig.proxyPort = closed;
			SimpleDBManager session = new SimpleDBManager(keys[0], keys[1], true, SdbConfig.endpointHost, 443);
			assertThrows(Exception.class, session::authenticate);
			SdbConfig.noProxy = "true";
			// Refresh before retrying, so the same session picks up noProxy "true" and connects
			// directly.
			session.refresh();
			assertTrue(session.authenticate());
		} finally {
			SdbConfig.noProxy = noProxy;
			SdbConfig.proxyHost = host;
			SdbConfig.proxyPort = port;
		}
	}

	/** Types the keys into a fresh login strip and presses GO. */
	static void go(String accessKey, String secretKey, String name) {
		reset();
		onEdt(() -> {
			w.accessKeyField.setText(accessKey);
			w.secretKeyField.setText(secretKey);
			w.nameField.setText(name);
			w.goButton.doClick();
		});
	}

	/** The login strip as a fresh window shows it. */
	static void reset() {
		onEdt(() -> {
			// Clears old messages, so statusShown only sees what this login reports.
			w.statusCombo.removeAllItems();
			w.accessKeyField.setEditable(true);
			w.secretKeyField.setEditable(true);
			w.nameField.setEditable(true);
			w.accessKeyField.setText("");
			w.secretKeyField.setText("");
			w.nameField.setText("");
			w.goButton.setEnabled(true);
			w.quickConnectButton.setEnabled(true);
		});
	}

	static void answer(String title, String button) {
		waitFor(() -> dialog(title) != null, title);
		JDialog d = dialog(title);
		onEdt(() -> click(d, button));
	}

	/**
	 * Returns null when the popup has no item with that text; the waits poll on this.
	 */
	static JMenuItem item(String text) {
		for (Component c : w.quickConnectPopup.getComponents()) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				return (JMenuItem) c;
			}
		}
		return null;
	}

	/**
	 * A key press that carries only a character, with keyCode VK_UNDEFINED, sent straight to the
	 * listener rather than through the event queue.
	 */
	static KeyEvent key(char c) {
		return new KeyEvent(w.quickConnectButton, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_UNDEFINED, c);
	}

	/**
	 * The item at the end of the menu selection path is the one that is armed; null when nothing
	 * is selected.
	 */
	static String armed() {
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		return path.length == 0 ? null : ((JMenuItem) path[path.length - 1]).getText();
	}

	static JDialog openManager() {
		SwingUtilities.invokeLater(() -> w.hiddenMenuItem.doClick());
		waitFor(() -> dialog("Edit Credentials") != null, "credential manager");
		return dialog("Edit Credentials");
	}

	/** Name, access key, secret key and password fields of the add/edit form. */
	static JTextField[] fields(JDialog form) {
		java.util.List<JTextField> found = new java.util.ArrayList<JTextField>();
		collect(form.getContentPane(), found);
		return found.toArray(new JTextField[0]);
	}

	/**
	 * Recurses only into containers that are not text fields themselves.
	 */
	static void collect(java.awt.Container c, java.util.List<JTextField> found) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTextField) {
				found.add((JTextField) child);
			} else if (child instanceof java.awt.Container) {
				collect((java.awt.Container) child, found);
			}
		}
	}
}
