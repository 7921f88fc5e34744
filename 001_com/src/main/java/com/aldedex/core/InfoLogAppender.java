package com.aldedex.core;

import org.apache.log4j.Level;

/**
 * Rolling file appender of the info log: Constants.logDir/&lt;SdbConfig info log name&gt;.log
 * without arguments.
 */
public class InfoLogAppender extends LogFileAppender {

	public InfoLogAppender() {
		super(Level.INFO);
	}

	public InfoLogAppender(String name, String dir, String maxSize) {
		super(Level.INFO, name, dir, maxSize);
	}

	String defaultName() {
		return SdbConfig.getInfoLogName();
	}
}
