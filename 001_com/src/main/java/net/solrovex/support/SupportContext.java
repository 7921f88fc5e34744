package net.solrovex.support;

/**
 * Support settings shared by the error dialogs.
 */
public class SupportContext {

	private static SupportContext instance;

	public static synchronized SupportContext getInstance() {
		if (instance == null) {
			instance = new SupportContext();
		}
		return instance;
	}
}
