package com.aldedex.core;

import org.apache.log4j.Level;

/**
 * Rolling file appender of the error log: Constants.logDir/&lt;SdbConfig error log name&gt;.log
 * without arguments.
 */
public class ErrorLogAppender extends LogFileAppender {

	public ErrorLogAppender() {
		super(Level.ERROR);
	}

	public ErrorLogAppender(String name, String dir, String maxSize) {
		super(Level.ERROR, name, dir, maxSize);
	}

	String defaultName() {
		return SdbConfig.getErrorLogName();
	}
}
