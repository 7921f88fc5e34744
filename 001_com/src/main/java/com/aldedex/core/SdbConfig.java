package com.aldedex.core;

import com.cymelia.amazonws.sdb.Domain;

/**
 * Run-time settings of the session: the AWS keys in use, the proxy, the endpoint, the log level
 * and the sort choice of the item listing.
 */
public class SdbConfig {

	public static String accessKeyId = "";

	public static String secretKey = "";

	/** "true" when no manual proxy is set (AutoDetect), "false" when the proxy below is used. */
	public static String noProxy = "true";

	public static String proxyHost = "";

	public static int proxyPort = -1;

	/** "true" when the proxy needs the user name, password and domain below. */
	public static String proxyAuthentication = "false";

	public static String proxyUserName = "";

	public static String proxyPassword = "";

	public static String proxyDomain = "";

	/** true when the item listing is sorted by sortAttribute. */
	public static boolean sortEnabled = false;

	/** Attribute the item listing is sorted by. */
	public static String sortAttribute = null;

	/** "on"/"true" writes the debug log. */
	public static String logLevel = "off";

	public static String endpointHost = "sdb.amazonaws.com";

	/** The domain in use. */
	public static Domain domain = null;

	/** Index of the tips on the update host. */
	public static String tipsUrl = "http://updates.example/tips/";

	private static String infoLogName = "SDBInfo";

	private static String debugLogName = "SDBDebug";

	private static String errorLogName = "SDBError";

	private static String version = "";

	public static void setLogNames(String info, String debug, String error) {
		infoLogName = info;
		debugLogName = debug;
		errorLogName = error;
	}

	public static String getInfoLogName() {
		return infoLogName;
	}

	public static String getDebugLogName() {
		return debugLogName;
	}

	public static String getErrorLogName() {
		return errorLogName;
	}

	/** Keeps the product version (the first argument). */
	public static void setVersion(String value, String value2) {
		version = value;
	}

	/** Returns the product version. */
	public static String getVersion() {
		return version;
	}
}
