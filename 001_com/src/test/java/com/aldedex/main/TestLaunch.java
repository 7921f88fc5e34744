package com.aldedex.main;

import com.aldedex.core.Constants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import net.solrovex.license.LicenseEntryPoint;
import net.solrovex.log.AppLog;
import net.solrovex.support.LogLevel;
import net.solrovex.support.ProductInfo;

/**
 * Test support: starts the program the way the launcher does, up to the licence gate, and then
 * behind it (the gate itself always refuses).
 */
public final class TestLaunch {

	private static boolean setUp = false;

	private TestLaunch() {
	}

	/**
	 * The launcher's setup: host name, home and temp under target/run, version and logging.
	 */
	public static synchronized void behindGate() {
		if (setUp) {
			return;
		}
		String host;
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			host = "localhost";
		}
		System.setProperty("sdbmachinename", host == null || host.equals("") ? "localhost" : host);
		System.setProperty("aldedex.log.type", "ALL");
		File run = new File(System.getProperty("user.dir")).getName().equals("run")
				? new File(System.getProperty("user.dir")) : new File("target/run");
		File home = new File(run, "home-" + System.currentTimeMillis()).getAbsoluteFile();
		File temp = new File(home, "temp");
		new File(home, "config").mkdirs();
		temp.mkdirs();
		System.setProperty("aldedex.home", home.getPath());
		System.setProperty("aldedex.temp.home", temp.getPath());
		LicenseEntryPoint.setProductName("AldeDex");
		LicenseEntryPoint.setProductId("6");
		LicenseEntryPoint.setTempPropertyName("aldedex.temp.home");
		LicenseEntryPoint.setConfigPropertyName("aldedex.home");
		LicenseEntryPoint.setProductConfigName("config" + File.separator + "AldeDex.xml");
		LicenseEntryPoint.setCurrentVersion(version());
		LicenseEntryPoint.setSubProductId("0");
		LicenseEntryPoint.setLogsName("SDBInfo", "SDBDebug", "SDBError");
		LicenseEntryPoint.setInstanceType("AldeDex");
		Constants.selectedRegionLabel = home.getPath();
		Constants.selectedDomainLabel = home.getPath();
		Constants.logDir = temp.getPath();
		LogLevel.tempDir = temp.getPath();
		ProductInfo.setProductName("AldeDex");
		ProductInfo.setVersion(version());
		ProductInfo.setInstanceType("AldeDex");
		ProductInfo.setProductId("6");
		ProductInfo.setSubProductId("0");
		AppLog.setLogFileNames("SDBInfo", "SDBDebug", "SDBError");
		AppLog.setLogPath(Constants.logDir);
		AppLog.setDebugLevel("off");
		AppLog.initLoggers();
		setUp = true;
	}

	private static String version() {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				AldeDexLauncher.class.getResourceAsStream("/aldedex.version"), StandardCharsets.UTF_8))) {
			return r.readLine().trim();
		} catch (Exception e) {
			return "";
		}
	}

	/** behindGate, then the main window as the launcher opens it behind the gate. */
	public static synchronized AppContext startApplication() {
		behindGate();
		AppContext.startApplication();
		waitFor(() -> AppContext.sharedState.mainWindow != null && AppContext.sharedState.mainWindow.isShowing(),
				"main window");
		return AppContext.sharedState.mainWindow;
	}

	/** The stand-in's test account: access key id and secret key. */
	public static String[] account() {
		try {
			List<String> lines = Files.readAllLines(Paths.get(stubsDir(), "accounts"));
			boolean next = false;
			for (String line : lines) {
				if (line.startsWith("# test account")) {
					next = true;
				} else if (next && !line.startsWith("#") && !line.trim().isEmpty()) {
					return line.trim().split("\\s+");
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("stubs/accounts not readable", e);
		}
		throw new IllegalStateException("no test account in stubs/accounts");
	}

	static String stubsDir() {
		for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir
				.getParentFile()) {
			if (new File(dir, "stubs/accounts").exists()) {
				return new File(dir, "stubs").getPath();
			}
		}
		// the hosts file the tests run with lies in the stubs folder
		File hosts = new File(System.getProperty("jdk.net.hosts.file", "none"));
		if (new File(hosts.getAbsoluteFile().getParentFile(), "accounts").exists()) {
			return hosts.getAbsoluteFile().getParent();
		}
		throw new IllegalStateException("stubs folder not found");
	}

	/**
	 * Types the test account's keys, presses GO, declines saving them and waits until the
	 * configured region's domains are listed. Does nothing when already logged in.
	 */
	public static synchronized void login() {
		final AppContext w = startApplication();
		if (AppState.session != null && AppState.session == w.activeService) {
			return;
		}
		final String[] keys = account();
		onEdt(() -> {
			w.statusCombo.removeAllItems();
			w.accessKeyField.setText(keys[0]);
			w.secretKeyField.setText(keys[1]);
			w.nameField.setText("tests");
			w.goButton.doClick();
		});
		waitFor(() -> {
			JDialog save = dialog("Save Credentials");
			if (save != null) {
				onEdt(() -> click(save, "Don't Save"));
			}
			return statusShown("Domains have been listed successfully.");
		}, "domains after login");
	}

	/** True when the status bar showed message since it was last cleared. */
	public static boolean statusShown(String message) {
		AppContext w = AppContext.sharedState.mainWindow;
		for (int i = 0; i < w.statusCombo.getItemCount(); i++) {
			if (message.equals(w.statusCombo.getItemAt(i))) {
				return true;
			}
		}
		return false;
	}

	/** The showing dialog with that title, or null. */
	public static JDialog dialog(String title) {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
				// show() posts COMPONENT_SHOWN under the tree lock after the dialog is showing; holding that lock
				// once means it was posted, so a click posted afterwards is not reset by JOptionPane's listener
				synchronized (window.getTreeLock()) {
					return (JDialog) window;
				}
			}
		}
		return null;
	}

	/** Clicks the first button with that text inside c; false when there is none. */
	public static boolean click(Container c, String text) {
		AbstractButton b = find(c, AbstractButton.class, text);
		if (b == null) {
			return false;
		}
		b.doClick();
		return true;
	}

	/** First component of that type inside c whose text is text (any text when null). */
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null
					|| (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Disposes every showing dialog but the main window. */
	public static void closeDialogs() {
		onEdt(() -> {
			for (Window win : Window.getWindows()) {
				if (win != AppContext.sharedState.mainWindow && win.isShowing() && win instanceof java.awt.Dialog) {
					win.dispose();
				}
			}
		});
	}

	/** Runs r on the event thread and waits for it. */
	public static void onEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits up to 30 s for the condition, else fails with what. */
	public static void waitFor(BooleanSupplier condition, String what) {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		throw new AssertionError("timed out waiting for " + what);
	}
}
