package com.aldedex.core;

import java.io.File;

/**
 * Paths and fixed texts shared by the whole application. The launcher replaces the home
 * (selectedRegionLabel), log (logDir) and data (selectedDomainLabel) folders from the
 * aldedex.home and aldedex.temp.home system properties.
 */
public class Constants {

	/** Home folder of the application; the config files live below it. */
	public static String selectedRegionLabel = ".";

	/** Default folder for data and exports (/root/DataPath of the config file). */
	public static String selectedDomainLabel = ".";

	/** Folder of the log files. */
	public static String logDir = "logs";

	/** Name the licence is issued to. */
	public static String configDir = "";

	public static String sdbConfigPath = "config" + File.separator + "AldeDex.xml";

	public static String exportConfigPath = "config" + File.separator + "ExportConfig.xml";

	public static String proxyConfigPath = "config" + File.separator + "ProxySettings.xml";

	/** Cache file of the tips index; null gives "SDB.tips" in the working folder. */
	public static String tipsFilePath = null;

	/** Last entry of the region combo, which opens the add-region panel. */
	public static String addRegionHtml = "<html><i>Add Region...</i></html>";

	public static String statusRequestedAdd = "Requested to add";

	public static String statusNotYetAdded = "Not yet added";
}
