package com.aldedex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldedex.core.Constants;
import com.aldedex.core.Encryptor;
import com.aldedex.core.LogFileProvider;
import com.aldedex.core.SdbUtils;
import com.cymelia.amazonws.sdb.ItemAttribute;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.BadPaddingException;

import net.solrovex.log.AppLog;
import net.solrovex.log.MessageDisplay;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The start (licence gate), the saved credentials and the commander (help, version, initproxy,
 * export, re-saving keys from another machine), run as the program joins them.
 */
class CoreTest {

	static String[] account;

	static File out;

	@BeforeAll
	static void start() throws Exception {
		TestLaunch.startApplication();
		account = TestLaunch.account();
		out = new File(Constants.selectedRegionLabel, "core-export");
		new XmlConfigManager().saveCredentials(System.getProperty("sdbmachinename"), account[0], account[1], "core", false);
		SimpleDBManager sdb = new SimpleDBManager(account[0], account[1], true, "sdb.amazonaws.com", 443);
		sdb.createDomain("core_export");
		sdb.getDomain("core_export").getItem("item-7").putAttributes(
				Collections.singletonList(new ItemAttribute("colour", "teal", true)));
		// the export profile, as the export dialog saves it
		new File(Constants.selectedRegionLabel, Constants.exportConfigPath).delete();
		new XmlConfigManager().saveExportSettings("core_export", out.getAbsolutePath(), true, false, 100, "sdb.amazonaws.com");
	}

	@AfterAll
	static void removeDomain() throws Exception {
		SimpleDBManager sdb = new SimpleDBManager(account[0], account[1], true, "sdb.amazonaws.com", 443);
		sdb.deleteDomain(sdb.getDomain("core_export"));
	}

	@Test
	void launcherStopsAtTheLicenceGate() {
		String machine = System.getProperty("sdbmachinename");
		String temp = System.getProperty("java.io.tmpdir");
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// the launcher refuses to run from inside the temp folder, wherever this checkout lies
			System.setProperty("java.io.tmpdir", new File("launcher-temp").getAbsolutePath());
			// an argument starts the commander mode, whose gate reports on the console
			AldeDexLauncher.main(new String[] { "-version" });
		} finally {
			System.setOut(console);
			System.setProperty("sdbmachinename", machine);
			System.setProperty("java.io.tmpdir", temp);
		}
		assertTrue(printed.toString().contains("licence could not be verified"), printed.toString());
		assertFalse(printed.toString().contains("Version is"));
	}

	@Test
	void savedKeysOpenOnlyWithTheirKey() throws Exception {
		// saved without a password (login's "Save Without Password"): the machine name opens both copies
		new XmlConfigManager().saveCredentials(System.getProperty("sdbmachinename"), "AKCORE1", "SKCORE1", "core-plain", false);
		Hashtable keys = AuthenticationStore.getCredentials("core-plain", "");
		assertEquals("AKCORE1", keys.get("Akey"));
		assertEquals("SKCORE1", keys.get("Skey"));
		assertFalse(AppContext.isPasswordProtected("core-plain"));
		assertEquals("SKCORE1", AppContext.getCredentials("core-plain", System.getProperty("sdbmachinename"), false, false).get("Skey"));
		// another machine's name does not open the commander copy
		assertThrows(BadPaddingException.class, () -> AuthenticationStore.getCredentials("core-plain", "another-machine"));

		// saved with a password: only that password opens the keys
		new XmlConfigManager().saveCredentials("pass word", "AKCORE2", "SKCORE2", "core-locked", true);
		assertTrue(AppContext.isPasswordProtected("core-locked"));
		assertEquals("AKCORE2", AppContext.getCredentials("core-locked", "pass word", false, false).get("Akey"));
		assertNull(AppContext.getCredentials("core-locked", "wrong password", false, false));
	}

	@Test
	void commanderPrintsHelpVersionAndUsage() throws Exception {
		assertTrue(commander().contains("Usage: SDBCommander.exe -action:<Action>"));
		assertTrue(commander("-version").contains("Version is : 2.0.15"));
		String help = commander("-help");
		assertTrue(help.contains("SDBCommander can perform two actions"), help);
		assertTrue(waitForOpenedUrl("simpledb--simpledb-commander.html"));
		assertTrue(commander("-action:import").contains("Invalid Action Type"));
	}

	@Test
	void initproxyChecksItsArgumentsAndTheNextRunUsesTheProxy() throws Exception {
		// no manual proxy: the online check reaches the stand-in directly
		assertTrue(SdbUtils.checkInternetConnection());
		File settings = new File(Constants.selectedRegionLabel, Constants.proxyConfigPath);
		String before = settings.exists() ? Files.readString(settings.toPath()) : null;
		assertTrue(commander("-action:initproxy", "-port:3128").contains("Specify proxy address using '-proxyhost' option."));
		assertTrue(commander("-action:initproxy", "-proxyhost:localhost", "-port:31x").contains("Invalid Port No"));
		assertEquals(before, settings.exists() ? Files.readString(settings.toPath()) : null);
		if (before == null) {
			// a settings file that cannot be written is reported as such
			settings.mkdir();
			assertTrue(commander("-action:initproxy", "-proxyhost:localhost", "-port:3128").contains("Unable to save the proxy setting"));
			settings.delete();
		}

		List<String> requests = new CopyOnWriteArrayList<String>();
		try (ServerSocket proxy = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
			Thread recorder = new Thread(() -> {
				while (!proxy.isClosed()) {
					try (Socket s = proxy.accept()) {
						requests.add(new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
					} catch (Exception e) {
						// closed
					}
				}
			});
			recorder.setDaemon(true);
			recorder.start();
			String said = commander("-action:initproxy", "-proxyhost:localhost", "-port:" + proxy.getLocalPort());
			assertTrue(said.contains("The proxy setting has been saved successfully"), said);

			// the next run reads the saved proxy as it starts: its session and its HTTP requests go through it
			commander("-action:export", "-name:core");
			assertFalse(SdbUtils.checkInternetConnection());
			assertTrue(requests.contains("CONNECT sdb.amazonaws.com:443 HTTP/1.1"), requests.toString());
			assertTrue(requests.contains("GET http://s3.amazonaws.com/soap HTTP/1.1"), requests.toString());
		} finally {
			// auto-detect again (no proxy), read by the next run
			commander("-action:initproxy", "-autodetect:true");
			commander("-version");
			settings.delete();
		}
		assertTrue(SdbUtils.checkInternetConnection());
		assertTrue(new SimpleDBManager(account[0], account[1], true, "sdb.amazonaws.com", 443).authenticate());
	}

	@Test
	void commanderExportsTheProfileDomainsAndResavesKeysFromAnotherMachine() throws Exception {
		new File(out, "core_export.xml").delete();
		commander("-action:export", "-name:core");
		String xml = Files.readString(new File(out, "core_export.xml").toPath());
		assertTrue(xml.contains("item-7") && xml.contains("teal"), xml);

		// keys saved on another machine: the commander asks for them and saves them for this one
		new File(out, "core_export.xml").delete();
		new XmlConfigManager().saveCredentials(System.getProperty("sdbmachinename"), "old", "old", "core-moved", false);
		XmlConfigManager.updateCommanderCredentials("core-moved", new Encryptor("old-machine").encrypt(account[0]),
				new Encryptor("old-machine").encrypt(account[1]));
		InputStream stdin = System.in;
		System.setIn(new ByteArrayInputStream(("Y\n" + account[0] + "\n" + account[1] + "\n").getBytes(StandardCharsets.UTF_8)));
		try {
			assertTrue(commander("-action:export", "-name:core-moved").contains("Do you want to update credential(Y/N)"));
		} finally {
			System.setIn(stdin);
		}
		assertEquals(account[1], AuthenticationStore.getCredentials("core-moved", "").get("Skey"));
		assertTrue(new File(out, "core_export.xml").exists());
	}

	/** Runs the commander; returns what it told the user (on the console, or the status bar and the info log). */
	static String commander(String... args) throws Exception {
		File log = infoLog();
		long mark = log == null ? 0 : log.length();
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		SimpleDBManager session = AppState.session;
		try {
			CommanderMain.main(args);
		} finally {
			System.setOut(console);
			// the window of the other tests in this JVM keeps its session and shows the messages again
			AppState.session = session;
			AppLog.getInstance().setMessageDisplay(new MessageDisplay(AppContext.sharedState.mainWindow.statusCombo));
		}
		String logged = "";
		if (log != null && log.length() > mark) {
			try (RandomAccessFile file = new RandomAccessFile(log, "r")) {
				byte[] tail = new byte[(int) (log.length() - mark)];
				file.seek(mark);
				file.readFully(tail);
				logged = new String(tail, StandardCharsets.UTF_8);
			}
		}
		return printed + logged;
	}

	static File infoLog() {
		if (AppLog.infoLogger == null) {
			return null;
		}
		for (Object appender : Collections.list(AppLog.infoLogger.getAllAppenders())) {
			if (appender instanceof LogFileProvider) {
				return new File(((LogFileProvider) appender).getLogFile());
			}
		}
		return null;
	}

	/** The stand-in xdg-open records each URL the program opens. */
	static boolean waitForOpenedUrl(String part) throws Exception {
		File opened = new File(System.getenv().getOrDefault("XDG_OPEN_LOG", "opened-urls"));
		for (int i = 0; i < 50; i++) {
			if (opened.exists() && Files.readString(opened.toPath()).contains(part)) {
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}
}
