package com.aldedex.core;

import org.apache.log4j.Level;

/**
 * Rolling file appender of the debug log: Constants.logDir/&lt;SdbConfig debug log name&gt;.log
 * without arguments.
 */
public class DebugLogAppender extends LogFileAppender {

	public DebugLogAppender() {
		super(Level.DEBUG);
	}

	public DebugLogAppender(String name, String dir, String maxSize) {
		super(Level.DEBUG, name, dir, maxSize);
	}

	String defaultName() {
		return SdbConfig.getDebugLogName();
	}
}
