package net.solrovex.support;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a web page in the user's browser.
 */
public class BrowserLauncher {

	/**
	 * Uses Java's Desktop where it can browse, else xdg-open.
	 */
	public static void openUrl(String url) throws Exception {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(new URI(url));
		} else {
			new ProcessBuilder("xdg-open", url).start();
		}
	}
}
