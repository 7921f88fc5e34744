package net.solrovex.support;

/**
 * Log levels ("on"/"off") and the temp folder of the support classes.
 */
public class LogLevel {

	/** Temp folder (aldedex.temp.home). */
	public static String tempDir = ".";

	public static String DEBUG = "off";

	public static String warning = "on";
}
