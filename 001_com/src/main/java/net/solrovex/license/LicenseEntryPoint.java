package net.solrovex.license;

import java.awt.GraphicsEnvironment;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Stand-in for the maker's licence service, which cannot be had here. It keeps the settings the
 * launcher hands it, but it verifies no licence: checkLicense() and checkLiteLicense() always
 * refuse and return false, and getLicensedTo() returns "". No key, file or setting passes it.
 */
public class LicenseEntryPoint {

	private static final String REFUSAL = "The licence could not be verified: the licence service is not available.";

	private static String productName;
	private static String productId;
	private static String subProductId;
	private static String instanceType;
	private static String tempPropertyName;
	private static String configPropertyName;
	private static String productConfigName;
	private static String currentVersion;
	private static ImageIcon[] logos;
	private static String[] logsName;

	public static void setProductName(String value) {
		productName = value;
	}

	public static String getProductName() {
		return productName;
	}

	public static void setProductId(String value) {
		productId = value;
	}

	public static String getProductId() {
		return productId;
	}

	public static void setSubProductId(String value) {
		subProductId = value;
	}

	public static String getSubProductId() {
		return subProductId;
	}

	public static void setInstanceType(String value) {
		instanceType = value;
	}

	public static String getInstanceType() {
		return instanceType;
	}

	public static void setTempPropertyName(String value) {
		tempPropertyName = value;
	}

	public static String getTempPropertyName() {
		return tempPropertyName;
	}

	public static void setConfigPropertyName(String value) {
		configPropertyName = value;
	}

	public static String getConfigPropertyName() {
		return configPropertyName;
	}

	public static void setProductConfigName(String value) {
		productConfigName = value;
	}

	public static void setCurrentVersion(String value) {
		currentVersion = value;
	}

	public static void setImageLogo(ImageIcon serialPanel, ImageIcon serialLowerPanel, ImageIcon icon) {
		logos = new ImageIcon[] { serialPanel, serialLowerPanel, icon };
	}

	public static void setLogsName(String info, String debug, String error) {
		logsName = new String[] { info, debug, error };
	}

	/** Name the licence is issued to; none here. */
	public static String getLicensedTo() {
		return "";
	}

	/** Licensed (window) mode: tells the user in a dialog and refuses. */
	public static boolean checkLicense() {
		if (GraphicsEnvironment.isHeadless()) {
			System.out.println(REFUSAL);
		} else {
			JOptionPane.showMessageDialog(null, REFUSAL, productName, JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	/** Lite (commander) mode: tells the user on the console and refuses. */
	public static boolean checkLiteLicense() {
		System.out.println(REFUSAL);
		return false;
	}
}
