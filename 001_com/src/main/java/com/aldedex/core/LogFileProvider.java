package com.aldedex.core;

/**
 * A log appender that writes to a file.
 */
public interface LogFileProvider {

	/** Path of the log file. */
	String getLogFile();
}
