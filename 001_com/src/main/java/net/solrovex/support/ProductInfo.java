package net.solrovex.support;

/**
 * Product name, version and ids, as the launcher sets them.
 */
public class ProductInfo {

	private static String productName = "";
	private static String version = "";
	private static String instanceType = "";
	private static String productId = "";
	private static String subProductId = "";

	public static void setProductName(String value) {
		productName = value;
	}

	public static void setVersion(String value) {
		version = value;
	}

	public static void setInstanceType(String value) {
		instanceType = value;
	}

	public static void setProductId(String value) {
		productId = value;
	}

	public static void setSubProductId(String value) {
		subProductId = value;
	}

	/** User agent of the HTTP requests, e.g. "AldeDex/2.0.15". */
	public static String getUserAgent() {
		return productName + "/" + version;
	}
}
